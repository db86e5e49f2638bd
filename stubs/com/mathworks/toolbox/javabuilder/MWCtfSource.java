// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where a component's MATLAB code is read from.
 */
public interface MWCtfSource {
  /**
   * @param name The file name, such as <code>CaveGen.m</code>.
   * @throws IOException The source lacks the file or cannot read it.
   */
  InputStream open(String name) throws IOException;
}
