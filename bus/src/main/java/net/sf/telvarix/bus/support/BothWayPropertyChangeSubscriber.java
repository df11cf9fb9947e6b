/*
 * Keeps two bean properties in step through property change messages: a change on either side is
 * copied to the other with Utils.setProperty. The updating flag is raised during the copy, so the
 * change message that the copy itself produces is neither accepted nor handled, which keeps the
 * two beans from echoing each other without end.
 */
package net.sf.telvarix.bus.support;

import java.util.concurrent.atomic.AtomicBoolean;

import net.sf.telvarix.bus.SubscriberValidator;
import net.sf.telvarix.util.Utils;

/**
 * Implementation of a two way binding between two beans.
 */
public final class BothWayPropertyChangeSubscriber extends AbstractSubscriber<PropertyChangeMessage> {

    private final Object sourceBean;
    private final String sourcePropertyPath;

    private final Object targetBean;
    private final String targetPropertyPath;

    /**
     * True only while this subscriber is writing a property; accept and receive both check it
     * first.
     */
    private final AtomicBoolean updating = new AtomicBoolean(false);

    public BothWayPropertyChangeSubscriber(
            SubscriberValidator validator,
            Object sourceBean,
            String sourcePropertyPath,
            Object targetBean,
            String targetPropertyPath
    ) {
        super(PropertyChangeMessage.class, validator);
        this.sourceBean = sourceBean;
        this.sourcePropertyPath = sourcePropertyPath;
        this.targetBean = targetBean;
        this.targetPropertyPath = targetPropertyPath;
    }

    @Override
    public String getExecutionDescription() {
        return String.format("%s.%s <-> %s.%s",
                Utils.simpleToString(sourceBean, "<null>"),
                sourcePropertyPath,
                Utils.simpleToString(targetBean, "<null>"),
                targetPropertyPath);
    }

    @Override
    public String getTriggerDescription() {
        // The binding is symmetric, so what triggers it and what it does read the same:
        // source.path <-> target.path.
        return getExecutionDescription();
    }

    @Override
    public boolean accept(PropertyChangeMessage message) {
        // Beans are matched by identity, not by equals, and the property name must equal the
        // configured path exactly; a message from the source bean about any other property is
        // refused.
        return !updating.get()
                && ((message.getBean() == sourceBean && sourcePropertyPath.equals(message.getPropertyName()))
                        || (message.getBean() == targetBean && targetPropertyPath.equals(message.getPropertyName())));
    }

    @Override
    public void receive(PropertyChangeMessage message) {
        if (!updating.get()) {
            if (message.getBean() == sourceBean && sourcePropertyPath.equals(message.getPropertyName())) {
                // Raised before the write and cleared in finally, so an exception from setProperty
                // does not leave the binding muted for good.
                updating.set(true);
                try {
                    Utils.setProperty(targetBean, targetPropertyPath, message.getPropertyValue());
                } finally {
                    updating.set(false);
                }
            } else if (message.getBean() == targetBean && targetPropertyPath.equals(message.getPropertyName())) {
                updating.set(true);
                try {
                    Utils.setProperty(sourceBean, sourcePropertyPath, message.getPropertyValue());
                } finally {
                    updating.set(false);
                }
            }
        }
    }

    @Override
    public String toString() {
        String sourceName = sourceBean.getClass().getSimpleName();
        String targetName = targetBean.getClass().getSimpleName();
        return "["
                + sourceName + "." + sourcePropertyPath
                + "<=>" + targetName + "." + targetPropertyPath
                + "]";
    }

}
