/*
 * Stand-in for the net.sf.sido data-object library, which no registry serves: only the members
 * that this project calls, written from its callers.
 */
package net.sf.sido.support;

import net.sf.sido.DataObject;
import net.sf.sido.DataObjectController;

/**
 * Controller doing nothing, to be extended.
 */
public class DataObjectControllerAdapter implements DataObjectController {

    @Override
    public <T> void onPropertySetPost(DataObject sdo, String name, T oldValue, T newValue) {
        // Nothing
    }

}
