/*
 * Validator that is valid in every case, with a shared instance for subscriptions that need no
 * filtering.
 */
package net.sf.telvarix.bus.support;

import net.sf.telvarix.bus.SubscriberValidator;

/**
 * Subscription validator always valid.
 */
public class DefaultSubscriberValidator implements SubscriberValidator {

    public static final DefaultSubscriberValidator INSTANCE = new DefaultSubscriberValidator();

    @Override
    public String getValidatorDescription() {
        return "Always";
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
