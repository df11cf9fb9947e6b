/*
 * Stand-in for the net.sf.sido data-object library, which no registry serves: only the members
 * that this project calls, written from its callers.
 */
package net.sf.sido;

/**
 * Callback on the property changes of a data object.
 */
public interface DataObjectController {

    /**
     * Called after a property is set.
     */
    <T> void onPropertySetPost(DataObject sdo, String name, T oldValue, T newValue);

}
