package net.sf.telvarix.bus.support;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.sf.telvarix.bus.SubscriberValidator;
import net.sf.telvarix.util.Utils;

import org.apache.commons.lang.StringUtils;

/**
 * Logical <code>AND</code> on a collection of validators.
 */
public class AndSubscriberValidator implements SubscriberValidator {

    private List<SubscriberValidator> validators;

    /**
     * Default constructor. The list of validators is empty and equivalent to
     * {@link DefaultSubscriberValidator}. The list of validators can be later
     * set using the property {@link #setValidators(List)}.
     */
    public AndSubscriberValidator() {
        // With an empty list isValid returns true and the description is the empty string.
        this.validators = Collections.emptyList();
    }

    /**
     * Constructor.
     *
     * @param list
     *            List of validators
     */
    public AndSubscriberValidator(List<SubscriberValidator> list) {
        // The list is kept by reference, so later changes to the caller's list take effect. A null
        // list makes isValid throw.
        this.validators = list;
    }

    /**
     * Constructor.
     *
     * @param validatorArray
     *            Array of validators
     */
    public AndSubscriberValidator(SubscriberValidator... validatorArray) {
        // Arrays.asList is backed by the array, so changes to array elements are seen here.
        this.validators = Arrays.asList(validatorArray);
    }

    @Override
    public String getValidatorDescription() {
        List<String> descriptions = Utils.convertToList(validators, "validatorDescription");
        return StringUtils.join(descriptions, " & ");
    }

    @Override
    public boolean isValid() {
        // Stops at the first invalid validator; the ones after it are not called.
        for (SubscriberValidator validator : validators) {
            if (!validator.isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the list of validators.
     *
     * @param list
     *            List of validators
     */
    public void setValidators(List<SubscriberValidator> list) {
        this.validators = list;
    }

}
