package net.sf.telvarix.bus.jmx;

import net.sf.telvarix.bus.IBusInfo;

/**
 * Information about the message bus
 */
public interface IJmxBusBean {

    /**
     * Clears the bus
     */
    void clear();

    /**
     * Returns the bus info
     *
     * @return Bus information
     */
    IBusInfo getBusInfo();

}
