/*
 * Has no logic of its own: ComponentUtil.load finds it through its @DCMFactory mark and builds
 * instances through the inherited create.
 */
package lannovo.dcm.samples.stateful;

import lannovo.annotation.DCMFactory;
import lannovo.annotation.PersistenceType;
import lannovo.dcm.ComponentFactory;
import lannovo.exception.RemoteException;

/**
 * Factory of the stateful Place component, declared stateful, replicated and container-persistent.
 */
@DCMFactory(id="d48102af-f8d9-47f9-ae92-920316936a15", stateful=true, persistent=PersistenceType.CONTAINER, replicated=true, url="p2p://place-stateful.deim.etse.urv.es")
public class PlaceFactory extends ComponentFactory {
    /**
     * ComponentUtil.load calls this constructor through getConstructor(String.class), passing the
     * annotation's url, so this signature must stay.
     */
    public PlaceFactory(String componentURL) throws RemoteException {
        super(componentURL);
    }
}
