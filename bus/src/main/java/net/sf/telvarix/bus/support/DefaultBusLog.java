package net.sf.telvarix.bus.support;

import net.sf.telvarix.bus.BusLog;
import net.sf.telvarix.bus.Subscriber;

/**
 * Default log for the bus. Does nothing except the errors.
 */
public class DefaultBusLog implements BusLog {

    @Override
    public <M> void messageAccepted(M message, Subscriber<M> subscriber) {
        // No log
    }

    @Override
    public void messageNoSubscription(Object message) {
        // No log
    }

    @Override
    public void messageReceived(Object message) {
        // No log
    }

    /**
     * Only errors produce output, written to standard error. Every other event is dropped.
     */
    @Override
    public <M> void messageWithError(M message, Subscriber<M> subscriber, Exception ex) {
        // Logs
        System.err.format("Treatment of %s by %s has generated error %s%n", message, subscriber, ex.getMessage());
        // The full trace is printed so the failing subscriber can be traced, since no other events
        // are logged.
        ex.printStackTrace(System.err);
    }

    @Override
    public void registrationOk(Subscriber<?> subscriber) {
        // No log
    }

    @Override
    public void unregistration(Subscriber<?> subscriber) {
        // No log
    }

}
