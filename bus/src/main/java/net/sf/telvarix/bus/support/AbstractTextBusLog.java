package net.sf.telvarix.bus.support;

import net.sf.telvarix.bus.BusLog;
import net.sf.telvarix.bus.Subscriber;

/**
 * Implementation of {@link BusLog} in which all the events are logged as text.
 * Only the method {@link #log(String)} should be implemented in the
 * sub-classes.
 */
public abstract class AbstractTextBusLog implements BusLog {

    @Override
    public <M> void messageAccepted(M message, Subscriber<M> subscriber) {
        // The text depends entirely on the toString of the message and subscriber. An
        // AbstractSubscriber prints its trigger, executor and validator.
        log(String.format("%s accepted by %s", message, subscriber));
    }

    /**
     * Logs a message
     *
     * @param text
     *            Message
     */
    protected abstract void log(String text);

    @Override
    public void messageNoSubscription(Object message) {
        log(String.format("There is no subscription on the bus for message %s", message));
    }

    @Override
    public void messageReceived(Object message) {
        log(String.format("%s is received on the bus", message));
    }

    @Override
    public <M> void messageWithError(M message, Subscriber<M> subscriber, Exception ex) {
        // Only the exception message is logged, without the stack trace. An exception without a
        // message prints "null".
        log(String.format("Treatment of %s by %s has generated error %s", message, subscriber, ex.getMessage()));
    }

    @Override
    public void registrationOk(Subscriber<?> subscriber) {
        log(String.format("Registration of %s", subscriber));
    }

    @Override
    public void unregistration(Subscriber<?> subscriber) {
        log(String.format("Unregistration of %s", subscriber));
    }

}
