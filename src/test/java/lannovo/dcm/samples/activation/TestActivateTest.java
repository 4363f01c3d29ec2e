/*
 * Runs sample programs in separate JVMs that share the test's classpath, and checks their exit
 * codes and combined output. The first test shows that what one process deploys is found by
 * another started in the same folder, which works through the registry file. The second test shows
 * the failure path when the folder has no registry.
 */
package lannovo.dcm.samples.activation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TestActivateTest {
    @Rule
    public TemporaryFolder empty = new TemporaryFolder();

    private String output;

    @Test
    public void findsWhatTestIdleDeployedInAnotherProcess() throws Exception {
        // TestIdle has to run first so that the registry file names its components before
        // TestActivate starts.
        assertEquals(output, 0, run(TestIdle.class, new File(".")));
        assertTrue(output, output.contains("-----"));
        assertEquals(output, 0, run(TestActivate.class, new File(".")));
        // The separator right after the prompt shows that the newline written to stdin answered
        // it.
        assertTrue(output, output.contains("Press any key to simulate dynamic remote activation..." + System.lineSeparator() + "-----"));
        assertFalse(output, output.contains("Exception"));
    }

    @Test
    public void stopsWhenNothingIsRegistered() throws Exception {
        // An empty temporary folder has no class_store/registry.properties, so every lookup fails;
        // the test expects exit status 255.
        assertEquals(output, 255, run(TestActivate.class, empty.getRoot()));
        assertTrue(output, output.contains("Component not registered, unable to continue."));
    }

    /**
     * The JVM path is built from java.home. Merging stderr into stdout lets stack traces reach the
     * Exception check. Closing stdin after one newline gives EOF to any further read. All output
     * is read before waitFor, so the child never blocks on a full pipe.
     */
    private int run(Class<?> sample, File folder) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), sample.getName())
                .directory(folder).redirectErrorStream(true).start();
        try(OutputStream in = process.getOutputStream()) {
            in.write('\n');
        }
        output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return process.waitFor();
    }
}
