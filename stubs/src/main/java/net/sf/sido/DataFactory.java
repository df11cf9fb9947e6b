/*
 * Stand-in for the net.sf.sido data-object library, which no registry serves: only the members
 * that this project calls, written from its callers.
 */
package net.sf.sido;

/**
 * Creates data objects.
 */
public interface DataFactory {

    /**
     * @return A new data object running the controllers of this factory
     */
    DataObject create();

}
