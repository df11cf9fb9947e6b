/*
 * Stand-in for the net.sf.sido data-object library, which no registry serves: only the members
 * that this project calls, written from its callers.
 */
package net.sf.sido.array;

import java.util.Iterator;
import java.util.List;

/**
 * Changes that made an array, in order.
 */
public class ArrayEvent<E> implements Iterable<ArrayEventElement<E>> {

    private final List<ArrayEventElement<E>> elements;

    public ArrayEvent(List<ArrayEventElement<E>> elements) {
        this.elements = elements;
    }

    @Override
    public Iterator<ArrayEventElement<E>> iterator() {
        return elements.iterator();
    }

}
