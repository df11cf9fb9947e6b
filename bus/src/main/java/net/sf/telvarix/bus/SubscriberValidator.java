package net.sf.telvarix.bus;

/**
 * Validity check with a readable description, handed to subscriber constructors.
 */
public interface SubscriberValidator {

    public String getValidatorDescription();

    /**
     * Checks if the subscriber is valid
     * 
     * @return <code>true</code> when the subscriber is still valid
     */
    public boolean isValid();

}
