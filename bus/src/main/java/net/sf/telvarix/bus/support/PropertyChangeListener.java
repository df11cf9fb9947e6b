package net.sf.telvarix.bus.support;

/**
 * Listener on property changes.
 *
 * @see PropertyChangeSubscriber
 */
public interface PropertyChangeListener {

    /**
     * On a property change.
     *
     * @param message
     *            The property change message.
     */
    void onChange(PropertyChangeMessage message);

}
