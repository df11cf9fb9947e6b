/*
 * Stand-in for the net.sf.sido data-object library, which no registry serves: only the members
 * that this project calls, written from its callers.
 */
package net.sf.sido;

/**
 * Link from a data object to the object holding it, and the property it is held in.
 */
public class ParentLink {

    private final Object parent;

    private final String parentProperty;

    public ParentLink(Object parent, String parentProperty) {
        this.parent = parent;
        this.parentProperty = parentProperty;
    }

    public Object getParent() {
        return parent;
    }

    public String getParentProperty() {
        return parentProperty;
    }

}
