/*
 * Remote interface of a place component that collects Slides components, with operations to add
 * one, remove one and read them all back.
 */
package lannovo.dcm.samples.comp;

import lannovo.annotation.LannovoRemoteInterface;
import lannovo.annotation.Granularity;
import lannovo.annotation.RemoteMethod;
import lannovo.annotation.SynchronyType;
import lannovo.dcm.ComponentInterface;
import lannovo.exception.RemoteException;

import java.util.Collection;

@LannovoRemoteInterface
public interface Place extends ComponentInterface {
    /**
     * Each method is marked multicall and synchronous, so callers block until the call returns.
     */
    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
    void addThing(Slides t) throws RemoteException;

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
    void removeThing(Slides t) throws RemoteException;

    /**
     * The collection is raw, and PlaceImpl fills it only with Slides.
     */
    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
    Collection getThings() throws RemoteException;
}
