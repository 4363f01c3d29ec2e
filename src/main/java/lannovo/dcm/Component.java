package lannovo.dcm;

import lannovo.annotation.LannovoRemoteInterface;
import lannovo.exception.RemoteException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Base of every component implementation. Clients reach a component only through its stub.
 */
public class Component {
    /**
     * The environment the component was created with: its url and instance name.
     */
    protected Properties env;

    public Component() {
    }

    /**
     * The factory passes env with "url" and "instance" set; subclasses read them from here.
     */
    public Component(Properties env) throws RemoteException {
        this.env = env;
    }

    /**
     * Returns a stub that implements the component's @LannovoRemoteInterface interfaces and
     * forwards each call to it. Stubs of one component are equal.
     */
    public Object copy() throws RemoteException {
        ArrayList<Class<?>> remotes = new ArrayList<Class<?>>();
        // getInterfaces returns only directly declared interfaces, so each superclass is walked
        // too; e.g. a subclass of PlaceImpl still gets Place.
        for(Class<?> c = getClass(); c != null; c = c.getSuperclass())
            for(Class<?> i : c.getInterfaces())
                if(i.isAnnotationPresent(LannovoRemoteInterface.class))
                    remotes.add(i);
        // The implementation's own loader is used so the proxy can see the interfaces it loaded
        // from the component's jar.
        return Proxy.newProxyInstance(getClass().getClassLoader(), remotes.toArray(new Class<?>[0]), new Stub(this));
    }

    /**
     * Holds the one target every stub of a component shares, which is what makes stubs compare
     * equal.
     */
    private static class Stub implements InvocationHandler {
        private final Component target;

        Stub(Component target) {
            this.target = target;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // equals is answered here: two stubs are equal only if they wrap the same component
            // instance. A non-stub argument, or null, is never equal.
            if(method.getName().equals("equals") && method.getParameterCount() == 1)
                return args[0] != null && Proxy.isProxyClass(args[0].getClass())
                        && Proxy.getInvocationHandler(args[0]) instanceof Stub
                        && ((Stub)Proxy.getInvocationHandler(args[0])).target == target;
            try {
                return method.invoke(target, args);
            }
            catch(InvocationTargetException e) {
                // The component's own exception is rethrown as it is. A proxy would otherwise wrap
                // the undeclared InvocationTargetException in UndeclaredThrowableException.
                throw e.getCause();
            }
        }
    }
}
