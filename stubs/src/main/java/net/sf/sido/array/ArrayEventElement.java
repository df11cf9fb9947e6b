/*
 * Stand-in for the net.sf.sido data-object library, which no registry serves: only the members
 * that this project calls, written from its callers.
 */
package net.sf.sido.array;

/**
 * One change of an array: its type, index and value (new for ADDED, old otherwise).
 */
public class ArrayEventElement<E> {

    private final ArrayEventType type;

    private final int index;

    private final E value;

    public ArrayEventElement(ArrayEventType type, int index, E value) {
        this.type = type;
        this.index = index;
        this.value = value;
    }

    public ArrayEventType getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public E getValue() {
        return value;
    }

}
