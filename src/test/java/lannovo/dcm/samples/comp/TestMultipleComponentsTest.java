/*
 * Sends System.out to a buffer during each test, restores it afterwards and undeploys both
 * components so that later tests and processes find no stale registry entries. Each test checks
 * printed output or the stubs' behaviour against components loaded from jars under
 * class_store/components.
 */
package lannovo.dcm.samples.comp;

import lannovo.dcm.ComponentFactory;
import lannovo.dcm.ComponentNotRegisteredException;
import lannovo.dcm.ComponentUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class TestMultipleComponentsTest {
    /**
     * Kept so that restoreOutput can put the console back.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void captureOutput() {
        // Autoflush makes every println reach the buffer at once.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOutput() throws Exception {
        System.setOut(console);
        // Undeploying a url that was never deployed is harmless, so this cleanup runs after every
        // test.
        ComponentUtil.unDeployComponent("p2p://place-comp.deim.etse.urv.es");
        ComponentUtil.unDeployComponent("p2p://slides-comp.deim.etse.urv.es");
    }

    @Test
    public void listsTheFiveSlidesThenUndeploys() throws Exception {
        TestMultipleComponents.main(new String[0]);
        String printed = out.toString();
        int at = printed.indexOf("[first] - called.");
        assertTrue(printed, at >= 0);
        for(int i = 1; i <= 5; i++) {
            // Each search starts at the previous match, so slides 1 to 5 must appear in order; the
            // line separator stops slide1 from matching a longer number.
            int next = printed.indexOf("Iterating... slide" + i + System.lineSeparator(), at);
            assertTrue(printed, next > at);
            at = next;
        }
        assertTrue(printed, printed.indexOf("-----", at) > at);
        assertFalse(printed, printed.contains("[PlaceFactory] - Trying to create instance with arguments..."));
        // These run before @After, so they prove that main undeployed both components itself.
        assertThrows(ComponentNotRegisteredException.class, () -> ComponentUtil.getComponentFactory("p2p://place-comp.deim.etse.urv.es"));
        assertThrows(ComponentNotRegisteredException.class, () -> ComponentUtil.getComponentFactory("p2p://slides-comp.deim.etse.urv.es"));
    }

    @Test
    public void placeKeepsSlidesThroughTheirStubs() throws Exception {
        Place place = (Place)factory("place-comp").createInstance(Place.class.getName(), "place0");
        ComponentFactory sfac = factory("slides-comp");
        // The extra argument "one" makes ComponentFactory look for a (Properties, String)
        // constructor.
        Slides slides1 = (Slides)sfac.createInstance(Slides.class.getName(), "slides1", "one");
        Slides slides2 = (Slides)sfac.createInstance(Slides.class.getName(), "slides2", "two");
        place.addThing(slides1);
        place.addThing(slides2);
        // Passes a second stub of slides1; removal can only succeed because stub equality compares
        // the wrapped component, not the proxy.
        place.removeThing((Slides)slides1.queryInterface(Slides.class.getName()));
        Collection things = place.getThings();
        assertEquals(Arrays.asList(slides2), things);
        // Clearing the returned collection must leave the place's contents unchanged, as the next
        // assertion checks.
        things.clear();
        assertEquals(1, place.getThings().size());
    }

    @Test
    public void firstNeedsAnImageSet() throws Exception {
        Slides slides = (Slides)factory("slides-comp").createInstance(Slides.class.getName(), "slides0");
        slides.first();
        slides.loadImageSet("set");
        slides.first();
        // endsWith fixes the order of the last three lines: the first call before loadImageSet
        // prints the not-loaded message.
        assertTrue(out.toString(), out.toString().endsWith("Image set not loaded!" + System.lineSeparator()
                + "[loadImageSet] - loaded." + System.lineSeparator() + "[first] - called." + System.lineSeparator()));
    }

    /**
     * The name picks both the jar file and the p2p url; each call redeploys the jar with a fresh
     * class loader.
     */
    private static ComponentFactory factory(String name) throws Exception {
        ComponentUtil.deployComponent(new URL("file:./class_store/components/" + name + ".jar"));
        return ComponentUtil.getComponentFactory("p2p://" + name + ".deim.etse.urv.es");
    }
}
