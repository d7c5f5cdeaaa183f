// Stand-in for the MATLAB Runtime's Java API (see README): a component interface that can be called
// remotely, through Java RMI.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote
{
}
