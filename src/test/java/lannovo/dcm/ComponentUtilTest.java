/*
 * Checks each failure path of ComponentUtil and ComponentFactory, using jars under
 * class_store/components relative to the working directory.
 */
package lannovo.dcm;

import lannovo.exception.RemoteException;
import org.junit.Test;

import java.net.URL;

import static org.junit.Assert.assertThrows;

public class ComponentUtilTest {
    @Test
    public void aUrlNeverDeployedIsNotRegistered() {
        // Passes only while this url is absent from both the in-memory map and the registry file
        // in the working folder.
        assertThrows(ComponentNotRegisteredException.class, () -> ComponentUtil.getComponentFactory("p2p://nowhere.deim.etse.urv.es"));
    }

    @Test
    public void aMissingJarIsNotDeployed() {
        // Opening the absent jar fails inside load before anything is cached or written to the
        // registry.
        assertThrows(RemoteException.class, () -> ComponentUtil.deployComponent(new URL("file:./class_store/components/missing.jar")));
    }

    @Test
    public void anInterfaceTheComponentLacksIsNotFound() throws Exception {
        // Undeploying in the finally block leaves the registry without this url even when an
        // assertion fails.
        ComponentUtil.deployComponent(new URL("file:./class_store/components/place-comp.jar"));
        try {
            ComponentFactory factory = ComponentUtil.getComponentFactory("p2p://place-comp.deim.etse.urv.es");
            assertThrows(InterfaceNotFoundException.class, () -> factory.createInstance("lannovo.dcm.samples.comp.Slides", "slides0"));
            ComponentInterface place = factory.createInstance("lannovo.dcm.samples.comp.Place", "place0");
            // The call goes through the stub to the implementation's queryInterface.
            assertThrows(InterfaceNotFoundException.class, () -> place.queryInterface("lannovo.dcm.samples.comp.Slides"));
        }
        finally {
            ComponentUtil.unDeployComponent("p2p://place-comp.deim.etse.urv.es");
        }
    }
}
