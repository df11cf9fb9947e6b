/*
 * Creates a new ArrayEventList for each model and validator it is given, using the inherited
 * property path as the name of the array property.
 */
package net.sf.telvarix.bus.ext.array;

import ca.odell.glazedlists.EventList;

import net.sf.telvarix.bus.SubscriberValidator;
import net.sf.telvarix.gui.field.table.support.AbstractPropertyBasedTableEventListFactory;

public class ArrayTableEventListFactory<E> extends AbstractPropertyBasedTableEventListFactory<E> {

	@Override
	public EventList<E> createEventList(final SubscriberValidator validator, final Object model) {
		return new ArrayEventList<E>(validator, model, getPropertyPath());
	}

}
