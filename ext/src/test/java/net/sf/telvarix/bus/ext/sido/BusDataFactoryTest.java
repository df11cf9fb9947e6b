/*
 * Tests that a data object from the bus data factory publishes a property change on the bus for
 * itself. It then publishes it once more for the data object holding it, with the holding property
 * name as a prefix.
 */
package net.sf.telvarix.bus.ext.sido;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.sido.DataFactory;
import net.sf.sido.DataObject;
import net.sf.telvarix.bus.Bus;
import net.sf.telvarix.bus.support.AbstractClassSubscriber;
import net.sf.telvarix.bus.support.PropertyChangeMessage;

import org.junit.Test;

public class BusDataFactoryTest {

	@Test
	public void publishesOnTheObjectAndPrefixedOnItsParent() {
		Bus.get().clear();
		final List<String> changes = new ArrayList<String>();
		Bus.get().subscribe(new AbstractClassSubscriber<PropertyChangeMessage>(PropertyChangeMessage.class) {
			@Override
			public String getExecutionDescription() {
				return "Records";
			}

			@Override
			public void receive(PropertyChangeMessage message) {
				changes.add(message.toString());
			}
		});
		DataFactory factory = BusDataFactory.busFactory();
		DataObject person = factory.create();
		DataObject address = factory.create();
		person.set("address", address);
		// Drops the message from setting address into person, keeping only those of the city set.
		changes.clear();
		address.set("city", "Paris");
		// The first message is for address itself. The second is for person, whose path
		// address.city is the parent property followed by city.
		assertEquals(Arrays.asList("[DataObject.city=Paris]", "[DataObject.address.city=Paris]"), changes);
	}

}
