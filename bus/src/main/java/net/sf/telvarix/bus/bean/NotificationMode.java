package net.sf.telvarix.bus.bean;

/**
 * Various notification modes.
 * 
 */
public enum NotificationMode {
	/**
	 * Notifications are fired when a property changes.
	 */
	NORMAL,

	/**
	 * Notifications are stopped for this bean.
	 */
	STOPPED,

	/**
	 * Notifications are buffered for this bean.
	 */
	BUFFERED;
}
