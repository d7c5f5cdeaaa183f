// Stand-in for the MATLAB Runtime's Java API (see README): reads the code archive from a directory.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fDirectory;

    public MWCtfDirectorySource(String directory)
    {
        fDirectory = directory;
    }

    public InputStream open(String componentName) throws IOException
    {
        return new FileInputStream(new File(fDirectory, componentName + ".ctf"));
    }
}
