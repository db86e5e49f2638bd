package GallaTor;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Builds MWMCR runtimes for the GallaTor component. Every runtime is tied to the same component
 * name, id and the version array {8,0,0}.
 */
public class GallaTorMCRFactory {
    private static final String sComponentId = "FractCave_7AF08511DED7C0A8DA57592D294B593B";
    private static final String sComponentName = "GallaTor";
    /**
     * The default options extract the CTF to the cache and read it through this class's class
     * loader. They also supply the CTF source when a caller leaves it out.
     */
    private static final MWComponentOptions sDefaultComponentOptions = new MWComponentOptions(
        MWCtfExtractLocation.EXTRACT_TO_CACHE,
        new MWCtfClassLoaderSource(GallaTorMCRFactory.class));

    private GallaTorMCRFactory() { }

    /**
     * Initialize and return a new <code>MWMCR</code> instance. If the given options
     * have no CTF source, a copy of them using the default CTF source is used.
     *
     * @param componentOptions  <code>MWComponentOptions</code> instance to use
     *                          for creating this MWMCR.
     * @return A new <code>MWMCR</code> instance.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions)
        throws MWException {
        // The caller's options object is never changed. A copy gets the default CTF source, so
        // callers that share one options instance see no side effect.
        if (null == componentOptions.getCtfSource()) {
            MWComponentOptions componentOptionsCopy = new MWComponentOptions(componentOptions);
            componentOptionsCopy.setCtfSource(sDefaultComponentOptions.getCtfSource());
            return MWMCR.newInstance(
                componentOptionsCopy, GallaTorMCRFactory.class, sComponentName, sComponentId, new int[]{8,0,0});
        } else {
            return MWMCR.newInstance(
                componentOptions, GallaTorMCRFactory.class, sComponentName, sComponentId, new int[]{8,0,0});
        }
    }

    /**
     * Uses the defaults unchanged. They always carry a CTF source, so the copy branch is never
     * taken.
     */
    public static MWMCR newInstance() throws MWException {
        return newInstance(sDefaultComponentOptions);
    }
}
