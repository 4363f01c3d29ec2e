/*
 * Place component that keeps the Slides given to it in an in-memory list and hands back a copy of
 * that list on request. queryInterface answers only for ComponentInterface and Place, each time
 * returning a copy of the component.
 */
package lannovo.dcm.samples.comp;

import lannovo.annotation.DCMImplementation;
import lannovo.dcm.Component;
import lannovo.dcm.ComponentInterface;
import lannovo.dcm.InterfaceNotFoundException;
import lannovo.exception.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

@DCMImplementation
public class PlaceImpl extends Component implements Place {
    /**
     * Keeps insertion order and allows the same Slides to be added more than once.
     */
    private ArrayList<Slides> things;

    /**
     * This constructor does not pass an environment to Component, but it still creates the list so
     * the methods below never see null.
     */
    public PlaceImpl() {
        things = new ArrayList<Slides>();
    }

    public PlaceImpl(Properties env) throws RemoteException {
        super(env);
        things = new ArrayList<Slides>();
        System.out.println("[Place] - component created.");
    }

    public void addThing(Slides t) throws RemoteException {
        // getCurrentImageSet is called before the add, so a null argument throws
        // NullPointerException and nothing is stored.
        System.out.println("[Place] - Thing " + t.getCurrentImageSet() + " added.");
        things.add(t);
    }

    public void removeThing(Slides t) throws RemoteException {
        System.out.println("[Place] - Thing " + t.getCurrentImageSet() + " removed.");
        // ArrayList.remove deletes only the first equal element, and it leaves the list unchanged
        // if there is no match.
        things.remove(t);
    }

    public Collection getThings() throws RemoteException {
        System.out.println("[Place] - Returning things vector...");
        // The clone is shallow: it is a new list holding the same Slides references, so changing
        // it does not affect things.
        return (Collection)things.clone();
    }


    public ComponentInterface queryInterface(String interf) throws InterfaceNotFoundException {
        try {
            // The interface is matched by its fully qualified class name, so a short or misspelled
            // name falls through to the not-implemented exception.
            if(interf.equals(ComponentInterface.class.getName()) || interf.equals(Place.class.getName())) {
                System.out.println("Returning place stub...");
                return (ComponentInterface)copy();
            }
        }
        catch(RemoteException re) {
            // A RemoteException from copy is rethrown as InterfaceNotFoundException, keeping its
            // message.
            throw new InterfaceNotFoundException("Unable to query for interface " + interf + ": " + re.getMessage());
        }
        throw new InterfaceNotFoundException("Interface " + interf + " not implemented.");
    }
}
