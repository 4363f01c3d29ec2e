/*
 * Deploys the stateful slides and place component jars from the local class store, then looks up
 * both factories and creates one place instance. A failed factory lookup exits the process with
 * status -1. A failure while creating the instance is printed, and the program then ends.
 */
package lannovo.dcm.samples.activation;

import lannovo.dcm.ComponentFactory;
import lannovo.dcm.ComponentNotRegisteredException;
import lannovo.dcm.ComponentUtil;
import lannovo.dcm.InterfaceNotFoundException;
import lannovo.dcm.samples.stateful.Place;
import lannovo.dcm.samples.stateful.PlaceFactory;
import lannovo.dcm.samples.stateful.SlidesFactory;

import java.net.URL;

public class TestIdle
{
    public TestIdle() {
        ComponentFactory pfac = null;
        ComponentFactory sfac = null;

        try {
            // The cast narrows the returned factory to PlaceFactory, and a mismatch lands in the
            // generic handler, which exits.
            pfac = (PlaceFactory)ComponentUtil.getComponentFactory("p2p://place-stateful.deim.etse.urv.es");
            sfac = (SlidesFactory)ComponentUtil.getComponentFactory("p2p://slides-stateful.deim.etse.urv.es");
        }
        catch (ComponentNotRegisteredException e) {
            System.out.println("Component not registered, unable to continue.");
            System.exit(-1);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.exit(-1);
        }

        try {
            // An InterfaceNotFoundException here means the factory would not hand out this
            // interface, and it is reported without a stack trace.
            Place place = (Place)pfac.createInstance("lannovo.dcm.samples.stateful.Place", "place-gnatz");
            System.out.println("---------------------------------------------");
        }
        catch (InterfaceNotFoundException e) {
            System.out.println("Interface cannot be found, unable to continue.");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void main(String[] args) throws Exception {
        // Both jars are deployed before the constructor runs, so its lookups by URL come after
        // deployment.
        ComponentUtil.deployComponent(new URL("file:./class_store/components/slides-stateful.jar"));
        ComponentUtil.deployComponent(new URL("file:./class_store/components/place-stateful.jar"));
        new TestIdle();
    }
}
