/*
 * Deploys the slides and place component jars, runs one scenario in the constructor, and then
 * undeploys both components. The scenario looks up both factories, creates one place and five
 * slides, each slides instance with its own instance name and one image-set argument, adds all
 * five to the place, then reads the place's collection back and prints each image-set name. A
 * failed factory lookup exits with status -1. Other failures are printed, and the undeploy steps
 * still run afterwards.
 */
package lannovo.dcm.samples.comp;

import lannovo.dcm.ComponentFactory;
import lannovo.dcm.ComponentNotRegisteredException;
import lannovo.dcm.ComponentUtil;
import lannovo.dcm.InterfaceNotFoundException;

import java.net.URL;
import java.util.Iterator;

public class TestMultipleComponents
{
    public TestMultipleComponents() {
        ComponentFactory pfac = null;
        ComponentFactory sfac = null;

        try {
            // Each URL must match the url in the factory's DCMFactory annotation.
            pfac = (PlaceFactory)ComponentUtil.getComponentFactory("p2p://place-comp.deim.etse.urv.es");
            sfac = (SlidesFactory)ComponentUtil.getComponentFactory("p2p://slides-comp.deim.etse.urv.es");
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
            // The place is created through the overload without arguments, while each slides
            // instance below passes one string argument.
            Place place = (Place)pfac.createInstance("lannovo.dcm.samples.comp.Place", "place00000000");
            // Each slides instance gets a distinct instance name and an image-set argument, for
            // example "slides000002" with "slide1".
            Slides slides = (Slides)sfac.createInstance("lannovo.dcm.samples.comp.Slides", "slides000002", "slide1");
            Slides slides2 = (Slides)sfac.createInstance("lannovo.dcm.samples.comp.Slides", "slides000003", "slide2");
            Slides slides3 = (Slides)sfac.createInstance("lannovo.dcm.samples.comp.Slides", "slides000004", "slide3");
            Slides slides4 = (Slides)sfac.createInstance("lannovo.dcm.samples.comp.Slides", "slides000005", "slide4");
            Slides slides5 = (Slides)sfac.createInstance("lannovo.dcm.samples.comp.Slides", "slides000006", "slide5");

            // first is called on only the first slides instance, and it prints "Image set not
            // loaded!" only if its set name is empty.
            slides.first();
            // The adds run in order, so with PlaceImpl's list the iteration below prints slide1 to
            // slide5 in that order.
            place.addThing(slides);
            place.addThing(slides2);
            place.addThing(slides3);
            place.addThing(slides4);
            place.addThing(slides5);

            // PlaceImpl returns a clone, so the loop walks a snapshot that later adds or removes
            // do not change.
            Iterator i = place.getThings().iterator();
            while (i.hasNext()) {
                // The cast holds because only Slides are ever added to the place.
                Slides s = (Slides)i.next();
                System.out.println("Iterating... " + s.getCurrentImageSet());
            }
            System.out.println("---------------------------------------------");
        }
        catch (InterfaceNotFoundException e) {
            // A failure at any createInstance call skips all of the later steps.
            System.out.println("Interface cannot be found, unable to continue.");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void main(String[] args) throws Exception {
        // Both components are deployed before the constructor, whose lookups need them.
        ComponentUtil.deployComponent(new URL("file:./class_store/components/slides-comp.jar"));
        ComponentUtil.deployComponent(new URL("file:./class_store/components/place-comp.jar"));
        new TestMultipleComponents();
        // Undeploy runs after the constructor returns, even if it caught an exception, but not
        // after a System.exit in the lookup handlers.
        ComponentUtil.unDeployComponent("p2p://place-comp.deim.etse.urv.es");
        ComponentUtil.unDeployComponent("p2p://slides-comp.deim.etse.urv.es");
    }
}
