package lannovo.dcm;

/**
 * Base of every remote interface: a component hands out its other interfaces by name.
 */
public interface ComponentInterface {
    /**
     * interf is a fully qualified name, e.g. lannovo.dcm.samples.stateful.Place.
     */
    ComponentInterface queryInterface(String interf) throws InterfaceNotFoundException;
}
