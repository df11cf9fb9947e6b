/*
 * Callback interface the bus calls for each publishing and registration event; implementations
 * decide how each event is recorded or printed.
 */
package net.sf.telvarix.bus;

/**
 * Log of the events of the bus.
 */
public interface BusLog {

    <M> void messageAccepted(M message, Subscriber<M> subscriber);

    void messageNoSubscription(Object message);

    void messageReceived(Object message);

    <M> void messageWithError(M message, Subscriber<M> subscriber, Exception ex);

    void registrationOk(Subscriber<?> subscriber);

    void unregistration(Subscriber<?> subscriber);

}
