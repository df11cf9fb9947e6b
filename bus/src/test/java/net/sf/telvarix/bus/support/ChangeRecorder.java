/*
 * Test subscriber that records the text of each property-change message published on the bus, in
 * arrival order. It subscribes itself in its constructor, so a test only needs to create it after
 * clearing the bus.
 */
package net.sf.telvarix.bus.support;

import java.util.ArrayList;
import java.util.List;

import net.sf.telvarix.bus.Bus;

/**
 * Test subscriber recording the property changes published on the bus, as
 * <code>[Bean.property=value]</code>.
 */
public class ChangeRecorder extends AbstractClassSubscriber<PropertyChangeMessage> {

    public final List<String> changes = new ArrayList<String>();

    public ChangeRecorder() {
        super(PropertyChangeMessage.class);
        Bus.get().subscribe(this);
    }

    @Override
    public String getExecutionDescription() {
        return "Records";
    }

    @Override
    public void receive(PropertyChangeMessage message) {
        changes.add(message.toString());
    }

}
