/*
 * Groups the subscriber infos of one message class; Bus.getBusInfo creates one per class and then
 * adds each subscriber to the list returned by the getter.
 */
package net.sf.telvarix.bus.support;

import java.util.ArrayList;
import java.util.List;

import net.sf.telvarix.bus.ISubscriptionClassInfo;
import net.sf.telvarix.bus.SubscriberInfo;

/**
 * Simple implementation of {@link ISubscriptionClassInfo}.
 */
public class SubscriptionClassInfo implements ISubscriptionClassInfo {

    private final Class<?> messageClass;

    /**
     * Returned as is, not copied, because Bus.getBusInfo adds to it through getSubscriptionInfos.
     */
    private final List<SubscriberInfo> subscriptionInfos = new ArrayList<SubscriberInfo>();

    public SubscriptionClassInfo(Class<?> messageClass) {
        this.messageClass = messageClass;
    }

    @Override
    public Class<?> getMessageClass() {
        return messageClass;
    }

    @Override
    public List<SubscriberInfo> getSubscriptionInfos() {
        return subscriptionInfos;
    }

}
