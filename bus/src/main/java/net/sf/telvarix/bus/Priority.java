/*
 * Ranks subscriptions; declaration order, LOWEST first, sets the ordinal that comparisons use.
 */
package net.sf.telvarix.bus;

public enum Priority {

    LOWEST,

    LOW,

    NORMAL,

    HIGH,

    HIGHEST

}
