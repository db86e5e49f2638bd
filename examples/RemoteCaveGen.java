import GallaTor.GallaTorRemote;
import GallaTor.GallaTor_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Serves a GallaTor_2 over RMI as GallaTorRemote, then calls CaveGen through it as a client and
 * prints the map. Run after the build:
 * <code>java -cp target/classes examples/RemoteCaveGen.java 4 0.5 0.45 1</code>
 */
public class RemoteCaveGen {

  public static void main(String[] args) {
    try {
      GallaTor_2 component = new GallaTor_2();
      // Each call goes to the GallaTor_2 method of the same name and parameter types.
      GallaTorRemote proxy = (GallaTorRemote) Proxy.newProxyInstance(
        GallaTorRemote.class.getClassLoader(), new Class<?>[] {GallaTorRemote.class},
        (self, method, params) -> {
          try {
            // Looks up GallaTor_2's public method by the interface method's name and parameter
            // types.
            return GallaTor_2.class.getMethod(method.getName(), method.getParameterTypes())
              .invoke(component, params);
          } catch (InvocationTargetException e) {
            // Passes on the component's own exception as the cause, not the reflection wrapper.
            throw new RemoteException(method.getName() + " failed", e.getCause());
          }
        });
      // Fails if port 1099 is taken; port 0 exports the proxy on any free port.
      LocateRegistry.createRegistry(Registry.REGISTRY_PORT)
        .bind("GallaTor", UnicastRemoteObject.exportObject(proxy, 0));

      GallaTorRemote remote =
        (GallaTorRemote) LocateRegistry.getRegistry("localhost").lookup("GallaTor");
      // The cast makes args the input array itself, one input per string; output 0 is the map.
      for (double[] row : (double[][]) remote.CaveGen(1, (Object[]) args)[0]) {
        StringBuilder line = new StringBuilder();
        for (double cell : row) {
          line.append(cell != 0 ? '#' : '.');
        }
        System.out.println(line);
      }
      remote.dispose();
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }
    // The registry's threads would keep the JVM alive.
    System.exit(0);
  }
}
