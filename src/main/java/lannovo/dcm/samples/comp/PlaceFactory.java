/*
 * Factory for the place component, which its DCMFactory annotation registers as not stateful,
 * container-persistent and replicated. Both createInstance overloads print a trace line and then
 * hand the request to ComponentFactory unchanged.
 */
package lannovo.dcm.samples.comp;

import lannovo.annotation.DCMFactory;
import lannovo.annotation.PersistenceType;
import lannovo.dcm.ComponentFactory;
import lannovo.dcm.ComponentInterface;
import lannovo.dcm.InterfaceNotFoundException;
import lannovo.exception.RemoteException;

/**
 * TestMultipleComponents looks this factory up with the same url given here.
 */
@DCMFactory(id="11a01d82-e4f7-432e-b299-f59cd1839201", stateful=false, persistent=PersistenceType.CONTAINER, replicated=true, url="p2p://place-comp.deim.etse.urv.es")
public class PlaceFactory extends ComponentFactory {
    /**
     * The component URL goes straight to the base class, which may throw RemoteException.
     */
    public PlaceFactory(String componentURL) throws RemoteException {
        super(componentURL);
    }

    @Override
    public ComponentInterface createInstance(String interf, String instance) throws InterfaceNotFoundException, RemoteException {
        // The trace line is printed before delegating, so it appears even when the base call then
        // fails.
        System.out.println("[PlaceFactory] - Trying to create instance without arguments...");
        return super.createInstance(interf, instance);
    }

    @Override
    public ComponentInterface createInstance(String interf, String instance, Object... args) throws InterfaceNotFoundException, RemoteException {
        System.out.println("[PlaceFactory] - Trying to create instance with arguments...");
        return super.createInstance(interf, instance, args);
    }
}
