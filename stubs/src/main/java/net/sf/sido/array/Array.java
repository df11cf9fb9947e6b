/*
 * Stand-in for the net.sf.sido data-object library, which no registry serves: only the members
 * that this project calls, written from its callers.
 */
package net.sf.sido.array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Immutable array. Each change returns a new array whose event tells what the change did.
 */
public class Array<E> {

    private final List<E> items;

    private final ArrayEvent<E> arrayEvent;

    public Array(List<E> items) {
        this(new ArrayList<E>(items), Collections.<ArrayEventElement<E>> emptyList());
    }

    private Array(List<E> items, List<ArrayEventElement<E>> events) {
        this.items = items;
        this.arrayEvent = new ArrayEvent<E>(events);
    }

    public E get(int index) {
        return items.get(index);
    }

    public int length() {
        return items.size();
    }

    public ArrayEvent<E> getArrayEvent() {
        return arrayEvent;
    }

    public Array<E> insert(int index, List<E> values) {
        List<E> newItems = new ArrayList<E>(items);
        newItems.addAll(index, values);
        List<ArrayEventElement<E>> events = new ArrayList<ArrayEventElement<E>>();
        for (int i = 0; i < values.size(); i++) {
            events.add(new ArrayEventElement<E>(ArrayEventType.ADDED, index + i, values.get(i)));
        }
        return new Array<E>(newItems, events);
    }

    /**
     * Deletes the given indexes, each one being an index in this array.
     */
    public Array<E> delete(int[] indexes) {
        int[] sorted = indexes.clone();
        Arrays.sort(sorted);
        List<E> newItems = new ArrayList<E>(items);
        List<ArrayEventElement<E>> events = new ArrayList<ArrayEventElement<E>>();
        // From the last one, so the indexes still to delete keep their place
        for (int i = sorted.length - 1; i >= 0; i--) {
            events.add(new ArrayEventElement<E>(ArrayEventType.DELETED, sorted[i], newItems.remove(sorted[i])));
        }
        return new Array<E>(newItems, events);
    }

    public Array<E> update(int index, E value) {
        List<E> newItems = new ArrayList<E>(items);
        E old = newItems.set(index, value);
        return new Array<E>(newItems,
                Collections.singletonList(new ArrayEventElement<E>(ArrayEventType.UPDATED, index, old)));
    }

}
