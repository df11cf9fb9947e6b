package net.sf.telvarix.gui.field.table.support;

import ca.odell.glazedlists.EventList;

import net.sf.telvarix.bus.SubscriberValidator;

/**
 * Factory of the event list of a table, over a property of its model.
 *
 * @param <E>
 *            Element type
 */
public abstract class AbstractPropertyBasedTableEventListFactory<E> {

	private String propertyPath;

	/**
	 * Creates the event list over the property of the model.
	 *
	 * @param validator
	 *            Filter on event publication
	 * @param model
	 *            Model holding the property
	 * @return Event list
	 */
	public abstract EventList<E> createEventList(SubscriberValidator validator, Object model);

	public String getPropertyPath() {
		return this.propertyPath;
	}

	public void setPropertyPath(String propertyPath) {
		this.propertyPath = propertyPath;
	}

}
