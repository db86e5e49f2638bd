package GallaTor;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Remote interface for class GallaTor.
 */
public interface GallaTorRemote extends Poolable {

  /**
   * Defines invocation of the exported MATLAB function CaveGen.
   *
   * @param nargout Specifies the number of objects the function should return.
   * @param args Input arguments to be passed on to CaveGen.
   * @return Objects returned by CaveGen.
   */
  public Object[] CaveGen(int nargout, Object... args)
    throws RemoteException;

  /**
   * Poolable implementations release the remote instance through this call. Callers should not use
   * the instance after it returns.
   */
  public void dispose() throws RemoteException;
}
