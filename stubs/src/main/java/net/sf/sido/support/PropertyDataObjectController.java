/*
 * Stand-in for the net.sf.sido data-object library, which no registry serves: only the members
 * that this project calls, written from its callers.
 */
package net.sf.sido.support;

import net.sf.sido.DataObject;
import net.sf.sido.ParentLink;

/**
 * Gives a data object set as a property value the link to its parent.
 */
public class PropertyDataObjectController extends DataObjectControllerAdapter {

    @Override
    public <T> void onPropertySetPost(DataObject sdo, String name, T oldValue, T newValue) {
        if (newValue instanceof DataObject) {
            ((DataObject) newValue).setParentLink(new ParentLink(sdo, name));
        }
    }

}
