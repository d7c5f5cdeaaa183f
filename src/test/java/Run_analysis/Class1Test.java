/*
 * Exercises Class1 end to end against the Run_analysis.ctf archive found beside it on the class
 * path: its three constructors, both Run_analysis call forms, main, single and global disposal,
 * and an RMI export. Each test checks fixed numeric results, so each one runs the archive's MATLAB
 * code rather than a mock. Every test that builds a component disposes it itself, because disposal
 * is what later calls on that instance are checked against.
 */
package Run_analysis;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Runs Class1 against the built Run_analysis.ctf, through the runtime stand-in on GNU Octave. */
public class Class1Test
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * One row vector and one scalar; every call on these inputs expects the single output 2.75.
     */
    private static final Object[] INPUTS = {new double[]{1, 2, 3}, 5.0};

    @Test
    public void mainShowsTheResultAndPrintsFailures() throws Exception
    {
        // The real streams are kept so the finally block can restore them; without that, later
        // tests would print into these buffers.
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(shown, true));
            System.setErr(new PrintStream(printed, true));
            Class1.main(new String[]{"1", "2", "3"});
            Class1.main(new String[]{"1", "2", "3", "4"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        assertEquals("ans = 2\n", shown.toString());
        assertTrue(printed.toString(), printed.toString().startsWith(MWException.class.getName()));
    }

    @Test
    public void defaultConstructorReadsTheArchiveThroughTheClassLoader() throws Exception
    {
        Class1 component = new Class1();
        assertArrayEquals(new Object[]{2.75}, component.Run_analysis(1, INPUTS));
        component.dispose();
    }

    @Test
    public void pathConstructorReadsAndExtractsInThatFolder() throws Exception
    {
        File dir = temp.newFolder();
        // The archive is copied from beside Class1 into a fresh folder, so success proves the path
        // constructor reads from that folder. The second, empty folder must fail.
        Files.copy(Paths.get(Class1.class.getResource("Run_analysis.ctf").toURI()),
                   dir.toPath().resolve("Run_analysis.ctf"));
        Class1 component = new Class1(dir.getPath());
        assertArrayEquals(new Object[]{2.75}, component.Run_analysis(1, INPUTS));
        component.dispose();
        try {
            new Class1(temp.newFolder().getPath());
            fail("a folder without the archive");
        } catch (MWException expected) {
        }
    }

    @Test
    public void optionsWithoutSourceUseTheClassLoaderAndStayUnchanged() throws Exception
    {
        MWComponentOptions options =
            new MWComponentOptions(new MWCtfExtractLocation(temp.getRoot().getPath()), null);
        Class1 component = new Class1(options);
        assertArrayEquals(new Object[]{2.75}, component.Run_analysis(1, INPUTS));
        // The caller's options must still hold a null source after construction, so any source
        // Class1 fills in may not be written back into this object.
        assertNull(options.getCtfSource());
        component.dispose();
    }

    @Test
    public void arrayAndListFormsFillTheOutputs() throws Exception
    {
        Class1 component = new Class1();
        Object[] lhs = new Object[1];
        // The array's length sets nargout to one. The 2x2 input yields a 1x1 result, which arrives
        // as a boxed Double rather than a matrix.
        component.Run_analysis(lhs, new Object[]{new double[][]{{1, 2}, {3, 4}}});
        assertArrayEquals(new Object[]{2.5}, lhs);
        // The list holds one null so that its size gives nargout 1 and each output can be set in
        // place; an empty list would ask for no outputs.
        List<Object> outputs = new ArrayList<Object>(Arrays.asList((Object) null));
        component.Run_analysis(outputs, Arrays.asList((Object) "4"));
        assertEquals(Arrays.asList((Object) 4.0), outputs);
        component.dispose();
    }

    @Test
    public void callsBeyondTheSignatureFail() throws Exception
    {
        Class1 component = new Class1();
        try {
            component.Run_analysis(1, 1, 2, 3, 4);
            fail("4 inputs");
        } catch (MWException expected) {
        }
        try {
            component.Run_analysis(2, 1);
            fail("2 outputs");
        } catch (MWException expected) {
        }
        try {
            // A negative nargout fails before any MATLAB call, as a NegativeArraySizeException
            // rather than an MWException.
            component.Run_analysis(-1, 1);
            fail("nargout -1");
        } catch (NegativeArraySizeException expected) {
        }
        component.dispose();
    }

    @Test
    public void disposeReleasesOneAndDisposeAllInstancesEveryOne() throws Exception
    {
        Class1 first = new Class1();
        Class1 second = new Class1();
        Class1 third = new Class1();
        first.dispose();
        // Disposing one instance must leave the others usable.
        assertArrayEquals(new Object[]{1.0}, second.Run_analysis(1, 1));
        // After this, all three instances fail, including the one already disposed.
        Class1.disposeAllInstances();
        for (Class1 component : new Class1[]{first, second, third}) {
            try {
                component.Run_analysis(1, 1);
                fail("a call on a disposed instance");
            } catch (MWException expected) {
            }
        }
    }

    @Test
    public void remoteCallsGoThroughRmi() throws Exception
    {
        // The host's remote-proxy part, done here as a caller would: export a Class1 under Class1Remote.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        Class1 component = new Class1();
        Class1Remote proxy = (Class1Remote) Proxy.newProxyInstance(Class1Remote.class.getClassLoader(),
            new Class<?>[]{Class1Remote.class}, (self, method, args) -> {
                try {
                    return Class1.class.getMethod(method.getName(), method.getParameterTypes())
                        .invoke(component, args);
                } catch (InvocationTargetException e) {
                    // The underlying error, such as the MWException from a disposed instance, is
                    // rethrown as the RemoteException that remote callers expect.
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
            });
        // Port 0 lets RMI pick any free port.
        Class1Remote stub = (Class1Remote) UnicastRemoteObject.exportObject(proxy, 0);
        try {
            assertArrayEquals(new Object[]{2.75}, stub.Run_analysis(1, INPUTS));
            stub.dispose();
            try {
                stub.Run_analysis(1, 1);
                fail("a call after a remote dispose");
            } catch (RemoteException expected) {
            }
        } finally {
            // The export is forced off even if calls are in progress, so the test leaves no
            // exported object behind.
            UnicastRemoteObject.unexportObject(proxy, true);
        }
    }
}
