/*
 * Stand-in for the net.sf.sido data-object library, which no registry serves: only the members
 * that this project calls, written from its callers.
 */
package net.sf.sido.support;

import java.util.Arrays;
import java.util.List;

import net.sf.sido.DataFactory;
import net.sf.sido.DataObject;
import net.sf.sido.DataObjectController;

/**
 * Makes data factories.
 */
public class DataFactories {

    /**
     * @return A factory whose data objects run the given controllers, in order
     */
    public static DataFactory factory(DataObjectController[] controllers) {
        final List<DataObjectController> list = Arrays.asList(controllers.clone());
        return new DataFactory() {
            @Override
            public DataObject create() {
                return new DataObject(list);
            }
        };
    }

}
