/*
 * Holds a subscription's name, type and registration time for reading through the IBusSubscription
 * interface. The values are set once in the constructor and are returned exactly as they were
 * given.
 */
package net.sf.telvarix.bus.jmx;

import java.util.Date;

public class BusSubscription implements IBusSubscription {

    private final String name;

    private final String type;

    private final Date registrationTime;

    public BusSubscription(String name, String type, Date registrationTime) {
        this.name = name;
        this.type = type;
        this.registrationTime = registrationTime;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Date getRegistrationTime() {
        return this.registrationTime;
    }

    @Override
    public String getType() {
        return this.type;
    }

}
