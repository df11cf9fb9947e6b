package net.sf.telvarix.bus.sido;

import net.sf.telvarix.bus.bean.IBean;
import net.sf.telvarix.bus.support.PropertyChangeSupport;
import net.sf.sido.DataObject;
import net.sf.sido.ParentLink;
import net.sf.sido.support.DataObjectControllerAdapter;

/**
 * Publishes the property changes of data objects on the bus.
 * <p>
 * The change is also published for each parent data object, the property name
 * being prefixed by the parent property (<code>b.c</code>, then
 * <code>a.b.c</code>...). When a parent is a bean, the bean is notified and the
 * propagation stops. Any other parent stops the propagation.
 */
public class BusDataObjectController extends DataObjectControllerAdapter {

    @Override
    public <T> void onPropertySetPost(
            DataObject sdo,
            String name,
            T oldValue,
            T newValue) {
        // Publish the property change "as known"
        PropertyChangeSupport.change(sdo, name, oldValue, newValue);
        // Going up the hierachy
        // Notifying all the parents unless a bean
        ParentLink link = sdo.getParentLink();
        // Ends at a root with no parent link, at a bean, or at any other parent type. Old and new
        // values stay those of the leaf property at every level.
        while (link != null) {
            Object parent = link.getParent();
            // The prefix is added before the parent type is checked, so a bean is notified with
            // the full path too. For example, "c" held under parent property "b" becomes "b.c",
            // then "a.b.c" at the grandparent.
            name = link.getParentProperty() + "." + name;
            if (parent instanceof DataObject) {
                // Including the parent
                PropertyChangeSupport.change(parent, name, oldValue, newValue);
                // Continuing on to the top
                link = ((DataObject) parent).getParentLink();
            } else if (parent instanceof IBean) {
                // Notify the bean
                ((IBean) parent).getBeanNotificationSupport().notify(name, oldValue, newValue);
                // Stopping at the bean
                link = null;
            } else {
                // Unknown parent => Stopping
                link = null;
            }
        }
    }

}
