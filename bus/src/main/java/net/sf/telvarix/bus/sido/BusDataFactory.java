package net.sf.telvarix.bus.sido;

import net.sf.sido.DataFactory;
import net.sf.sido.DataObjectController;
import net.sf.sido.support.DataFactories;
import net.sf.sido.support.PropertyDataObjectController;

/**
 * Data factory with property encapsulation, publishing property changes.
 *
 * @see PropertyDataObjectController
 * @see BusDataObjectController
 */
public class BusDataFactory {

    /**
     * Creates a new factory with property encapsulation, publishing property
     * changes.
     *
     * @return Data factory
     * @see PropertyDataObjectController
     * @see BusDataObjectController
     */
    public static DataFactory busFactory() {
        // Each call builds a new factory with its own controller instances. The bus controller is
        // what publishes property changes of the created data objects.
        return DataFactories.factory(new DataObjectController[] {
                new PropertyDataObjectController(),
                new BusDataObjectController()
                });
    }

}
