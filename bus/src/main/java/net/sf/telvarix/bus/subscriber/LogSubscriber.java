/*
 * Subscribes to every message and writes each one to the debug log. Acceptance and validity are
 * unconditional. The enable and disable methods register or remove this instance on the bus
 * returned by Bus.get(), so calls should be paired on the same object.
 */
package net.sf.telvarix.bus.subscriber;

import net.sf.telvarix.bus.Bus;
import net.sf.telvarix.bus.Subscriber;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A logger subscriber that logs all messages on the bus.
 * 
 */
public class LogSubscriber implements Subscriber<Object> {

	private static final Logger log = LoggerFactory.getLogger(LogSubscriber.class);

	@Override
	public boolean accept(Object message) {
		return true;
	}

	public void disable() {
		Bus.get().unsubscribe(this);
	}

	public void enable() {
		Bus.get().subscribe(this);
	}

	@Override
	public String getExecutionDescription() {
		return "Logs";
	}

	@Override
	public Class<Object> getMessageClass() {
		return Object.class;
	}

	@Override
	public String getTriggerDescription() {
		return "Any message";
	}

	@Override
	public String getValidatorDescription() {
		return "Always";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void receive(Object message) {
		// The guard skips formatting the message string when debug logging is off.
		if (log.isDebugEnabled()) {
			log.debug(String.format("BUS %s", message));
		}
	}

}
