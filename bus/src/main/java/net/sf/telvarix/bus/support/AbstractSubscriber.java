/*
 * Base for bus subscribers that fixes the message class and leaves validity and its description to
 * the given validator; subclasses supply acceptance, reception and the trigger and execution
 * descriptions, which toString joins with the validator's.
 */
package net.sf.telvarix.bus.support;

import net.sf.telvarix.bus.Subscriber;
import net.sf.telvarix.bus.SubscriberValidator;

import org.apache.commons.lang.Validate;

/**
 * Adapter for {@link Subscriber}
 *
 * @param <M>
 *            Message class.
 */
public abstract class AbstractSubscriber<M> implements Subscriber<M> {

    private final Class<M> messageClass;

    private final SubscriberValidator validator;

    public AbstractSubscriber(Class<M> messageClass, SubscriberValidator validator) {
        // Both arguments are checked before any field is set, so a null validator or message class
        // fails at once with an IllegalArgumentException rather than later in isValid or
        // getMessageClass.
        Validate.notNull(validator, "Validator must not be null");
        Validate.notNull(messageClass, "Message class must not be null");
        this.messageClass = messageClass;
        this.validator = validator;
    }

    @Override
    public Class<M> getMessageClass() {
        return messageClass;
    }

    @Override
    public String getValidatorDescription() {
        return validator.getValidatorDescription();
    }

    @Override
    public boolean isValid() {
        return validator.isValid();
    }

    @Override
    public String toString() {
        return String.format("trigger=[%s],executor=[%s],validator=[%s]", getTriggerDescription(),
                getExecutionDescription(), getValidatorDescription());
    }

}
