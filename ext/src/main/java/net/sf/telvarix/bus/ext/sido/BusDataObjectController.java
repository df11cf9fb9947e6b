package net.sf.telvarix.bus.ext.sido;

import net.sf.telvarix.bus.bean.IBean;
import net.sf.telvarix.bus.support.PropertyChangeSupport;
import net.sf.sido.DataObject;
import net.sf.sido.ParentLink;
import net.sf.sido.support.DataObjectControllerAdapter;

/**
 * Controller for the bus-compatible data objects.
 * <p>
 * A callback on the property set is extended to include the
 * {@link PropertyChangeSupport} calls. In addition, any bean links to the data
 * object are notified, with a fully qualified name of the property.
 */
public class BusDataObjectController extends DataObjectControllerAdapter {

	@Override
	public <T> void onPropertySetPost(final DataObject sdo, final String name, final T oldValue, final T newValue) {
		PropertyChangeSupport.change(sdo, name, oldValue, newValue);
		String propName = name;
		ParentLink link = sdo.getParentLink();
		while (link != null) {
			Object parent = link.getParent();
			// Builds the qualified name while climbing parents: "city" under link property
			// "address" becomes "address.city".
			propName = link.getParentProperty() + "." + propName;
			if (parent instanceof DataObject) {
				PropertyChangeSupport.change(parent, propName, oldValue, newValue);
				link = ((DataObject) parent).getParentLink();
			} else if (parent instanceof IBean) {
				((IBean) parent).getBeanNotificationSupport().notify(propName, oldValue, newValue);
				link = null;
			} else {
				link = null;
			}
		}
	}

}
