// Stand-in for the MATLAB Runtime's Java API (see README): the folder a code archive is extracted to.
package com.mathworks.toolbox.javabuilder;

public class MWCtfExtractLocation
{
    /** The cache folder: MCR_CACHE_ROOT where set, else the system temp folder. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(
        System.getenv("MCR_CACHE_ROOT") != null ? System.getenv("MCR_CACHE_ROOT")
                                                : System.getProperty("java.io.tmpdir"));

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public String getPath()
    {
        return fPath;
    }
}
