/*
 * Carries the @LannovoRemoteInterface mark, so Component.copy adds it to each Place stub, which
 * then also exposes the queryInterface it inherits.
 */
package lannovo.dcm.samples.stateful;

import lannovo.annotation.LannovoRemoteInterface;
import lannovo.annotation.Granularity;
import lannovo.annotation.RemoteMethod;
import lannovo.annotation.SynchronyType;
import lannovo.dcm.ComponentInterface;
import lannovo.exception.RemoteException;

/**
 * Remote interface of the stateful Place component.
 */
@LannovoRemoteInterface
public interface Place extends ComponentInterface {
    @RemoteMethod(granularity=Granularity.MULTICALL, type=SynchronyType.SYNCHRONOUS)
    String getName() throws RemoteException;
}
