/*
 * Stand-in for the net.sf.sido data-object library, which no registry serves: only the members
 * that this project calls, written from its callers.
 */
package net.sf.sido.common;

/**
 * Object that can tell whether another one stands for the same thing.
 */
public interface Identifiable {

    boolean isSameAs(Object o);

}
