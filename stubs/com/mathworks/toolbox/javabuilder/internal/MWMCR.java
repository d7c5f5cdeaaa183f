// Stand-in for the MATLAB Runtime's Java API (see README). The runtime is a host program that cannot be had
// here: this extracts the component's code archive and hands its MATLAB code to GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ProcessBuilder.Redirect;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MWMCR
{
    /** Printed on a new line after the function's own output, then 0 and the outputs, or 1 and the error. */
    private static final String MARK = "@@MWMCR@@";

    private final File fDirectory;
    private boolean fDisposed;

    private MWMCR(File directory)
    {
        fDirectory = directory;
    }

    /** Extracts the archive from the options' source into a folder named after the component id. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass, String name,
                                    String id, int[] version) throws MWException
    {
        File directory = new File(options.getExtractLocation().getPath(), id);
        try (InputStream in = options.getCtfSource().open(name);
             ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(directory, entry.getName());
                if (!entry.isDirectory()) {
                    file.getParentFile().mkdirs();
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException("Cannot extract the archive of " + name + ": " + e);
        }
        return new MWMCR(directory);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Runs the function on the inputs in rhs and sets each element of lhs to an output. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        int nargout = lhs.size();
        String call = call(signature, nargout, rhs) + ";";
        String[] outputs = run(nargout == 0 ? call : "[o{1:" + nargout + "}] = " + call, nargout).split("\n");
        for (int i = 0; i < nargout; i++) {
            lhs.set(i, value(outputs[i].trim().split(" ")));
        }
    }

    /** Runs the function with the arguments as char inputs; its result is shown as <code>ans = ...</code>. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        run(call(signature, 0, Arrays.asList((Object[]) args)), 0);
    }

    public void dispose()
    {
        fDisposed = true;
    }

    private static String call(MWFunctionSignature signature, int nargout, List<?> rhs) throws MWException
    {
        if (rhs.size() > signature.maxInputs && !signature.hasVarargin) {
            throw new MWException("Too many input arguments: " + signature.name + " takes at most "
                + signature.maxInputs);
        }
        if (nargout > signature.maxOutputs && !signature.hasVarargout) {
            throw new MWException("Too many output arguments: " + signature.name + " gives at most "
                + signature.maxOutputs);
        }
        StringJoiner call = new StringJoiner(", ", signature.name + "(", ")");
        for (Object arg : rhs) {
            call.add(literal(arg));
        }
        return call.toString();
    }

    private static String literal(Object arg) throws MWException
    {
        if (arg instanceof Number) {
            return number(((Number) arg).doubleValue());
        }
        if (arg instanceof String) {
            StringJoiner codes = new StringJoiner(" ", "char([", "])");
            for (byte b : ((String) arg).getBytes(UTF_8)) {
                codes.add(Integer.toString(b & 0xff));
            }
            return codes.toString();
        }
        if (arg instanceof double[]) {
            return "[" + row((double[]) arg) + "]";
        }
        if (arg instanceof double[][]) {
            StringJoiner rows = new StringJoiner("; ", "[", "]");
            for (double[] values : (double[][]) arg) {
                rows.add(row(values));
            }
            return rows.toString();
        }
        throw new MWException("Unsupported input: " + (arg == null ? null : arg.getClass().getName()));
    }

    private static String row(double[] values)
    {
        StringJoiner row = new StringJoiner(" ");
        for (double value : values) {
            row.add(number(value));
        }
        return row.toString();
    }

    private static String number(double value)
    {
        return Double.toString(value).replace("Infinity", "Inf");
    }

    /** A line of the script's outputs: ischar, rows, columns, then the values in column order. */
    private static Object value(String[] fields)
    {
        int rows = Integer.parseInt(fields[1]);
        int columns = Integer.parseInt(fields[2]);
        if (fields[0].equals("1")) {
            byte[] bytes = new byte[fields.length - 3];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(fields[i + 3]);
            }
            return new String(bytes, UTF_8);
        }
        double[][] matrix = new double[rows][columns];
        for (int i = 3; i < fields.length; i++) {
            matrix[(i - 3) % rows][(i - 3) / rows] = Double.parseDouble(fields[i].replace("Inf", "Infinity"));
        }
        return rows == 1 && columns == 1 ? (Object) matrix[0][0] : matrix;
    }

    /**
     * Runs the body with octave-cli in the extracted folder, copies what the MATLAB code prints to System.out
     * and returns the nargout outputs in o, a line each; an Octave error becomes an MWException.
     */
    private String run(String body, int nargout) throws MWException
    {
        if (fDisposed) {
            throw new MWException("This component instance has been disposed");
        }
        String out;
        try {
            Process octave = new ProcessBuilder("octave-cli", "--quiet", "--no-init-file", "--no-history")
                .directory(fDirectory).redirectError(Redirect.INHERIT).start();
            try (OutputStream in = octave.getOutputStream()) {
                in.write(("try\n" + body + "\nr = '';\nfor k = 1:" + nargout + ", v = o{k};"
                    + " r = [r, sprintf('%d %d %d', ischar(v), rows(v), columns(v)), sprintf(' %.17g', double(v)),"
                    + " \"\\n\"]; end\nprintf('\\n" + MARK + "0%s', r);\ncatch err\nprintf('\\n" + MARK
                    + "1%s', err.message);\nend\n").getBytes(UTF_8));
            }
            out = new String(octave.getInputStream().readAllBytes(), UTF_8);
            octave.waitFor();
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli: " + e);
        }
        int at = out.lastIndexOf("\n" + MARK);
        if (at < 0) {
            throw new MWException("octave-cli ended before " + fDirectory + " ran to the end");
        }
        System.out.print(out.substring(0, at));
        String result = out.substring(at + MARK.length() + 2);
        if (out.charAt(at + MARK.length() + 1) == '1') {
            throw new MWException(result);
        }
        return result;
    }
}
