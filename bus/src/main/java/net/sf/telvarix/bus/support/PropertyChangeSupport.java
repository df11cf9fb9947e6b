package net.sf.telvarix.bus.support;

import net.sf.telvarix.bus.Bus;
import net.sf.telvarix.bus.SubscriberValidator;
import net.sf.telvarix.util.Utils;

/**
 * Publication of and subscription to property changes on the bus.
 *
 * @see PropertyChangeMessage
 */
public class PropertyChangeSupport {

    /**
     * Publishes a property change.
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
    public static void change(Object bean, String propertyName, Object oldValue, Object newValue) {
        Bus.get().publish(new PropertyChangeMessage(bean, propertyName, oldValue, newValue));
    }

    /**
     * Copies the value of the source property into the target property, now
     * and on each change of the source property.
     *
     * @param validator
     *            Filter on event publication
     * @param source
     *            Source bean
     * @param sourcePath
     *            Source property path
     * @param target
     *            Target bean
     * @param targetPath
     *            Target property path
     */
    public static void connectOneWayAndUpdate(
            SubscriberValidator validator,
            Object source,
            String sourcePath,
            final Object target,
            final String targetPath) {
        Utils.setProperty(target, targetPath, Utils.getProperty(source, sourcePath));
        Bus.get().subscribe(new PropertyChangeSubscriber(
                String.format("%s.%s", Utils.simpleToString(target, "<null>"), targetPath),
                validator, source, sourcePath, new PropertyChangeListener() {
                    @Override
                    public void onChange(PropertyChangeMessage message) {
                        Utils.setProperty(target, targetPath, message.getPropertyValue());
                    }
                }));
    }

    /**
     * Runs a task on each change of a bean property.
     *
     * @param validator
     *            Filter on event publication
     * @param bean
     *            Bean to listen to
     * @param propertyPath
     *            Property path
     * @param runnable
     *            Task to run
     */
    public static void subscribe(SubscriberValidator validator, Object bean, String propertyPath,
            final Runnable runnable) {
        Bus.get().subscribe(new PropertyChangeSubscriber(runnable.toString(), validator, bean, propertyPath,
                new PropertyChangeListener() {
                    @Override
                    public void onChange(PropertyChangeMessage message) {
                        runnable.run();
                    }
                }));
    }

}
