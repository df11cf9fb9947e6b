package net.sf.telvarix.bus;

import java.util.List;

/**
 * Information about the state of the bus.
 */
public interface IBusInfo {

    int getPendingMessages();

    List<ISubscriptionClassInfo> getSubscriptionClassInfos();

    int getSubscriptionCount();

}
