// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the MATLAB code as resources beside a class.
 */
public class MWCtfClassLoaderSource implements MWCtfSource {
  private final Class<?> fClass;

  public MWCtfClassLoaderSource(Class<?> cls) {
    fClass = cls;
  }

  @Override
  public InputStream open(String name) throws IOException {
    InputStream in = fClass.getResourceAsStream(name);
    if (null == in) {
      throw new FileNotFoundException(name + " is not beside " + fClass.getName());
    }
    return in;
  }
}
