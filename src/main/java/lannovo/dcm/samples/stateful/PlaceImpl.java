/*
 * A Place that reports the instance name it was created under and hands out stubs of itself.
 */
package lannovo.dcm.samples.stateful;

import lannovo.annotation.DCMImplementation;
import lannovo.dcm.Component;
import lannovo.dcm.ComponentInterface;
import lannovo.dcm.InterfaceNotFoundException;
import lannovo.exception.RemoteException;

import java.util.Properties;

@DCMImplementation
public class PlaceImpl extends Component implements Place {
    /**
     * This signature matches the (Properties) constructor that ComponentFactory looks up when
     * createInstance is given no extra arguments.
     */
    public PlaceImpl(Properties env) throws RemoteException {
        super(env);
        // Must come after super(env), since getName reads env.
        System.out.println("[Place] - component " + getName() + " created.");
    }

    /**
     * Returns the instance name the component was created under.
     */
    public String getName() throws RemoteException {
        return env.getProperty("instance");
    }

    /**
     * Accepts the name of Place or of ComponentInterface. Each call returns a new stub, and all of
     * them compare equal because stub equality checks the wrapped component. A failure in copy is
     * reported as InterfaceNotFoundException.
     */
    public ComponentInterface queryInterface(String interf) throws InterfaceNotFoundException {
        try {
            if(interf.equals(ComponentInterface.class.getName()) || interf.equals(Place.class.getName()))
                return (ComponentInterface)copy();
        }
        catch(RemoteException re) {
            throw new InterfaceNotFoundException("Unable to query for interface " + interf + ": " + re.getMessage());
        }
        throw new InterfaceNotFoundException("Interface " + interf + " not implemented.");
    }
}
