/*
 * Creates the MATLAB runtime object behind each Class1 instance and behind its standalone main.
 * The no-argument form uses default options that extract the archive to the cache and read it
 * through this class's classloader. The options form takes the caller's settings but falls back to
 * that default archive source when none is set.
 */
package Run_analysis;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Factory for constructing <code>MWMCR</code> instances.
 * <p>
 * Do not call this factory directly -- instead, construct an instance
 * of your MWComponent directly.
 */
public class Run_analysisMCRFactory
{
    /** Component's uuid */
    private static final String sComponentId = "Run_analysis_603B0296845E61A963CDA0A11130D620";
    
    /** Component name */
    private static final String sComponentName = "Run_analysis";

    /** Pointer to default component options */
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(Run_analysisMCRFactory.class)
        );
    
    /**
     * Private so the class is used only through its static newInstance methods.
     */
    private Run_analysisMCRFactory()
    {
        // Never called.
    }

    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // Options built from a path or supplied by a caller may carry no archive source.
        if (null == componentOptions.getCtfSource()) {
            // The default source goes onto a new options object built from the argument, not onto
            // the argument itself.
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The runtime is created from the resolved options together with this component's fixed
        // name and id.
        return MWMCR.newInstance(
            componentOptions, 
            Run_analysisMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{9,7,0}
        );
    }
    
    public static MWMCR newInstance() throws MWException
    {
        // The default options always carry an archive source, so the fallback branch above is
        // skipped here.
        return newInstance(sDefaultComponentOptions);
    }
}
