package Run_analysis;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
* MATLAB Compiler SDK generated remote Java interface for the function 'Run_analysis'.
*/
public interface Class1Remote extends Poolable
{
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
     * @exception RemoteException An error has occurred during the function call.
     */
    Object[] Run_analysis(int nargout, Object... rhs)
        throws RemoteException;

    /**
     * Call the dispose function associated with proxy
     */
    void dispose() throws RemoteException;
}
