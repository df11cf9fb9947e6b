/*
 * Read-only view of a subscription: its name, type and registration date.
 */
package net.sf.telvarix.bus.jmx;

import java.util.Date;

public interface IBusSubscription {

    public String getName();

    public Date getRegistrationTime();

    public String getType();

}
