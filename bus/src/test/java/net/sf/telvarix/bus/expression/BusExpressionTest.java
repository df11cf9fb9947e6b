/*
 * Tests text expressions evaluated against a context object. ${...} tokens read property paths of
 * the context, and #{bundle:key} tokens read a resource bundle in a given locale. The context
 * mixes a Person bean with a data object from the bus data factory, so that changes on the bus can
 * be followed by the expression.
 */
package net.sf.telvarix.bus.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import net.sf.sido.DataObject;
import net.sf.telvarix.bus.Bus;
import net.sf.telvarix.bus.SubscriberValidator;
import net.sf.telvarix.bus.bean.Person;
import net.sf.telvarix.bus.sido.BusDataFactory;
import net.sf.telvarix.bus.support.DefaultSubscriberValidator;

import org.junit.Before;
import org.junit.Test;

public class BusExpressionTest {

    private final SubscriberValidator always = DefaultSubscriberValidator.INSTANCE;

    @Before
    public void clearBus() {
        Bus.get().clear();
    }

    @Test
    public void followsTheChangesOfItsContext() {
        // The address comes from the bus data factory, so that it publishes its own property
        // changes too.
        DataObject address = BusDataFactory.busFactory().create();
        address.set("city", "Paris");
        Person person = new Person();
        person.setName("Ann");
        person.setAddress(address);
        BusExpression expression = new BusExpression(always, person, "Hello ${name} from ${address.city}");
        assertEquals("Hello Ann from Paris", expression.getValue());

        Person label = new Person();
        // connect is expected to copy the expression's value into label's name now and on each
        // later change of that value.
        expression.connect(always, label, "name");
        final AtomicInteger runs = new AtomicInteger();
        expression.subscribe(always, new Runnable() {
            @Override
            public void run() {
                runs.incrementAndGet();
            }
        });
        person.setName("Bob");
        assertEquals("Hello Bob from Paris", expression.getValue());
        assertEquals("Hello Bob from Paris", label.getName());
        // There is one run for the single name change, since the subscriber is told once per
        // change of the expression.
        assertEquals(1, runs.get());
    }

    @Test
    public void aValueOnANullStepGivesEmptyText() {
        // address is null on a new Person, so the path stops at that step and the token gives
        // empty text instead of failing.
        assertEquals("City: ", new BusExpression(always, new Person(), "City: ${address.city}").getValue());
    }

    @Test
    public void constantExpression() {
        // With no context, ${name} has nothing to read. The expression is therefore not variable
        // and the token gives empty text, leaving "Hello ".
        BusExpression expression = new BusExpression("Hello ${name}");
        assertFalse(expression.isVariable());
        assertEquals("Hello ", expression.getValue());
    }

    @Test
    public void keyTokenReadsTheBundleInTheLocale() {
        assertEquals("Bonjour Ann!", new BusExpression(Locale.FRENCH, always, new Person() {
            {
                setName("Ann");
            }
        }, "#{messages:greeting} ${name}!").getValue());
        // The same key read in English gives the English text, which shows the bundle follows the
        // locale argument.
        assertEquals("Hello", new BusExpression(Locale.ENGLISH, "#{messages:greeting}").getValue());
    }

}
