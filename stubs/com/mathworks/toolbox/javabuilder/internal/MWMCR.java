// Stand-in for the MATLAB Runtime's Java API: it runs the component's MATLAB code in GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfSource;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

/**
 * Runs each call of a MATLAB function in <code>octave-cli</code>, in the directory
 * <code>&lt;extract location&gt;/&lt;name&gt;_&lt;id&gt;</code>.
 */
public class MWMCR {
  private final MWCtfSource fCtfSource;
  private final File fDirectory;
  private volatile boolean fDisposed;

  private MWMCR(MWCtfSource ctfSource, File directory) {
    fCtfSource = ctfSource;
    fDirectory = directory;
  }

  public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name,
                                  String id, int[] version) {
    return new MWMCR(options.getCtfSource(),
                     new File(options.getExtractLocation().getPath(), name + "_" + id));
  }

  public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
    return Arrays.asList(rhs);
  }

  /**
   * Calls the function with <code>lhs.size()</code> outputs and sets each slot of lhs to that
   * output as a <code>double[][]</code>.
   */
  public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature)
    throws MWException {
    int nargout = lhs.size();
    StringBuilder outputs = new StringBuilder();
    StringBuilder print = new StringBuilder();
    for (int i = 1; i <= nargout; i++) {
      outputs.append(i == 1 ? "[" : ",").append("o").append(i);
      print.append("disp(mat2str(double(o").append(i).append("),17));");
    }
    String code = (nargout > 0 ? outputs + "]=" : "") + call(signature, rhs) + print;
    String[] lines = run(signature, code).split("\n");
    for (int i = 0; i < nargout; i++) {
      String[] rows = lines[lines.length - nargout + i].replaceAll("[\\[\\]]", "").split(";");
      double[][] matrix = new double[rows.length][];
      for (int r = 0; r < rows.length; r++) {
        matrix[r] = Arrays.stream(rows[r].trim().split(" +")).mapToDouble(Double::parseDouble)
          .toArray();
      }
      lhs.set(i, matrix);
    }
  }

  /**
   * Calls the function with no outputs and prints what it printed.
   */
  public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
    System.out.print(run(signature, call(signature, Arrays.asList(args))));
  }

  public void dispose() {
    fDisposed = true;
  }

  private static String call(MWFunctionSignature signature, List<?> rhs) {
    StringBuilder call = new StringBuilder(signature.getName()).append("(");
    for (int i = 0; i < rhs.size(); i++) {
      Object arg = rhs.get(i);
      call.append(i > 0 ? "," : "").append(arg instanceof String
        ? "'" + ((String) arg).replace("'", "''") + "'" : String.valueOf(arg));
    }
    return call.append(");").toString();
  }

  /**
   * Copies the function's file into the extract directory and runs code there.
   *
   * @return What Octave printed on stdout.
   */
  private String run(MWFunctionSignature signature, String code) throws MWException {
    if (fDisposed) {
      throw new MWException("This MWMCR has been disposed");
    }
    String file = signature.getName() + ".m";
    try {
      fDirectory.mkdirs();
      try (InputStream in = fCtfSource.open(file)) {
        Files.copy(in, new File(fDirectory, file).toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    } catch (IOException e) {
      throw new MWException("Cannot extract " + file + ": " + e);
    }
    try {
      File errors = File.createTempFile("octave", ".err");
      try {
        Process octave = new ProcessBuilder("octave-cli", "--quiet", "--norc", "--eval", code)
          .directory(fDirectory).redirectError(errors).start();
        String out = new String(octave.getInputStream().readAllBytes());
        // Octave 7 writes a line on stderr at every exit, so only the exit code tells failure.
        if (octave.waitFor() != 0) {
          List<String> lines = Files.readAllLines(errors.toPath());
          throw new MWException(lines.isEmpty() ? "Octave failed"
                                : lines.get(0).replaceFirst("^error: ", ""));
        }
        return out;
      } finally {
        errors.delete();
      }
    } catch (IOException | InterruptedException e) {
      throw new MWException("Cannot run Octave: " + e);
    }
  }
}
