/*
 * Tests the notification modes of a bean. Each test changes a Person's name under some mode, then
 * checks which property-change messages reached a ChangeRecorder on the bus, and when. The bus is
 * cleared before each test and a new recorder then subscribes.
 */
package net.sf.telvarix.bus.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;

import net.sf.telvarix.bus.Bus;
import net.sf.telvarix.bus.support.ChangeRecorder;

import org.junit.Before;
import org.junit.Test;

public class BeanTest {

    private final Person person = new Person();

    private ChangeRecorder recorder;

    @Before
    public void clearBus() {
        // Clearing has to come before the recorder is created, because the recorder's constructor
        // subscribes it to the bus.
        Bus.get().clear();
        recorder = new ChangeRecorder();
    }

    @Test
    public void notificationModes() {
        BeanNotificationSupport support = person.getBeanNotificationSupport();
        person.setName("normal");
        support.setNotificationMode(NotificationMode.STOPPED);
        person.setName("stopped");
        support.setNotificationMode(NotificationMode.BUFFERED);
        person.setName("first");
        person.setName("second");
        // So far only the change made in NORMAL mode was published. The STOPPED change is expected
        // to be lost, and the two BUFFERED changes are held back.
        assertEquals(Arrays.asList("[Person.name=normal]"), recorder.changes);
        support.setNotificationMode(NotificationMode.NORMAL);
        // Going back to NORMAL is expected to publish the buffered changes after the earlier one,
        // in the order they were made.
        assertEquals(Arrays.asList("[Person.name=normal]", "[Person.name=first]", "[Person.name=second]"),
                recorder.changes);
    }

    @Test
    public void stoppingDropsTheBufferedChanges() {
        person.bufferedNotification();
        person.setName("dropped");
        // Switching to STOPPED while changes are buffered is expected to drop them, so coming back
        // to NORMAL publishes nothing.
        person.getBeanNotificationSupport().setNotificationMode(NotificationMode.STOPPED);
        person.getBeanNotificationSupport().setNotificationMode(NotificationMode.NORMAL);
        assertEquals(Collections.emptyList(), recorder.changes);
    }

    @Test
    public void bufferedFactoryReturnsTheBeanBuffered() {
        // The factory is expected to hand back the same instance, now in buffered mode, as the two
        // assertions below show.
        assertSame(person, new BufferedBeanFactory<Person>().create(person));
        person.setName("kept");
        assertEquals(Collections.emptyList(), recorder.changes);
        person.getBeanNotificationSupport().setNotificationMode(NotificationMode.NORMAL);
        assertEquals(Arrays.asList("[Person.name=kept]"), recorder.changes);
    }

}
