package Run_analysis;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
* MATLAB Compiler SDK generated Java interface for the function 'Run_analysis'.
*/
public class Class1 extends MWComponentInstance<Class1>
{
    /**
     * Keep track of all the component instances on this classloader, for disposal.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Function signature
     */
    private static final MWFunctionSignature sRun_analysisSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "Run_analysis",
                                /* max inputs = */ 3,
                                /* has varargin = */ false);

    /**
     * Constructor will be called through the factory to ensure the correct
     * number and type of arguments.
     */
    private Class1(MWMCR mcr) throws MWException
    {
        super(mcr);

        // add this to sInstances
        synchronized(Class1.class) {
            // Registration happens only after super(mcr) returns, so a failed construction is
            // never tracked. The class lock matches dispose and disposeAllInstances, which edit
            // the same set.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the <code>Run_analysis</code> component.
     * @exception MWException An error has occurred during the function call.
     */
    public Class1() throws MWException {
        // This uses the default options, which extract to the cache and read the archive through
        // this package's class loader.
        this(Run_analysisMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same directory serves as both the place the CTF archive is read from and the place
        // its contents are extracted to.
        return new MWComponentOptions(
            new MWCtfExtractLocation(path),
            new MWCtfDirectorySource(path)
        );
    }

    /**
     * @param path Path to directory containing Run_analysis.ctf archive
     *    and where CTF data should be extracted
     * @exception MWException An error has occurred during the function call.
     */
    public Class1(String path) throws MWException {
        // The path is wrapped in options that point both the CTF source and the extract location
        // at it.
        this(Run_analysisMCRFactory.newInstance(getPathToComponentOptions(path)));
    }

    /**
     * @param options com.mathworks.toolbox.javabuilder.MWComponentOptions - specifies where the
     *    the CTF file resides and where the components should
     *    be extracted for execution.
     * @exception MWException An error has occurred during the function call.
     */
    public Class1(MWComponentOptions options) throws MWException {
        this(Run_analysisMCRFactory.newInstance(options));
    }

    /**
     * Call <code>dispose</code> to instantly reclaim resources associated 
     * with the MATLAB pool.  If this is not called, MATLAB pool resources
     * will be reclaimed periodically the next time the JVM runs a garbage
     * collector.
     * <p>
     * Use <code>dispose</code> only if it is difficult to allow garbage 
     * collection to reclaim a component instance.
     * <p>
     * Once you have called this method, do not make any further calls to
     * the component or its functions.
     */
    @Override
    public void dispose() {
        try {
            // The finally block drops this instance from sInstances even if the runtime dispose
            // throws, so the static set never keeps a disposed instance reachable.
            super.dispose();
        } finally {
            synchronized(Class1.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Runs the MATLAB function <code>Run_analysis</code> as a standalone
     * application with the given command-line arguments.
     */
    public static void main(String[] args) 
    {
        try {
            MWMCR mcr = Run_analysisMCRFactory.newInstance();
            mcr.runMain( sRun_analysisSignature, args);
            // The runtime made for this run is released once runMain returns.
            mcr.dispose();
        
        } catch (Throwable t) {
            // Every failure, including one from creating the runtime, is printed here and not
            // rethrown, so main always returns normally.
            t.printStackTrace();
        }
    }

    /**
     * Disposes all Class1 instances on this classloader.
     */
    public static void disposeAllInstances()
    {
        // Holding the class lock keeps constructors and dispose calls on other threads from
        // changing the set while it is walked and cleared.
        synchronized(Class1.class) {
            // The walk is on a copy, since dispose removes each instance from sInstances.
            for (Disposable disposable : sInstances.toArray(new Disposable[0])) {
                disposable.dispose();
            }
            // The set is emptied only after every tracked instance has had dispose called.
            sInstances.clear();
        }
    }

    /**
     * Provides the interface for calling the <code>Run_analysis</code> 
     * MATLAB function where the first argument, an 
     * array of Objects, contains the outputs
     * from the MATLAB function and the second argument, also an 
     * array of Objects, contains the inputs
     * to the MATLAB function.  The required inputs must be passed in 
     * the <code>rhs</code> argument, and it is an error to attempt to pass
     * optional arguments (see varargin).
     * 
     * <p>Example: To call a MATLAB function with inputs <code>inputObject1</code>,
     * <code>inputObject2</code>, etc. and the outputs <code>outputObject1</code>,
     * <code>outputObject2</code>, etc., you would make the following call<br/>
     * <code>
     *     // Allocate space for the outputs
     *     Object[] lhs = new Object[2];  
     *     // Allocate space for the inputs
     *     Object[] rhs = new Object[2];
     *     // Initialize the inputs
     *     rhs[0] = <em>inputObject1</em>;
     *     rhs[1] = <em>inputObject2</em>;
     *     // Make the actual call, specifying that 2 outputs are
     *     // expected.
     *     <b>yourObj.Run_analysis</b>(lhs, rhs);
     * </code></p>
     * 
     * @param lhs Array in which to place the outputs
     *    of the MATLAB function.
     * @param rhs Array containing the inputs to pass
     *    to the MATLAB function.
     * @exception MWException An error has occurred during the function call.
     */
    public void Run_analysis(List lhs, List rhs)
        throws MWException
    {
        // The lists are passed straight through, so their sizes decide the output count and the
        // inputs sent, up to the signature's 1 output and 3 inputs.
        fMCR.invoke(lhs, rhs, sRun_analysisSignature);
    }

    /**
     * Provides the interface for calling the <code>Run_analysis</code> 
     * MATLAB function where the first argument, an 
     * array of Objects, contains the outputs
     * from the MATLAB function and the second argument, also an 
     * array of Objects, contains the inputs
     * to the MATLAB function.  The required inputs must be passed in 
     * the <code>rhs</code> argument, and it is an error to attempt to pass
     * optional arguments (see varargin).
     * 
     * <p>Example: To call a MATLAB function with inputs <code>inputObject1</code>,
     * <code>inputObject2</code>, etc. and the outputs <code>outputObject1</code>,
     * <code>outputObject2</code>, etc., you would make the following call<br/>
     * <code>
     *     // Allocate space for the inputs and outputs 
     *     Object[] lhs = new Object[2];
     *     Object[] rhs = new Object[2];
     *     // Initialize the inputs
     *     rhs[0] = <em>inputObject1</em>;
     *     rhs[1] = <em>inputObject2</em>;
     *     // Make the actual call, specifying that 2 outputs are
     *     // expected.
     *     <b>yourObj.Run_analysis</b>(lhs, rhs);
     * </code></p>
     * 
     * @param lhs Array in which to place the outputs
     *    of the MATLAB function.
     * @param rhs Array containing the inputs to pass
     *    to the MATLAB function.
     * @exception MWException An error has occurred during the function call.
     */
    public void Run_analysis(Object[] lhs, Object[] rhs)
        throws MWException
    {
        // Arrays.asList returns fixed-size lists backed by the caller's arrays, so any element set
        // through the output list shows up in lhs. The length of lhs sets how many outputs are
        // asked for.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sRun_analysisSignature);
    }

    /**
     * Provides the interface for calling the <code>Run_analysis</code>
     * MATLAB function with any number of input arguments that will
     * return <code>nargout</code> (the first argument) outputs
     * (all values are converted to Objects if passed back).
     *
     * @param nargout number of values to return. If you ask for no return
     *                value, rather than getting an exception you would get
     *                one value, <code>ans</code>
     * @param rhs a variable-length list of input arguments to the
     *            MATLAB function.
     * 
     * @exception MWException An error has occurred during the function call.
     */
    public Object[] Run_analysis(int nargout, Object... rhs)
        throws MWException
    {
        // The array length is nargout, so a negative nargout throws NegativeArraySizeException
        // before anything is invoked. With nargout 1, a one-slot array is passed in and returned,
        // and it is filled by invoke.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                       MWMCR.getRhsCompat(rhs, sRun_analysisSignature), 
                       sRun_analysisSignature);
        return lhs;
    }


}
