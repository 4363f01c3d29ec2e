/*
 * Slides component that stores the name of the loaded image set and a slide index. next, previous
 * and last change only the index, while first only prints a message. The index is never checked
 * against any bounds.
 */
package lannovo.dcm.samples.comp;

import lannovo.annotation.DCMImplementation;
import lannovo.dcm.Component;
import lannovo.dcm.ComponentInterface;
import lannovo.dcm.InterfaceNotFoundException;
import lannovo.exception.RemoteException;

import java.util.Properties;

@DCMImplementation
public class SlidesImpl extends Component implements Slides {
    /**
     * An empty string means no set is loaded, and first tests for exactly that.
     */
    private String currentImageSet = "";
    /**
     * Starts at 0, and no method reads it back.
     */
    private int currentSlide = 0;

    public SlidesImpl() {
    }

    public SlidesImpl(Properties env) throws RemoteException {
        super(env);
    }

    /**
     * this(env) runs the Component setup first, and only then is the empty default replaced with
     * the given name.
     */
    public SlidesImpl(Properties env, String imageSet) throws RemoteException {
        this(env);
        currentImageSet = imageSet;
        System.out.println("[Slides] - component created. Image set loaded: \"" + currentImageSet + "\"");
    }

    /**
     * first prints a message but does not reset currentSlide, so calling next and then first
     * leaves the index at 1.
     */
    public void first() throws RemoteException {
        if(currentImageSet.equals(""))
            System.out.println("Image set not loaded!");
        else
            System.out.println("[first] - called.");
    }

    public void last() throws RemoteException {
        // Always sets the index to 10, whatever set is loaded and wherever the index was.
        currentSlide = 10;
    }

    public void loadImageSet(String imageSet) throws RemoteException {
        // A new set replaces the name without resetting currentSlide.
        currentImageSet = imageSet;
        System.out.println("[loadImageSet] - loaded.");
    }

    public String getCurrentImageSet() throws RemoteException {
        return currentImageSet;
    }

    /**
     * The index has no bounds: previous from 0 gives -1, and next after last gives 11.
     */
    public void next() throws RemoteException {
        currentSlide++;
    }

    public void previous() throws RemoteException {
        currentSlide--;
    }

    public ComponentInterface queryInterface(String interf) throws InterfaceNotFoundException {
        try {
            // Only the fully qualified names of ComponentInterface and Slides match, and each
            // match returns a fresh copy.
            if(interf.equals(ComponentInterface.class.getName()) || interf.equals(Slides.class.getName())) {
                System.out.println("Returning slides stub...");
                return (ComponentInterface)copy();
            }
        }
        catch(RemoteException re) {
            // The RemoteException is wrapped, so callers only ever see InterfaceNotFoundException
            // from this method.
            throw new InterfaceNotFoundException("Unable to query for interface " + interf + ": " + re.getMessage());
        }
        throw new InterfaceNotFoundException("Interface " + interf + " not implemented.");
    }
}
