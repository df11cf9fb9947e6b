/*
 * Pairs a subscriber with the time it was registered. Both values are fixed at construction, and
 * the caller supplies the time, which is stored without any check.
 */
package net.sf.telvarix.bus;

/**
 * Information on a subscriber
 */
public class SubscriberInfo {

    private final Subscriber<?> subscriber;

    private final long registrationTime;

    public SubscriberInfo(Subscriber<?> subscriber, long registrationTime) {
        this.subscriber = subscriber;
        this.registrationTime = registrationTime;
    }

    public long getRegistrationTime() {
        return this.registrationTime;
    }

    public Subscriber<?> getSubscriber() {
        return this.subscriber;
    }

}
