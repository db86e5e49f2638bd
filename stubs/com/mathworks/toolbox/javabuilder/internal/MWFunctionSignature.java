// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder.internal;

/**
 * An exported MATLAB function. Octave itself checks its numbers of inputs and outputs.
 */
public class MWFunctionSignature {
  private final String fName;

  public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
                             boolean hasVarargin) {
    fName = name;
  }

  public String getName() {
    return fName;
  }
}
