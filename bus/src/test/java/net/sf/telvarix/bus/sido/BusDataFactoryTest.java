/*
 * Tests that data objects from the bus data factory publish each property change on the bus twice
 * over: once for the object itself, and again for each parent reached through parent links, with a
 * longer property path each time. A parent that is a bean publishes through its own notification
 * support, so it follows that bean's mode.
 */
package net.sf.telvarix.bus.sido;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import net.sf.sido.DataFactory;
import net.sf.sido.DataObject;
import net.sf.sido.ParentLink;
import net.sf.telvarix.bus.Bus;
import net.sf.telvarix.bus.bean.NotificationMode;
import net.sf.telvarix.bus.bean.Person;
import net.sf.telvarix.bus.support.ChangeRecorder;
import net.sf.telvarix.util.Utils;

import org.junit.Before;
import org.junit.Test;

public class BusDataFactoryTest {

    private final DataFactory factory = BusDataFactory.busFactory();

    private final DataObject address = factory.create();

    private ChangeRecorder recorder;

    @Before
    public void clearBus() {
        Bus.get().clear();
        recorder = new ChangeRecorder();
    }

    @Test
    public void publishesOnTheObjectAndPrefixedOnEachParent() {
        DataObject person = factory.create();
        DataObject company = factory.create();
        // Setting a data object as a property value is expected to link it to its holder, so these
        // two sets build the chain address, person, company.
        company.set("boss", person);
        person.set("address", address);
        // The two sets above publish their own changes; clearing here keeps only the messages of
        // the city set.
        recorder.changes.clear();
        Utils.setProperty(company, "boss.address.city", "Paris");
        assertEquals("Paris", address.get("city"));
        // One message per level, innermost first. The path grows by the parent's property name at
        // each step: city, then address.city, then boss.address.city.
        assertEquals(Arrays.asList("[DataObject.city=Paris]", "[DataObject.address.city=Paris]",
                "[DataObject.boss.address.city=Paris]"), recorder.changes);
    }

    @Test
    public void notifiesABeanParentThroughItsNotificationSupport() {
        Person person = new Person();
        // The parent link is set by hand, because a bean is not a data object and no set links the
        // two.
        address.setParentLink(new ParentLink(person, "address"));
        person.bufferedNotification();
        address.set("city", "Paris");
        // The bean is buffered, so only the data object's own message is out yet. The prefixed
        // message follows when the bean returns to NORMAL.
        assertEquals(Arrays.asList("[DataObject.city=Paris]"), recorder.changes);
        person.getBeanNotificationSupport().setNotificationMode(NotificationMode.NORMAL);
        assertEquals(Arrays.asList("[DataObject.city=Paris]", "[Person.address.city=Paris]"), recorder.changes);
    }

}
