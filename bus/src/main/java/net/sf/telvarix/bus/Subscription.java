/*
 * Wraps a subscriber with a priority and the millisecond time the wrapper was built, and orders
 * wrappers so that higher priorities sort first. Equality and hash code follow the subscriber
 * alone, so priority and registration time never affect lookups.
 */
package net.sf.telvarix.bus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subscription of a subscriber with a priority
 */
public class Subscription<M> implements Comparable<Subscription<M>> {

	private static final Logger log = LoggerFactory.getLogger(Subscription.class);

	private final Subscriber<M> subscriber;

	private final Priority priority;

	private final long registrationTime;

	public Subscription(Subscriber<M> subscriber) {
		this(subscriber, Priority.NORMAL);
	}

	public Subscription(Subscriber<M> subscriber, Priority priority) {
		this.subscriber = subscriber;
		this.priority = priority;
		// Set here rather than passed in, so both constructors stamp the creation time.
		this.registrationTime = System.currentTimeMillis();
	}

	public boolean accept(Object message) {
		// The cast is unchecked because of erasure, so the subscriber's own accept decides whether
		// the message fits.
		return this.subscriber.accept((M) message);
	}

	// Equal priorities never compare as equal, so sorted sets keep both subscriptions
	@Override
	public int compareTo(Subscription<M> o) {
		if (o.priority == this.priority) {
			return 1;
		} else {
			// Reversed operands: HIGH against LOW gives a negative value, so HIGH sorts before
			// LOW.
			return o.priority.compareTo(this.priority);
		}
	}

	@Override
	public boolean equals(Object o) {
		Subscription<?> subscription = (Subscription<?>) o;
		// Compares subscriber references, which matches hashCode being taken from the subscriber.
		boolean ok = this.subscriber == subscription.subscriber;
		if (log.isTraceEnabled()) {
			log.trace("equals " + ok + " for " + o + " and " + this);
		}
		return ok;
	}

	public Priority getPriority() {
		return this.priority;
	}

	public long getRegistrationTime() {
		return this.registrationTime;
	}

	public Subscriber<M> getSubscriber() {
		return this.subscriber;
	}

	@Override
	public int hashCode() {
		return this.subscriber.hashCode();
	}

	@Override
	public String toString() {
		return this.subscriber.toString();
	}

}
