/*
 * Builds component instances by reflection and hands back a stub instead of the raw object. Both
 * createInstance overloads go to create, which scans the implementations list in order. It picks
 * the first class whose type hierarchy names the requested interface, calls its (Properties,
 * args...) constructor and asks the new object for that interface through queryInterface. The list
 * starts empty and is filled by ComponentUtil.load after the factory is built, so a factory
 * constructed any other way finds no interface.
 */
package lannovo.dcm;

import lannovo.exception.RemoteException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Creates the instances of one component. ComponentUtil hands it the @DCMImplementation classes
 * of the component's jar.
 */
public class ComponentFactory {
    /**
     * Package-visible key under which ComponentUtil caches and records this factory.
     */
    final String componentURL;
    final ArrayList<Class<?>> implementations = new ArrayList<Class<?>>();

    public ComponentFactory(String componentURL) throws RemoteException {
        this.componentURL = componentURL;
    }

    public ComponentInterface createInstance(String interf, String instance) throws InterfaceNotFoundException, RemoteException {
        return create(interf, instance, new Object[0]);
    }

    public ComponentInterface createInstance(String interf, String instance, Object... args) throws InterfaceNotFoundException, RemoteException {
        return create(interf, instance, args);
    }

    /**
     * Builds the implementation of interf through its (Properties env, args...) constructor and
     * returns its stub for interf.
     */
    private ComponentInterface create(String interf, String instance, Object[] args) throws InterfaceNotFoundException, RemoteException {
        // The first matching class decides the outcome: if its constructor lookup fails, the
        // method throws instead of trying later classes.
        for(Class<?> impl : implementations) {
            if(!implementsInterface(impl, interf))
                continue;
            Class<?>[] types = new Class<?>[args.length + 1];
            Object[] values = new Object[args.length + 1];
            Properties env = new Properties();
            // Example: createInstance(Slides, "slides1", "one") builds an env of url=componentURL
            // and instance=slides1, so types are {Properties, String} and values are {env, "one"}.
            env.setProperty("url", componentURL);
            env.setProperty("instance", instance);
            types[0] = Properties.class;
            values[0] = env;
            for(int i = 0; i < args.length; i++) {
                // The constructor is looked up by each argument's exact runtime class, so it must
                // declare String for a String argument, not Object or a supertype.
                types[i + 1] = args[i].getClass();
                values[i + 1] = args[i];
            }
            try {
                Constructor<?> constructor = impl.getConstructor(types);
                // The raw instance is not returned; queryInterface wraps it in a stub for interf,
                // and its InterfaceNotFoundException passes through unchanged.
                return ((ComponentInterface)constructor.newInstance(values)).queryInterface(interf);
            }
            catch(InvocationTargetException e) {
                // A RemoteException thrown by the constructor is rethrown as it is; any other
                // cause is wrapped with the instance name.
                if(e.getCause() instanceof RemoteException)
                    throw (RemoteException)e.getCause();
                throw new RemoteException("Unable to create " + instance + ": " + e.getCause());
            }
            catch(ReflectiveOperationException e) {
                throw new RemoteException("Unable to create " + instance + ": " + e);
            }
        }
        throw new InterfaceNotFoundException("Interface " + interf + " not implemented by " + componentURL + ".");
    }

    /**
     * Compares fully qualified names, so an interface loaded by the jar's own class loader still
     * matches. It walks superinterfaces and superclasses recursively; for PlaceImpl, both Place
     * and the ComponentInterface it extends match.
     */
    private static boolean implementsInterface(Class<?> type, String interf) {
        for(Class<?> i : type.getInterfaces())
            if(i.getName().equals(interf) || implementsInterface(i, interf))
                return true;
        return type.getSuperclass() != null && implementsInterface(type.getSuperclass(), interf);
    }
}
