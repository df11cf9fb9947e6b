/*
 * Tests how PropertyChangeSupport ties code to bean properties. It covers running a Runnable on a
 * change of one property, copying one property into another one way, keeping two properties equal
 * both ways, cancelling a change from a listener, and matching a subscribed object through
 * Identifiable. The tests share two Person beans and a counter of runs, and the bus is cleared
 * before each one.
 */
package net.sf.telvarix.bus.support;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import net.sf.sido.common.Identifiable;
import net.sf.telvarix.bus.Bus;
import net.sf.telvarix.bus.SubscriberValidator;
import net.sf.telvarix.bus.bean.Person;

import org.junit.Before;
import org.junit.Test;

public class PropertyChangeSupportTest {

    private final SubscriberValidator always = DefaultSubscriberValidator.INSTANCE;

    private final Person ann = new Person();

    private final Person bob = new Person();

    private final AtomicInteger runs = new AtomicInteger();

    private final Runnable counter = new Runnable() {
        @Override
        public void run() {
            runs.incrementAndGet();
        }
    };

    @Before
    public void clearBus() {
        Bus.get().clear();
    }

    @Test
    public void subscribeRunsOnAChangeOfThatBeanProperty() {
        ChangeRecorder recorder = new ChangeRecorder();
        PropertyChangeSupport.subscribe(always, ann, "name", counter);
        ann.setName("Ann");
        ann.setAddress("Paris");
        bob.setName("Bob");
        // Only ann's name change counts. Her address change is another property and bob's name
        // change is another bean, yet all three changes are published.
        assertEquals(1, runs.get());
        assertEquals(Arrays.asList("[Person.name=Ann]", "[Person.address=Paris]", "[Person.name=Bob]"),
                recorder.changes);
    }

    @Test
    public void connectOneWayCopiesNowAndOnEachChange() {
        ann.setName("Ann");
        // connectOneWayAndUpdate copies the source value at once and then on each change of it.
        // Changes of the target do not flow back, as the last assertion checks.
        PropertyChangeSupport.connectOneWayAndUpdate(always, ann, "name", bob, "name");
        assertEquals("Ann", bob.getName());
        ann.setName("Anna");
        assertEquals("Anna", bob.getName());
        bob.setName("Bob");
        assertEquals("Anna", ann.getName());
    }

    @Test
    public void bothWayKeepsTheTwoPropertiesEqualWithoutLooping() {
        ChangeRecorder recorder = new ChangeRecorder();
        Bus.get().subscribe(new BothWayPropertyChangeSubscriber(always, ann, "name", bob, "address"));
        ann.setName("Ann");
        assertEquals("Ann", bob.getAddress());
        bob.setAddress("Paris");
        assertEquals("Paris", ann.getName());
        // Each change gives exactly one echo on the other side: ann's name sets bob's address, and
        // bob's address sets ann's name. That makes four messages rather than an endless loop.
        assertEquals(Arrays.asList("[Person.name=Ann]", "[Person.address=Ann]", "[Person.address=Paris]",
                "[Person.name=Paris]"), recorder.changes);
    }

    @Test
    public void cancelPutsTheOldValueBack() {
        ann.setName("Ann");
        Bus.get().subscribe(new PropertyChangeSubscriber("Refuses empty names", always, ann, "name",
                new PropertyChangeListener() {
                    @Override
                    public void onChange(PropertyChangeMessage message) {
                        if ("".equals(message.getPropertyValue())) {
                            // Cancelling is expected to put the old value back, so the name stays
                            // "Ann" instead of becoming empty.
                            message.cancel();
                        }
                    }
                }));
        ann.setName("");
        assertEquals("Ann", ann.getName());
    }

    @Test
    public void identifiableBeanMatchesWhatItIsSameAs() {
        Identifiable annById = new Identifiable() {
            @Override
            public boolean isSameAs(Object o) {
                return "ann".equals(o);
            }
        };
        // The subscription is on the plain string "ann", not on a bean. A changing object matches
        // it when it is Identifiable and says it is the same.
        PropertyChangeSupport.subscribe(always, "ann", "name", counter);
        PropertyChangeSupport.change(annById, "name", null, "Ann");
        PropertyChangeSupport.change(bob, "name", null, "Bob");
        // Only annById matches, because bob is neither Identifiable nor the string, so the counter
        // shows one run.
        assertEquals(1, runs.get());
    }

}
