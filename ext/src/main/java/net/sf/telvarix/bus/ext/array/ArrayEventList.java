/*
 * Shows an Array stored in a property of a parent object as a Glazed Lists event list. Reads fetch
 * the property through getArray on every call. Writes build a new Array with insert, delete or
 * update and store it back through setArray. A property-change subscription made in the
 * constructor calls fireListChange, which turns the array's own event into list change events.
 */
package net.sf.telvarix.bus.ext.array;

import ca.odell.glazedlists.AbstractEventList;
import ca.odell.glazedlists.util.concurrent.LockFactory;

import java.util.Collections;

import net.sf.telvarix.bus.support.PropertyChangeSupport;
import net.sf.telvarix.bus.SubscriberValidator;
import net.sf.telvarix.util.Utils;
import net.sf.sido.array.Array;
import net.sf.sido.array.ArrayEvent;
import net.sf.sido.array.ArrayEventElement;
import net.sf.sido.array.ArrayEventType;

public class ArrayEventList<E> extends AbstractEventList<E> {

	private final Object parent;

	private final String property;

	public ArrayEventList(final SubscriberValidator validator, final Object parent, final String property) {
		this.parent = parent;
		this.property = property;
		// The inherited lock field is assigned here, before the subscription is made.
		this.readWriteLock = LockFactory.DEFAULT.createReadWriteLock();

		// Listens to the changes of the property on the parent
		PropertyChangeSupport.subscribe(validator, parent, property, new Runnable() {
			@Override
			public void run() {
				fireListChange();
			}
		});
	}

	@Override
	public void add(final int index, final E value) {
		// The value is wrapped in a one-element list because insert takes a collection.
		setArray(getArray().insert(index, Collections.singletonList(value)));
	}

	@Override
	public void dispose() {
		// No action
	}

	/**
	 * Replays each element of the array's event between a single beginEvent and commitEvent, so
	 * listeners get one batched change. For an update, the event value is passed as the old value
	 * and the element now in the array as the new one.
	 */
	protected void fireListChange() {
		Array<E> array = getArray();
		final ArrayEvent<E> arrayEvent = array.getArrayEvent();
		this.updates.beginEvent();
		for (final ArrayEventElement<E> eventElement : arrayEvent) {
			final ArrayEventType type = eventElement.getType();
			final int index = eventElement.getIndex();
			final E value = eventElement.getValue();
			if (type == ArrayEventType.ADDED) {
				this.updates.elementInserted(index, value);
			} else if (type == ArrayEventType.UPDATED) {
				this.updates.elementUpdated(index, value, array.get(index));
			} else if (type == ArrayEventType.DELETED) {
				this.updates.elementDeleted(index, value);
			} else {
				throw new IllegalStateException("Unknown ArrayEventType: " + type);
			}
		}
		this.updates.commitEvent();
	}

	@Override
	public E get(final int index) {
		return getArray().get(index);
	}

	@SuppressWarnings("unchecked")
	protected Array<E> getArray() {
		// Not cached, so every read sees the current property value.
		return (Array<E>) Utils.getProperty(this.parent, this.property);
	}

	public Object getParent() {
		return this.parent;
	}

	public String getProperty() {
		return this.property;
	}

	@Override
	public E remove(final int index) {
		Array<E> array = getArray();
		// The old element is read before deleting, since the new array no longer holds it.
		final E old = array.get(index);
		setArray(array.delete(new int[] { index }));
		return old;
	}

	@Override
	public E set(final int index, final E value) {
		Array<E> array = getArray();
		final E old = array.get(index);
		setArray(array.update(index, value));
		return old;
	}

	protected void setArray(final Array<E> array) {
		Utils.setProperty(this.parent, this.property, array);
	}

	@Override
	public int size() {
		return getArray().length();
	}

}
