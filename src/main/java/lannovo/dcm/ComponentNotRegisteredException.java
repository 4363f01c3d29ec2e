package lannovo.dcm;

/**
 * Raised when no factory is registered under a component's url.
 */
public class ComponentNotRegisteredException extends Exception {
    /**
     * Thrown by ComponentUtil when neither its cache nor the registry file holds the url.
     */
    public ComponentNotRegisteredException(String message) {
        super(message);
    }
}
