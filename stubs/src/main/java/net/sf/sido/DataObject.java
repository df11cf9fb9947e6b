/*
 * Stand-in for the net.sf.sido data-object library, which no registry serves: only the members
 * that this project calls, written from its callers.
 */
package net.sf.sido;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data object holding named properties; each set runs the controllers in order.
 */
public class DataObject {

    private final Map<String, Object> values = new HashMap<String, Object>();

    private final List<DataObjectController> controllers;

    private ParentLink parentLink;

    public DataObject(List<DataObjectController> controllers) {
        this.controllers = controllers;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        Object oldValue = values.put(name, value);
        for (DataObjectController controller : controllers) {
            controller.onPropertySetPost(this, name, oldValue, value);
        }
    }

    public ParentLink getParentLink() {
        return parentLink;
    }

    public void setParentLink(ParentLink parentLink) {
        this.parentLink = parentLink;
    }

}
