// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder;

/**
 * The directory in which a component's MATLAB code is extracted and run.
 */
public class MWCtfExtractLocation {
  /** The JVM's temp directory. */
  public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
    new MWCtfExtractLocation(System.getProperty("java.io.tmpdir"));

  private final String fPath;

  public MWCtfExtractLocation(String path) {
    fPath = path;
  }

  public String getPath() {
    return fPath;
  }
}
