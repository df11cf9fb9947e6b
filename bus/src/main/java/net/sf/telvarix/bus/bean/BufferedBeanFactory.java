/*
 * Decorates another data factory, so each bean it creates is switched to buffered notification
 * before it is returned. The inner factory defaults to an identity factory and can be replaced
 * through the setter.
 */
package net.sf.telvarix.bus.bean;

import net.sf.telvarix.util.factory.DataFactory;
import net.sf.telvarix.util.factory.IdentityDataFactory;

/**
 * Creates a bean in a buffered notification mode.
 */
public class BufferedBeanFactory<B extends Bean> implements DataFactory<B> {

	private DataFactory<B> dataFactory = (DataFactory) new IdentityDataFactory();

	@Override
	public B create(Object context) {
		B bean = this.dataFactory.create(context);
		bean.bufferedNotification();
		return bean;
	}

	public DataFactory<B> getDataFactory() {
		return this.dataFactory;
	}

	public void setDataFactory(DataFactory<B> dataFactory) {
		this.dataFactory = dataFactory;
	}

}
