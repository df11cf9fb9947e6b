/*
 * Keeps one shared bus that delivers each published message to its subscriptions in their set
 * order. The subscription set is guarded by synchronizing on the set itself, and publish,
 * getBusInfo and subscribe/unsubscribe all work from it. Publishing copies the set, then hands the
 * message to each subscription through deliver. Deliver drops invalid subscribers, skips messages
 * of another class, asks the subscription to accept and then calls receive. A counter tracks
 * publications still running, and the bus log gets an event for each step.
 */
package net.sf.telvarix.bus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import net.sf.telvarix.bus.jmx.IJmxBusBean;
import net.sf.telvarix.bus.support.BusInfo;
import net.sf.telvarix.bus.support.DefaultBusLog;
import net.sf.telvarix.bus.support.SubscriptionClassInfo;

/**
 * The message bus. Messages are delivered synchronously, in the publisher's
 * thread, to the valid subscribers that accept them, by priority.
 */
public class Bus implements IJmxBusBean {

    /**
     * Created eagerly when the class loads, so get never needs a lock and every caller shares one
     * set of subscriptions.
     */
    private static final Bus INSTANCE = new Bus();

    /**
     * @return The bus
     */
    public static Bus get() {
        return INSTANCE;
    }

    /**
     * Sorted by {@link Subscription#compareTo(Subscription)}, which never
     * returns 0: removals go through an iterator.
     */
    private final TreeSet<Subscription<?>> subscriptions = new TreeSet<Subscription<?>>();

    /**
     * Incremented per publish call and decremented in its finally block, so a publish made from
     * inside a receive counts as a second pending message.
     */
    private final AtomicInteger pendingMessages = new AtomicInteger();

    /**
     * Volatile so a log set by setBusLog from one thread is seen by the next publish on any other
     * thread.
     */
    private volatile BusLog busLog = new DefaultBusLog();

    @Override
    public void clear() {
        // TreeSet is not thread-safe, so every read and write of the set locks on the set.
        synchronized (subscriptions) {
            subscriptions.clear();
        }
    }

    @Override
    public IBusInfo getBusInfo() {
        BusInfo busInfo = new BusInfo();
        busInfo.setPendingMessages(pendingMessages.get());
        // A LinkedHashMap keeps the class groups in the order their first subscription appears in
        // the sorted set; two String subscriptions followed by one Integer subscription give the
        // groups String then Integer.
        Map<Class<?>, SubscriptionClassInfo> classInfos = new LinkedHashMap<Class<?>, SubscriptionClassInfo>();
        for (Subscription<?> subscription : getSubscriptions()) {
            Class<?> messageClass = subscription.getSubscriber().getMessageClass();
            SubscriptionClassInfo classInfo = classInfos.get(messageClass);
            if (classInfo == null) {
                classInfo = new SubscriptionClassInfo(messageClass);
                classInfos.put(messageClass, classInfo);
                busInfo.addSubscriptionClassInfo(classInfo);
            }
            classInfo.getSubscriptionInfos().add(
                    new SubscriberInfo(subscription.getSubscriber(), subscription.getRegistrationTime()));
        }
        return busInfo;
    }

    /**
     * Publishes a message to the subscribers, in the caller's thread.
     *
     * @param message
     *            Message to publish
     */
    public void publish(Object message) {
        pendingMessages.incrementAndGet();
        try {
            busLog.messageReceived(message);
            boolean accepted = false;
            for (Subscription<?> subscription : getSubscriptions()) {
                // Uses |= rather than || so every subscription is still visited after one has
                // accepted.
                accepted |= deliver(subscription, message);
            }
            if (!accepted) {
                busLog.messageNoSubscription(message);
            }
        } finally {
            // Runs even when the log throws, so the pending count returns to its value from before
            // the call.
            pendingMessages.decrementAndGet();
        }
    }

    /**
     * @return <code>true</code> when the subscriber accepted the message
     */
    private <M> boolean deliver(Subscription<M> subscription, Object message) {
        Subscriber<M> subscriber = subscription.getSubscriber();
        // An invalid subscriber is removed the first time any message reaches it, whatever the
        // message class, and it counts as not accepting.
        if (!subscriber.isValid()) {
            unsubscribe(subscriber);
            return false;
        }
        // isInstance is false for null, so a null message reaches no subscriber and is logged as
        // having no subscription.
        if (!subscriber.getMessageClass().isInstance(message)) {
            return false;
        }
        M typedMessage = subscriber.getMessageClass().cast(message);
        boolean accepted = false;
        try {
            accepted = subscription.accept(typedMessage);
            // The accepted event is logged before receive runs, so a failing receive logs
            // "accepted" and then the error.
            if (accepted) {
                busLog.messageAccepted(typedMessage, subscriber);
                subscriber.receive(typedMessage);
            }
        } catch (Exception ex) {
            // The exception is caught so the remaining subscriptions still get the message;
            // accepted stays true if receive threw and false if accept threw.
            busLog.messageWithError(typedMessage, subscriber, ex);
        }
        return accepted;
    }

    /**
     * Copies under the lock, so publish and getBusInfo iterate without holding it and subscribers
     * may subscribe or unsubscribe while receiving.
     */
    private List<Subscription<?>> getSubscriptions() {
        synchronized (subscriptions) {
            return new ArrayList<Subscription<?>>(subscriptions);
        }
    }

    public void setBusLog(BusLog busLog) {
        this.busLog = busLog;
    }

    /**
     * Subscribes with the {@link Priority#NORMAL} priority.
     */
    public <M> void subscribe(Subscriber<M> subscriber) {
        subscribe(subscriber, Priority.NORMAL);
    }

    public <M> void subscribe(Subscriber<M> subscriber, Priority priority) {
        synchronized (subscriptions) {
            subscriptions.add(new Subscription<M>(subscriber, priority));
        }
        // Logged outside the lock, after the subscription is in the set.
        busLog.registrationOk(subscriber);
    }

    public <M> void unsubscribe(Subscriber<M> subscriber) {
        // A probe holding only the subscriber is matched with equals; the loop keeps going, so
        // every matching entry is removed.
        Subscription<M> subscription = new Subscription<M>(subscriber);
        synchronized (subscriptions) {
            for (Iterator<Subscription<?>> i = subscriptions.iterator(); i.hasNext();) {
                if (subscription.equals(i.next())) {
                    i.remove();
                }
            }
        }
        // Logged even when no subscription matched.
        busLog.unregistration(subscriber);
    }

}
