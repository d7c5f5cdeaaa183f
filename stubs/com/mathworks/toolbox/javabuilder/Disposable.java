// Stand-in for the MATLAB Runtime's Java API (see README): what can release its resources.
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}
