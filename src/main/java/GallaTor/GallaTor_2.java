package GallaTor;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance owns one MWMCR. All live instances are tracked so that disposeAllInstances can
 * release them together.
 */
public class GallaTor_2 extends MWComponentInstance<GallaTor_2> {

  /**
   * Guarded by the GallaTor_2 class lock in every access shown. Disposed instances are removed,
   * so the set holds only live ones.
   */
  private static final Set<Disposable> sInstances = new HashSet<Disposable>();
  /**
   * CaveGen accepts at most 4 inputs and returns at most 1 output, with no varargin or varargout.
   */
  private static final MWFunctionSignature sCaveGenSignature =
    new MWFunctionSignature(/* max outputs = */ 1,
                            /* has varargout = */ false,
                            /* function name = */ "CaveGen",
                            /* max inputs = */ 4,
                            /* has varargin = */ false);

  private GallaTor_2(MWMCR mcr) throws MWException
  {
    super(mcr);
    // add this to sInstances
    synchronized(GallaTor_2.class) {
      sInstances.add(this);
    }
  }

  /**
   * Constructs a new instance of the component GallaTor.
   * @throws MWException An error has occurred during the function call.
   */
  public GallaTor_2() throws MWException
  {
    this(GallaTorMCRFactory.newInstance());
  }

  private static MWComponentOptions getPathToComponentOptions(String path)
  {
    // The same directory is both the CTF source and the extraction target.
    return new MWComponentOptions(new MWCtfExtractLocation(path),
                                  new MWCtfDirectorySource(path));
  }

  /**
   * @param path Path used both as CTF extract location and as CTF directory source
   * @throws MWException An error has occurred during the function call.
   */
  public GallaTor_2(final String path) throws MWException
  {
    this(GallaTorMCRFactory.newInstance(getPathToComponentOptions(path)));
  }

  /**
   * @param componentOptions MWComponentOptions instance
   *                         describing options for the specific component
   * @throws MWException An error has occurred during the function call.
   */
  public GallaTor_2(MWComponentOptions componentOptions) throws MWException
  {
    this(GallaTorMCRFactory.newInstance(componentOptions));
  }

  /**
   * Disposes this instance and removes it from the set of live instances.
   */
  @Override
  public void dispose()
  {
    // The finally block removes the instance from the set even when super.dispose throws. This
    // keeps a failed instance from being disposed again by disposeAllInstances.
    try {
      super.dispose();
    } finally {
      synchronized(GallaTor_2.class) {
        sInstances.remove(this);
      }
    }
  }

  /**
   * Runs CaveGen as the main function with the command-line arguments.
   *
   * @param args Input arguments to function main.
   */
  public static void main(String[] args) {
    try {
      MWMCR mcr = GallaTorMCRFactory.newInstance();
      mcr.runMain( sCaveGenSignature, args);
      // This line is skipped if runMain throws. Errors are only printed and main returns normally.
      mcr.dispose();
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /**
   * Call dispose() on all objects created from this class.
   */
  public static void disposeAllInstances()
  {
    synchronized(GallaTor_2.class) {
      // Iterates over a copy, since GallaTor_2.dispose removes each instance from sInstances
      // (Java's intrinsic locks are reentrant, so it runs inside this lock). The set is cleared
      // afterwards.
      for (Disposable instance : new ArrayList<Disposable>(sInstances)) {
        instance.dispose();
      }
      sInstances.clear();
    }
  }

  /**
   * Provides the interface for calling the <code>CaveGen</code>
   * MATLAB function where the first argument is a list of Objects
   * for the output arguments of the MATLAB function, and the second
   * argument is a list of Objects for the input arguments of the
   * MATLAB function.
   *
   * @param lhs List in which to place output arguments of the MATLAB
   *            function.
   * @param rhs List containing input arguments of
   *            the MATLAB function.
   *
   * @throws MWException An error has occurred during the function call.
   */
  public void CaveGen(List lhs, List rhs) throws MWException
  {
        fMCR.invoke(lhs, rhs, sCaveGenSignature);
  }

  /**
   * Provides the interface for calling the <code>CaveGen</code>
   * MATLAB function where the first argument is an array of Objects
   * for the output arguments of the MATLAB function, and the second
   * argument is an array of Objects for the input arguments of the
   * MATLAB function.
   *
   * @param lhs Array in which to place output arguments of the MATLAB
   *            function.
   * @param rhs Array containing input arguments of
   *            the MATLAB function.
   *
   * @throws MWException An error has occurred during the function call.
   */
  public void CaveGen(Object[] lhs, Object[] rhs) throws MWException
  {
        // Arrays.asList returns a view backed by lhs, so outputs written by invoke land in the
        // caller's array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sCaveGenSignature);
  }

  /**
   * Provides the interface for calling the <code>CaveGen</code>
   * MATLAB function where the first argument is the number of outputs
   * to return, and the remaining arguments are a variable number of
   * Objects that are sent to the input arguments of the MATLAB function.
   *
   * @param nargout Number of outputs to return.
   * @param rhs The inputs to the MATLAB function.
   *
   * @return Array of outputs from the MATLAB function.
   *
   * @throws MWException An error has occurred during the function call.
   */
  public Object[] CaveGen(int nargout, Object... rhs) throws MWException
  {
        // Holds nargout slots; a negative value throws NegativeArraySizeException. The array is
        // returned as is after invoke fills it through its backing list.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                                      MWMCR.getRhsCompat(rhs, sCaveGenSignature),
                                      sCaveGenSignature);
        return lhs;
  }
}
