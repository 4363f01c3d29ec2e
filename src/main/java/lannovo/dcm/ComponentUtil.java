/*
 * Keeps factories in an in-memory map and mirrors each url=jar pair in a properties file, both
 * keyed by the url from the factory's annotation. deployComponent loads the jar, caches its
 * factory and records the jar. getComponentFactory reads the map first and otherwise reloads the
 * jar named in the file, so a fresh process only needs the file. unDeployComponent drops the url
 * from both places. Every registry change reads the whole file, edits it and rewrites it, so there
 * is one writer per change.
 */
package lannovo.dcm;

import lannovo.annotation.DCMFactory;
import lannovo.annotation.DCMImplementation;
import lannovo.exception.RemoteException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * Deploys component jars and registers their factories under the url of their @DCMFactory.
 * Stand-in for the p2p network, which is not rebuilt here: the registrations (url and jar URL)
 * are kept in class_store/registry.properties under the working directory, so that a later
 * process started in the same folder finds what an earlier one deployed.
 */
public class ComponentUtil {
    /**
     * The path is relative to the process's working directory, so processes started in different
     * folders see separate registries.
     */
    private static final File REGISTRY = new File("class_store/registry.properties");
    private static final HashMap<String, ComponentFactory> factories = new HashMap<String, ComponentFactory>();

    public static void deployComponent(URL jar) throws RemoteException {
        ComponentFactory factory = load(jar);
        // Replaces any factory already cached under this url; each deploy builds a new class
        // loader.
        factories.put(factory.componentURL, factory);
        Properties registry = readRegistry();
        registry.setProperty(factory.componentURL, jar.toString());
        writeRegistry(registry);
    }

    public static ComponentFactory getComponentFactory(String url) throws ComponentNotRegisteredException, RemoteException {
        ComponentFactory factory = factories.get(url);
        if(factory == null) {
            // A url found in neither the map nor the file is reported as not registered, not as a
            // RemoteException.
            String jar = readRegistry().getProperty(url);
            if(jar == null)
                throw new ComponentNotRegisteredException("Component " + url + " not registered.");
            try {
                factory = load(new URL(jar));
            }
            catch(MalformedURLException e) {
                throw new RemoteException("Unable to load " + url + " from " + jar + ": " + e.getMessage());
            }
            // Caching the result means later lookups in this process skip both the file and the
            // jar.
            factories.put(url, factory);
        }
        return factory;
    }

    public static void unDeployComponent(String url) throws RemoteException {
        // Removing a url that was never deployed changes nothing, but the file is still rewritten,
        // and created if it is absent.
        factories.remove(url);
        Properties registry = readRegistry();
        registry.remove(url);
        writeRegistry(registry);
    }

    private static Properties readRegistry() throws RemoteException {
        Properties registry = new Properties();
        // A missing file reads as an empty registry, which is what a fresh working folder sees.
        if(REGISTRY.exists()) {
            try(FileInputStream in = new FileInputStream(REGISTRY)) {
                registry.load(in);
            }
            catch(IOException e) {
                throw new RemoteException("Unable to read " + REGISTRY + ": " + e.getMessage());
            }
        }
        return registry;
    }

    private static void writeRegistry(Properties registry) throws RemoteException {
        // Creates class_store first, because FileOutputStream does not create parent folders.
        REGISTRY.getParentFile().mkdirs();
        try(FileOutputStream out = new FileOutputStream(REGISTRY)) {
            registry.store(out, "Deployed components: url=jar");
        }
        catch(IOException e) {
            throw new RemoteException("Unable to write " + REGISTRY + ": " + e.getMessage());
        }
    }

    /**
     * Loads the jar's classes through a class loader whose parent is the application's, and
     * creates its factory with the jar's implementations.
     */
    private static ComponentFactory load(URL jar) throws RemoteException {
        // First pass collects the class names only. Example: the entry
        // lannovo/dcm/samples/stateful/PlaceImpl.class becomes
        // lannovo.dcm.samples.stateful.PlaceImpl once the slashes are changed and the 6 characters
        // of .class are cut off.
        ArrayList<String> names = new ArrayList<String>();
        try(JarInputStream in = new JarInputStream(jar.openStream())) {
            for(JarEntry entry = in.getNextJarEntry(); entry != null; entry = in.getNextJarEntry())
                if(entry.getName().endsWith(".class"))
                    names.add(entry.getName().replace('/', '.').substring(0, entry.getName().length() - 6));
        }
        catch(IOException e) {
            throw new RemoteException("Unable to read " + jar + ": " + e.getMessage());
        }
        try {
            // The parent loader makes ComponentFactory and the annotations resolve to the
            // application's classes, so the annotation checks and the cast at 359 work.
            ClassLoader loader = new URLClassLoader(new URL[] { jar }, ComponentUtil.class.getClassLoader());
            Class<?> factoryClass = null;
            ArrayList<Class<?>> implementations = new ArrayList<Class<?>>();
            for(String name : names) {
                // Loaded with initialize=false, so no static initializer runs while the jar is
                // scanned.
                Class<?> c = Class.forName(name, false, loader);
                // If several classes carry @DCMFactory, the last one scanned wins.
                if(c.isAnnotationPresent(DCMFactory.class))
                    factoryClass = c;
                if(c.isAnnotationPresent(DCMImplementation.class))
                    implementations.add(c);
            }
            if(factoryClass == null)
                throw new RemoteException("No factory found in " + jar + ".");
            String url = factoryClass.getAnnotation(DCMFactory.class).url();
            // The factory class must have a public constructor taking a single String, which
            // receives the annotation's url.
            ComponentFactory factory = (ComponentFactory)factoryClass.getConstructor(String.class).newInstance(url);
            factory.implementations.addAll(implementations);
            return factory;
        }
        catch(ReflectiveOperationException e) {
            throw new RemoteException("Unable to load the factory of " + jar + ": " + e);
        }
    }
}
