// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder;

/**
 * An error raised while creating or calling a component.
 */
public class MWException extends Exception {
  public MWException(String message) {
    super(message);
  }
}
