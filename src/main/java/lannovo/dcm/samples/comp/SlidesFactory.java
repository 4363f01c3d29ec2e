/*
 * Factory for the slides component, registered by its DCMFactory annotation as not stateful,
 * container-persistent and replicated. Both createInstance overloads print a trace line and defer
 * to ComponentFactory.
 */
package lannovo.dcm.samples.comp;

import lannovo.annotation.DCMFactory;
import lannovo.annotation.PersistenceType;
import lannovo.dcm.ComponentFactory;
import lannovo.dcm.ComponentInterface;
import lannovo.dcm.InterfaceNotFoundException;
import lannovo.exception.RemoteException;

/**
 * TestMultipleComponents uses the same url to find this factory and later to undeploy it.
 */
@DCMFactory(id="7cbc3a28-241b-4d00-b42c-8043677c308c", stateful=false, persistent=PersistenceType.CONTAINER, replicated=true, url="p2p://slides-comp.deim.etse.urv.es")
public class SlidesFactory extends ComponentFactory {
    /**
     * The component URL is handed to the base class unchanged.
     */
    public SlidesFactory(String componentURL) throws RemoteException {
        super(componentURL);
    }

    @Override
    public ComponentInterface createInstance(String interf, String instance) throws InterfaceNotFoundException, RemoteException {
        System.out.println("[SlidesFactory] - Trying to create instance without arguments...");
        return super.createInstance(interf, instance);
    }

    @Override
    public ComponentInterface createInstance(String interf, String instance, Object... args) throws InterfaceNotFoundException, RemoteException {
        // TestMultipleComponents calls this overload with one image-set name in args, and the
        // array reaches the base factory unchanged.
        System.out.println("[SlidesFactory] - Trying to create instance with arguments...");
        return super.createInstance(interf, instance, args);
    }
}
