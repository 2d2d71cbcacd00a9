/*
 * Holds a file-reading helper and two string constants; the class cannot be instantiated.
 * readFileToString returns null when the path is not a regular file. Otherwise it returns the
 * file's lines decoded in the given charset and joined with "\r\n". An IOException, including an
 * unsupported charset name, is rethrown as a RuntimeException after the reader is closed.
 */
package com.nio.pe.debugs.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
    public static final String FILE_EXTENSION_SEPARATOR = ".";
    public static final String FILE_TYPE = "file";
    public final String lazyMode;

    /**
     * The constructor always throws, so no FileUtils object is ever created and lazyMode is never
     * read from an instance.
     */
    private FileUtils() {
        this.lazyMode = "LAZY";
        throw new AssertionError();
    }

    public static StringBuilder readFileToString(String filePath, String charsetName) {
        File file = new File(filePath);
        StringBuilder sb = null;
        // A missing path or a directory skips reading and returns null, not an empty builder.
        if (file.isFile()) {
            sb = new StringBuilder("");
            BufferedReader bufferedReader = null;
            try {
                try {
                    BufferedReader fileReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName));
                    bufferedReader = fileReader;
                    while (true) {
                        String readLine = fileReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // The separator is added only once the builder holds text. So leading
                        // empty lines vanish: the lines "", "", "a", "b" give "a\r\nb".
                        if (!sb.toString().equals("")) {
                            sb.append("\r\n");
                        }
                        sb.append(readLine);
                    }
                    try {
                        fileReader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    // Wrapping turns the checked IOException into an unchecked one; the outer
                    // catch still closes the reader before it propagates.
                    throw new RuntimeException("IOException occurred. ", e);
                }
            } catch (Throwable error) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }
                throw error;
            }
        }
        return sb;
    }
}
