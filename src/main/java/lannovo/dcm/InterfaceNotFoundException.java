package lannovo.dcm;

/**
 * Raised when a component does not implement the interface asked for.
 */
public class InterfaceNotFoundException extends Exception {
    /**
     * ComponentFactory throws it when no implementation matches; PlaceImpl throws it for unknown
     * names.
     */
    public InterfaceNotFoundException(String message) {
        super(message);
    }
}
