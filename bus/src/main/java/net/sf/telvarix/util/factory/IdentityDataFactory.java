/*
 * Data factory whose created data is the context object it is given.
 */
package net.sf.telvarix.util.factory;

/**
 * Factory returning its context.
 */
public class IdentityDataFactory implements DataFactory<Object> {

    @Override
    public Object create(Object context) {
        return context;
    }

}
