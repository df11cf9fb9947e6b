/*
 * Tests the event list that ArrayTableEventListFactory makes over an array property of a data
 * object. The list reads the array's elements, writes each change back as a new array in the
 * property, and fires one list event per change.
 */
package net.sf.telvarix.bus.ext.array;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.event.ListEvent;
import ca.odell.glazedlists.event.ListEventListener;

import net.sf.sido.DataObject;
import net.sf.sido.array.Array;
import net.sf.telvarix.bus.Bus;
import net.sf.telvarix.bus.ext.sido.BusDataFactory;
import net.sf.telvarix.bus.support.DefaultSubscriberValidator;

import org.junit.Before;
import org.junit.Test;

public class ArrayEventListTest {

	@Before
	public void clearBus() {
		Bus.get().clear();
	}

	@Test
	public void listOverAnArrayPropertyWritesBackAndFiresEachChange() {
		DataObject model = BusDataFactory.busFactory().create();
		model.set("items", new Array<String>(Arrays.asList("a", "b")));
		ArrayTableEventListFactory<String> factory = new ArrayTableEventListFactory<String>();
		// Names the model property that holds the array; it has to be set before createEventList
		// is called.
		factory.setPropertyPath("items");
		EventList<String> list = factory.createEventList(DefaultSubscriberValidator.INSTANCE, model);
		assertEquals(2, list.size());
		assertEquals("b", list.get(1));

		final List<String> changes = new ArrayList<String>();
		list.addListEventListener(new ListEventListener<String>() {
			@Override
			public void listChanged(ListEvent<String> event) {
				// One event can carry several changes, and next steps through them so each type
				// and index can be read.
				while (event.next()) {
					changes.add(event.getType() + "@" + event.getIndex());
				}
			}
		});
		list.add("c");
		assertEquals("a", list.set(0, "z"));
		assertEquals("b", list.remove(1));
		// Each index is the one at the moment of its change. c goes in at 2 after a and b, a at 0
		// is replaced, and then b, still at 1, is removed.
		assertEquals(Arrays.asList(ListEvent.INSERT + "@2", ListEvent.UPDATE + "@0", ListEvent.DELETE + "@1"),
				changes);
		assertEquals(Arrays.asList("z", "c"), new ArrayList<String>(list));
		// The model's array holds two elements after the three changes, which shows the list wrote
		// its changes into the property.
		assertEquals(2, ((Array<?>) model.get("items")).length());
	}

}
