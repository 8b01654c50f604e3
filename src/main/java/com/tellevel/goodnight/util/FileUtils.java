/*
 * Resolves every path against getFilesDir() and moves whole files as UTF-8 text.
 */
package com.tellevel.goodnight.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Text files under the app's files directory; paths are relative to getFilesDir().
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean fileExists(Context context, String path) {
        // Returns false for a directory at the path as well as for nothing there.
        return new File(context.getFilesDir(), path).isFile();
    }

    public static String readFile(Context context, String path) throws IOException {
        File file = new File(context.getFilesDir(), path);
        // Reads the whole file into memory at once; a missing file throws an IOException.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Replaces the file's content, making its parent directories first.
     */
    public static void writeFile(Context context, String path, String content) throws IOException {
        File file = new File(context.getFilesDir(), path);
        File parent = file.getParentFile();
        // mkdirs runs only when the parent is not already a directory, and its false result is
        // turned into an IOException.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        // FileOutputStream truncates any existing content; try-with-resources closes the stream
        // even when the write throws.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}
