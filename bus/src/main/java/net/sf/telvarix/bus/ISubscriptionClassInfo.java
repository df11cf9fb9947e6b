package net.sf.telvarix.bus;

import java.util.List;

/**
 * Subscriptions for one message class.
 */
public interface ISubscriptionClassInfo {

    Class<?> getMessageClass();

    List<SubscriberInfo> getSubscriptionInfos();

}
