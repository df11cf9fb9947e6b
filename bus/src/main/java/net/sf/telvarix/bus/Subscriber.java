package net.sf.telvarix.bus;

/**
 * Subscriber to the messages of the bus.
 *
 * @param <M>
 *            Message class.
 */
public interface Subscriber<M> extends SubscriberValidator {

    /**
     * Checks if the message must be received.
     *
     * @param message
     *            Message of the subscriber's class
     * @return <code>true</code> when the message is accepted
     */
    boolean accept(M message);

    /**
     * @return Description of what the subscriber does
     */
    String getExecutionDescription();

    /**
     * @return Class of the messages this subscriber takes
     */
    Class<M> getMessageClass();

    /**
     * @return Description of what triggers the subscriber
     */
    String getTriggerDescription();

    /**
     * Receives an accepted message.
     *
     * @param message
     *            Message
     */
    void receive(M message);

}
