package net.sf.telvarix.bus.bean;

import java.util.ArrayList;
import java.util.List;

import net.sf.telvarix.bus.Bus;
import net.sf.telvarix.bus.support.PropertyChangeMessage;
import net.sf.telvarix.bus.support.PropertyChangeSupport;

/**
 * Publishes the property changes of one bean according to its
 * {@link NotificationMode}.
 */
public class BeanNotificationSupport {

    private final Object bean;

    private NotificationMode notificationMode = NotificationMode.NORMAL;

    private final List<PropertyChangeMessage> buffer = new ArrayList<PropertyChangeMessage>();

    public BeanNotificationSupport(Object bean) {
        this.bean = bean;
    }

    /**
     * Notifies a property change: published at once, dropped or kept,
     * according to the notification mode.
     *
     * @param propertyName
     *            Property name
     * @param oldValue
     *            Old value of the property
     * @param newValue
     *            New value of the property
     */
    public void notify(String propertyName, Object oldValue, Object newValue) {
        if (notificationMode == NotificationMode.NORMAL) {
            PropertyChangeSupport.change(bean, propertyName, oldValue, newValue);
        } else if (notificationMode == NotificationMode.BUFFERED) {
            buffer.add(new PropertyChangeMessage(bean, propertyName, oldValue, newValue));
        }
    }

    /**
     * Sets the notification mode. Back to {@link NotificationMode#NORMAL}, the
     * kept changes are published in order; {@link NotificationMode#STOPPED}
     * drops them.
     *
     * @param mode
     *            Notification mode
     */
    public void setNotificationMode(NotificationMode mode) {
        this.notificationMode = mode;
        if (mode == NotificationMode.NORMAL) {
            for (PropertyChangeMessage message : buffer) {
                Bus.get().publish(message);
            }
        }
        if (mode != NotificationMode.BUFFERED) {
            buffer.clear();
        }
    }

}
