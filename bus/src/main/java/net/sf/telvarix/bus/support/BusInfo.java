/*
 * Holds a snapshot of bus state for IBusInfo: a pending message count set from outside and a list
 * of per-message-class subscription infos filled through addSubscriptionClassInfo.
 */
package net.sf.telvarix.bus.support;

import java.util.ArrayList;
import java.util.List;

import net.sf.telvarix.bus.IBusInfo;
import net.sf.telvarix.bus.ISubscriptionClassInfo;

/**
 * Simple implementation of {@link IBusInfo}.
 */
public class BusInfo implements IBusInfo {

    private int pendingMessages;

    private final List<ISubscriptionClassInfo> subscriptionClassInfos = new ArrayList<ISubscriptionClassInfo>();

    @Override
    public int getPendingMessages() {
        return pendingMessages;
    }

    @Override
    public List<ISubscriptionClassInfo> getSubscriptionClassInfos() {
        // Returns the live list, not a copy, so additions made through it also count in
        // getSubscriptionCount.
        return subscriptionClassInfos;
    }

    @Override
    public int getSubscriptionCount() {
        // Recomputed on each call by summing the subscriptions of every class info; for example,
        // classes with 3 and 2 subscriptions give 5, and no class info gives 0.
        int count = 0;
        for (ISubscriptionClassInfo subscriptionClassInfo : subscriptionClassInfos) {
            count += subscriptionClassInfo.getSubscriptionInfos().size();
        }
        return count;
    }

    /**
     * Sets the number of pending messages.
     *
     * @param pendingMessages
     *            Number of pending messages
     */
    public void setPendingMessages(int pendingMessages) {
        this.pendingMessages = pendingMessages;
    }

    /**
     * Adds a subscription class information.
     *
     * @param subscriptionClassInfo
     *            Info
     */
    public void addSubscriptionClassInfo(ISubscriptionClassInfo subscriptionClassInfo) {
        this.subscriptionClassInfos.add(subscriptionClassInfo);
    }
}
