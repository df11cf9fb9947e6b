/*
 * Stand-in for the net.sf.sido data-object library, which no registry serves: only the members
 * that this project calls, written from its callers.
 */
package net.sf.sido.array;

/**
 * Kind of change of an array element.
 */
public enum ArrayEventType {

    ADDED,

    UPDATED,

    DELETED

}
