package lannovo.exception;

/**
 * Raised when a remote call, a deployment or a lookup cannot be carried out.
 */
public class RemoteException extends Exception {
    /**
     * Causes are folded into the message text, not chained.
     */
    public RemoteException(String message) {
        super(message);
    }
}
