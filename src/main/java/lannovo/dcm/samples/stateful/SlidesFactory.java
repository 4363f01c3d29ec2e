/*
 * Finds its implementations only in the jar it is deployed from; the class itself names none.
 */
package lannovo.dcm.samples.stateful;

import lannovo.annotation.DCMFactory;
import lannovo.annotation.PersistenceType;
import lannovo.dcm.ComponentFactory;
import lannovo.exception.RemoteException;

/**
 * Factory of the stateful Slides component, declared stateful, replicated and container-persistent.
 */
@DCMFactory(id="0f2e30a8-2708-406d-8b69-2139d242931b", stateful=true, persistent=PersistenceType.CONTAINER, replicated=true, url="p2p://slides-stateful.deim.etse.urv.es")
public class SlidesFactory extends ComponentFactory {
    /**
     * ComponentUtil.load calls this constructor through getConstructor(String.class), so this
     * signature must stay.
     */
    public SlidesFactory(String componentURL) throws RemoteException {
        super(componentURL);
    }
}
