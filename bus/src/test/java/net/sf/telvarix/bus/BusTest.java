/*
 * Tests the shared bus for ordering, filtering, error handling, removal of invalid subscribers,
 * logging and JMX access. Every test uses the one Bus instance, so the bus is cleared before each
 * test and its log reset after it. The recorder helper builds String subscribers that record
 * "name:message" into received. A recorder rejects messages starting with "not " followed by its
 * name, and its receive throws on messages starting with "fail".
 */
package net.sf.telvarix.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import net.sf.telvarix.bus.jmx.IJmxBusBean;
import net.sf.telvarix.bus.subscriber.LogSubscriber;
import net.sf.telvarix.bus.support.AbstractClassSubscriber;
import net.sf.telvarix.bus.support.AbstractTextBusLog;
import net.sf.telvarix.bus.support.AndSubscriberValidator;
import net.sf.telvarix.bus.support.DefaultBusLog;
import net.sf.telvarix.bus.support.DefaultSubscriberValidator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BusTest {

    private final Bus bus = Bus.get();

    private final List<String> received = new ArrayList<String>();

    private final List<String> logLines = new ArrayList<String>();

    /**
     * Flipped by a test to make the switchable validator, and any subscriber or AND validator
     * built on it, invalid.
     */
    private final AtomicBoolean valid = new AtomicBoolean(true);

    /**
     * Valid while {@link #valid} is set.
     */
    private final SubscriberValidator switchable = new SubscriberValidator() {
        @Override
        public String getValidatorDescription() {
            return "Switchable";
        }

        @Override
        public boolean isValid() {
            return valid.get();
        }
    };

    /**
     * The bus is a singleton, so subscriptions from an earlier test would otherwise still receive
     * messages.
     */
    @Before
    public void clearBus() {
        bus.clear();
    }

    @After
    public void resetLog() {
        bus.setBusLog(new DefaultBusLog());
    }

    private Subscriber<String> recorder(final String name, SubscriberValidator validator) {
        return new AbstractClassSubscriber<String>(String.class, validator) {
            @Override
            protected boolean acceptMessage(String message) {
                return !message.startsWith("not " + name);
            }

            @Override
            public String getExecutionDescription() {
                return name;
            }

            @Override
            public void receive(String message) {
                // Throws before recording, so a "fail" message never appears in received but shows
                // up in the log as an error.
                if (message.startsWith("fail")) {
                    throw new IllegalStateException("failed " + name);
                }
                received.add(name + ":" + message);
            }
        };
    }

    private Subscriber<String> recorder(String name) {
        return recorder(name, DefaultSubscriberValidator.INSTANCE);
    }

    private void logToLines() {
        bus.setBusLog(new AbstractTextBusLog() {
            @Override
            protected void log(String text) {
                logLines.add(text);
            }
        });
    }

    @Test
    public void deliversByPriorityToTheSubscribersOfTheMessageClassThatAccept() {
        bus.subscribe(recorder("low"), Priority.LOW);
        bus.subscribe(recorder("normal"));
        bus.subscribe(recorder("highest"), Priority.HIGHEST);
        bus.subscribe(recorder("second"));
        bus.subscribe(new AbstractClassSubscriber<Integer>(Integer.class) {
            @Override
            public String getExecutionDescription() {
                return "integers";
            }

            @Override
            public void receive(Integer message) {
                received.add("integer:" + message);
            }
        });
        // Traced result: highest first, then normal and second in their registration order, then
        // low; the Integer subscriber never sees a String.
        bus.publish("m");
        // Only "normal" rejects this message, so it is missing from the second batch while the
        // others still get it.
        bus.publish("not normal");
        assertEquals(Arrays.asList("highest:m", "normal:m", "second:m", "low:m",
                "highest:not normal", "second:not normal", "low:not normal"), received);
    }

    @Test
    public void dropsInvalidSubscribersAndServesTheOthersAfterAnError() {
        logToLines();
        Subscriber<String> validated = recorder("validated", switchable);
        bus.subscribe(recorder("first"), Priority.HIGH);
        bus.subscribe(validated);
        // Both subscribers accept and then throw, so nothing is recorded and the error of
        // validated is logged.
        bus.publish("fail");
        bus.publish("a");
        valid.set(false);
        // Delivery reaches first, then finds validated invalid and removes it, which leaves one
        // subscription.
        bus.publish("b");
        assertEquals(Arrays.asList("first:a", "validated:a", "first:b"), received);
        assertTrue(logLines.contains("Treatment of fail by " + validated + " has generated error failed validated"));
        assertEquals(1, bus.getBusInfo().getSubscriptionCount());
    }

    @Test
    public void unsubscribeStopsDelivery() {
        Subscriber<String> subscriber = recorder("s");
        bus.subscribe(subscriber, Priority.HIGHEST);
        bus.publish("a");
        bus.unsubscribe(subscriber);
        bus.publish("b");
        assertEquals(Arrays.asList("s:a"), received);
        assertEquals(0, bus.getBusInfo().getSubscriptionCount());
    }

    @Test
    public void andValidatorIsValidWhileAllAre() {
        AndSubscriberValidator validator = new AndSubscriberValidator(DefaultSubscriberValidator.INSTANCE, switchable);
        // The expected text is the two validator descriptions joined by " & ".
        assertEquals("Always & Switchable", validator.getValidatorDescription());
        assertTrue(validator.isValid());
        valid.set(false);
        assertFalse(validator.isValid());
    }

    @Test
    public void textLogHasALineForEachEvent() {
        logToLines();
        Subscriber<String> subscriber = recorder("s");
        bus.subscribe(subscriber);
        bus.publish("a");
        bus.publish("fail");
        // No Integer subscriber exists, so this produces the "no subscription" line after the
        // received line.
        bus.publish(1);
        bus.unsubscribe(subscriber);
        assertEquals(Arrays.asList(
                "Registration of " + subscriber,
                "a is received on the bus",
                "a accepted by " + subscriber,
                "fail is received on the bus",
                "fail accepted by " + subscriber,
                "Treatment of fail by " + subscriber + " has generated error failed s",
                "1 is received on the bus",
                "There is no subscription on the bus for message 1",
                "Unregistration of " + subscriber), logLines);
    }

    @Test
    public void defaultLogAndLogSubscriberWriteToStandardError() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard error is swapped for a buffer and restored in the finally block, so a failing
        // assertion cannot leave it redirected.
        System.setErr(new PrintStream(out, true));
        LogSubscriber logSubscriber = new LogSubscriber();
        try {
            bus.subscribe(recorder("s"));
            // The default log is expected to print nothing for an ordinary delivery, while the
            // following "fail" error does print.
            bus.publish("quiet");
            bus.publish("fail");
            logSubscriber.enable();
            // Only messages published while the log subscriber is enabled are expected in the
            // output, prefixed with "BUS ".
            bus.publish("logged");
            logSubscriber.disable();
            bus.publish("unlogged");
        } finally {
            System.setErr(err);
        }
        String text = out.toString();
        assertFalse(text.contains("quiet"));
        assertTrue(text.contains("Treatment of fail by"));
        assertTrue(text.contains("BUS logged"));
        assertFalse(text.contains("unlogged"));
    }

    @Test
    public void busInfoCountsSubscriptionsPerClassAndPendingMessages() throws Exception {
        long before = System.currentTimeMillis();
        final List<Integer> pending = new ArrayList<Integer>();
        bus.subscribe(recorder("a"));
        bus.subscribe(recorder("b"));
        bus.subscribe(new AbstractClassSubscriber<Integer>(Integer.class) {
            @Override
            public String getExecutionDescription() {
                return "pending";
            }

            @Override
            public void receive(Integer message) {
                // Read during receive, so the publish call in progress makes the count 1.
                pending.add(bus.getBusInfo().getPendingMessages());
            }
        });
        bus.publish(1);
        assertEquals(Arrays.asList(1), pending);

        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("net.sf.telvarix:type=Bus");
        // Exposes the bus as a standard MBean through IJmxBusBean, so the "BusInfo" attribute and
        // the "clear" operation map to getBusInfo and clear.
        server.registerMBean(new StandardMBean(Bus.get(), IJmxBusBean.class), name);
        try {
            IBusInfo info = (IBusInfo) server.getAttribute(name, "BusInfo");
            assertEquals(3, info.getSubscriptionCount());
            // Zero here because no publish is running when the attribute is read.
            assertEquals(0, info.getPendingMessages());
            // String comes first because its two subscriptions were registered before the Integer
            // one at the same priority.
            ISubscriptionClassInfo strings = info.getSubscriptionClassInfos().get(0);
            assertEquals(String.class, strings.getMessageClass());
            assertEquals(2, strings.getSubscriptionInfos().size());
            assertTrue(strings.getSubscriptionInfos().get(1).getRegistrationTime() >= before);
            assertEquals(Integer.class, info.getSubscriptionClassInfos().get(1).getMessageClass());
            server.invoke(name, "clear", null, null);
        } finally {
            // Unregistered in the finally block so the name is free for any later registration in
            // the same JVM.
            server.unregisterMBean(name);
        }
        // Checks directly on the bus that the clear invoked through JMX emptied the shared
        // subscription set.
        assertEquals(0, bus.getBusInfo().getSubscriptionCount());
    }

}
