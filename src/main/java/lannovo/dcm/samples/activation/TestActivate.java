/*
 * Looks up the stateful place and slides component factories, creates one place instance named
 * "place-gnatz", waits for a line on standard input, then calls getName on that instance 1000
 * times. If either factory lookup fails, the process exits with status -1. Failures while creating
 * or calling the instance are only printed, and the constructor then returns normally.
 */
package lannovo.dcm.samples.activation;

import lannovo.dcm.ComponentFactory;
import lannovo.dcm.ComponentNotRegisteredException;
import lannovo.dcm.ComponentUtil;
import lannovo.dcm.InterfaceNotFoundException;
import lannovo.dcm.samples.stateful.Place;
import lannovo.dcm.samples.stateful.PlaceFactory;
import lannovo.dcm.samples.stateful.SlidesFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TestActivate
{
    public TestActivate() {
        ComponentFactory pfac = null;
        ComponentFactory sfac = null;

        try {
            // If the lookup returns some other factory type, the cast throws ClassCastException,
            // which the generic handler below turns into an exit.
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
            // The instance name is passed as a plain string, so repeated runs ask the factory for
            // the same name.
            Place place = (Place)pfac.createInstance("lannovo.dcm.samples.stateful.Place", "place-gnatz");

            // Wait...
            BufferedReader dis = new BufferedReader(new InputStreamReader(System.in));
            System.out.println("Press any key to simulate dynamic remote activation...");
            // readLine returns only once a whole line has been entered, so the loop below starts
            // after the user presses Enter.
            dis.readLine();

            // Every call goes through the same place reference that createInstance returned.
            for(int i=0; i<1000; i++)
                place.getName();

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
        new TestActivate();
    }
}
