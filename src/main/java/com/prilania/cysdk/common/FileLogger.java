package com.prilania.cysdk.common;

import android.content.Context;

import com.prilania.cysdk.util.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends lines to a file of that name in the app's files directory.
 */
public final class FileLogger {
    private final File file;

    public FileLogger(Context context, String name) {
        file = new File(context.getFilesDir(), name);
    }

    public final synchronized void write(String line) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            Logger.logError("", "=============== " + file + " " + e.getMessage());
        }
    }
}
