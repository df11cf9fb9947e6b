package net.sf.telvarix.bus.bean;

/**
 * Bean whose property changes go through a {@link BeanNotificationSupport}.
 */
public interface IBean {

    /**
     * @return The notification support of this bean
     */
    BeanNotificationSupport getBeanNotificationSupport();

}
