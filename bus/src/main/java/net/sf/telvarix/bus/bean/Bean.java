package net.sf.telvarix.bus.bean;

/**
 * Base of the beans. A setter calls
 * <code>getBeanNotificationSupport().notify(name, oldValue, newValue)</code>.
 */
public abstract class Bean implements IBean {

    private final BeanNotificationSupport beanNotificationSupport = new BeanNotificationSupport(this);

    /**
     * Buffers the notifications until the mode is set back to
     * {@link NotificationMode#NORMAL}.
     */
    public void bufferedNotification() {
        beanNotificationSupport.setNotificationMode(NotificationMode.BUFFERED);
    }

    @Override
    public BeanNotificationSupport getBeanNotificationSupport() {
        return beanNotificationSupport;
    }

}
