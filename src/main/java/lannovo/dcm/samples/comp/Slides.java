/*
 * Remote interface of a slide-show component: load an image set by name, move between slides, and
 * read back the name of the current set.
 */
package lannovo.dcm.samples.comp;

import lannovo.annotation.LannovoRemoteInterface;
import lannovo.annotation.Granularity;
import lannovo.annotation.RemoteMethod;
import lannovo.annotation.SynchronyType;
import lannovo.dcm.ComponentInterface;
import lannovo.exception.RemoteException;

@LannovoRemoteInterface
public interface Slides extends ComponentInterface {
    /**
     * Each operation is multicall and synchronous, like those in Place.
     */
    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
    void loadImageSet(String name) throws RemoteException;

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
    void first() throws RemoteException;

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
    void next() throws RemoteException;

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
    void previous() throws RemoteException;

    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
    void last() throws RemoteException;

    /**
     * PlaceImpl calls this to label its add and remove trace lines, and TestMultipleComponents
     * calls it to print each stored item.
     */
    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
    String getCurrentImageSet() throws RemoteException;
}
