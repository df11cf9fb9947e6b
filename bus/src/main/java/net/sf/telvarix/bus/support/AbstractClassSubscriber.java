package net.sf.telvarix.bus.support;

import net.sf.telvarix.bus.SubscriberValidator;

/**
 * Abstract subscriber for messages of a given class.
 * 
 */
public abstract class AbstractClassSubscriber<M> extends AbstractSubscriber<M> {

    private final Class<M> messageClass;

    public AbstractClassSubscriber(Class<M> messageClass) {
        super(messageClass, DefaultSubscriberValidator.INSTANCE);
        this.messageClass = messageClass;
    }

    public AbstractClassSubscriber(Class<M> messageClass, SubscriberValidator validator) {
        super(messageClass, validator);
        this.messageClass = messageClass;
    }

    /**
     * Check the message's class
     */
    @Override
    public final boolean accept(Object message) {
        // Null is rejected before getClass. The cast holds because the class test passed, so
        // subclasses of M also reach acceptMessage.
        return message != null && this.messageClass.isAssignableFrom(message.getClass()) && acceptMessage((M) message);
    }

    /**
     * Accept the message when it has the correct class
     * 
     * @param message
     *            Message
     * @return <code>true</code> when the message is accepted
     */
    protected boolean acceptMessage(M message) {
        return true;
    }

    @Override
    public String getTriggerDescription() {
        // For String.class, for example, this gives "class<String>".
        return String.format("class<%s>", this.messageClass.getSimpleName());
    }

}
