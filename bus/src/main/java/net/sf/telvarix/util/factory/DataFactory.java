package net.sf.telvarix.util.factory;

/**
 * Creates data from a context.
 *
 * @param <T>
 *            Type of the created data
 */
public interface DataFactory<T> {

    /**
     * @param context
     *            Creation context
     * @return Created data
     */
    T create(Object context);

}
