package net.sf.telvarix.bus.ext.sido;

import net.sf.sido.DataFactory;
import net.sf.sido.DataObjectController;
import net.sf.sido.support.DataFactories;
import net.sf.sido.support.PropertyDataObjectController;

/**
 * Factory for SDO data objects that have some extensions for the bus.
 */
public class BusDataFactory {

	public static DataFactory busFactory() {
		// Both controllers are given to the factory, the property controller first.
		return DataFactories.factory(new DataObjectController[] { new PropertyDataObjectController(),
				new BusDataObjectController() });
	}

}
