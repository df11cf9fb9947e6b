package net.sf.telvarix.bus.support;

import net.sf.telvarix.bus.Bus;
import net.sf.telvarix.util.Utils;
import net.sf.sido.common.Identifiable;

/**
 * Property change message published on the bus.
 *
 * @see PropertyChangeSupport#change(Object, String, Object, Object)
 * @see PropertyChangeSupport#subscribe(SubscriberValidator, Object, String,
 *      Runnable)
 * @see PropertyChangeSupport#connectOneWayAndUpdate(SubscriberValidator,
 *      Object, String, Object, String)
 */
public class PropertyChangeMessage {

    private final Object bean;

    private final String propertyName;

    private final Object propertyValue;

    private final Object oldPropertyValue;

    /**
     * Constructor of the property change message.
     *
     * @param bean
     *            Bean source
     * @param propertyName
     *            Property name
     * @param oldValue
     *            Old value of the property
     * @param newValue
     *            New value of the property
     */
    public PropertyChangeMessage(Object bean, String propertyName, Object oldValue, Object newValue) {
        this.bean = bean;
        this.propertyName = propertyName;
        this.oldPropertyValue = oldValue;
        this.propertyValue = newValue;
    }

    /**
     * Cancel the property change. The old property value is reset and notified
     * through a new message.
     */
    public void cancel() {
        // The property is reset first, and then a message is published with the values swapped.
        // For example, a change 1 -> 2 is cancelled by publishing 2 -> 1.
        Utils.setProperty(bean, propertyName, oldPropertyValue);
        // This goes through the global bus, so subscribers receive the reversal like any other
        // change and may react to it in turn.
        Bus.get().publish(new PropertyChangeMessage(bean, propertyName, propertyValue, oldPropertyValue));
    }

    /**
     * @return Bean source
     */
    public Object getBean() {
        return bean;
    }

    /**
     * @return The property old value
     */
    public Object getOldPropertyValue() {
        return oldPropertyValue;
    }

    /**
     * @return Name of the changed property
     */
    public String getPropertyName() {
        return propertyName;
    }

    /**
     * @return The property new value
     */
    public Object getPropertyValue() {
        return propertyValue;
    }

    @Override
    public String toString() {
        // A null bean is shown as "null" instead of failing.
        String name = bean != null ? bean.getClass().getSimpleName() : "null";
        return String.format("[%s.%s=%s]", name, propertyName, propertyValue);
    }

    /**
     * Compare the bean change property source with a given source.
     *
     * @param source
     *            Compared source
     * @return <code>true</code> if the two sources correspond.
     */
    public boolean sameOrigin(Object source) {
        // Identity
        if (bean == source) {
            return true;
        }
        // Identifiable bean
        if (bean instanceof Identifiable) {
            // An Identifiable bean decides the match on its own. The source's isSameAs is
            // consulted only when the bean is not Identifiable. A null bean matches a null source
            // through the identity test.
            return ((Identifiable) bean).isSameAs(source);
        }
        // Identifiable source
        if (source instanceof Identifiable) {
            return ((Identifiable) source).isSameAs(bean);
        }

        return false;
    }

}
