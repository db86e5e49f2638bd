// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder.pooling;

/**
 * A component interface that can be called over RMI.
 */
public interface Poolable extends java.rmi.Remote {
}
