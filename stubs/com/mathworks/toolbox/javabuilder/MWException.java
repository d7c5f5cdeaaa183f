// Stand-in for the MATLAB Runtime's Java API (see README): a failure of the runtime or of the MATLAB code.
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
