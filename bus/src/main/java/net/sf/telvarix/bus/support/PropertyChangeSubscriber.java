/*
 * Subscriber that passes each property change message matching one bean, and either one property
 * or any property, to a PropertyChangeListener. The bus filters with accept and then delivers
 * through receive; the execution description is given by the creator and used only in
 * descriptions.
 */
package net.sf.telvarix.bus.support;

import net.sf.telvarix.bus.SubscriberValidator;
import net.sf.telvarix.util.Utils;

/**
 * Subscriber on the property changes of a bean, for one property or for any
 * property when no name is given.
 */
public class PropertyChangeSubscriber extends AbstractSubscriber<PropertyChangeMessage> {

    private final String executionDescription;

    private final Object bean;

    private final String propertyName;

    private final PropertyChangeListener propertyChangeListener;

    public PropertyChangeSubscriber(
            String executionDescription,
            SubscriberValidator validator,
            Object bean,
            String propertyName,
            PropertyChangeListener propertyChangeListener
            ) {
        super(PropertyChangeMessage.class, validator);
        this.executionDescription = executionDescription;
        this.bean = bean;
        this.propertyName = propertyName;
        this.propertyChangeListener = propertyChangeListener;
    }

    @Override
    public boolean accept(PropertyChangeMessage message) {
        // sameOrigin matches by identity or through Identifiable.isSameAs, so another instance
        // standing for the same entity also matches; a null propertyName accepts every property.
        return message.sameOrigin(bean) && (propertyName == null || propertyName.equals(message.getPropertyName()));
    }

    @Override
    public String getExecutionDescription() {
        return executionDescription;
    }

    @Override
    public String getTriggerDescription() {
        String property = propertyName != null ? propertyName : "any";
        // Without a bean the trigger reads with "any" and an empty type, for example "any{}.name".
        String beanText = bean != null ? Utils.simpleToString(bean, "") : "any";
        String beanType = bean != null ? bean.getClass().getSimpleName() : "";
        return String.format("%s{%s}.%s", beanText, beanType, property);
    }

    @Override
    public void receive(PropertyChangeMessage message) {
        propertyChangeListener.onChange(message);
    }

}
