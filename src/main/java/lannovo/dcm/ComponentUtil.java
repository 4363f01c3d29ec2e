package lannovo.dcm;

import lannovo.annotation.DCMFactory;
import lannovo.annotation.DCMImplementation;
import lannovo.exception.RemoteException;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * Deploys component jars and registers their factories under the url of their @DCMFactory.
 */
public class ComponentUtil {
    private static final HashMap<String, ComponentFactory> factories = new HashMap<String, ComponentFactory>();

    public static void deployComponent(URL jar) throws RemoteException {
        ComponentFactory factory = load(jar);
        factories.put(factory.componentURL, factory);
    }

    public static ComponentFactory getComponentFactory(String url) throws ComponentNotRegisteredException {
        ComponentFactory factory = factories.get(url);
        if(factory == null)
            throw new ComponentNotRegisteredException("Component " + url + " not registered.");
        return factory;
    }

    public static void unDeployComponent(String url) {
        factories.remove(url);
    }

    /**
     * Loads the jar's classes through a class loader whose parent is the application's, and
     * creates its factory with the jar's implementations.
     */
    private static ComponentFactory load(URL jar) throws RemoteException {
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
            ClassLoader loader = new URLClassLoader(new URL[] { jar }, ComponentUtil.class.getClassLoader());
            Class<?> factoryClass = null;
            ArrayList<Class<?>> implementations = new ArrayList<Class<?>>();
            for(String name : names) {
                Class<?> c = Class.forName(name, false, loader);
                if(c.isAnnotationPresent(DCMFactory.class))
                    factoryClass = c;
                if(c.isAnnotationPresent(DCMImplementation.class))
                    implementations.add(c);
            }
            if(factoryClass == null)
                throw new RemoteException("No factory found in " + jar + ".");
            String url = factoryClass.getAnnotation(DCMFactory.class).url();
            ComponentFactory factory = (ComponentFactory)factoryClass.getConstructor(String.class).newInstance(url);
            factory.implementations.addAll(implementations);
            return factory;
        }
        catch(ReflectiveOperationException e) {
            throw new RemoteException("Unable to load the factory of " + jar + ": " + e);
        }
    }
}
