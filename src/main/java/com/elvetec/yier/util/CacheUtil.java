/*
 * Clears the app's cache directory and measures directory sizes by walking each tree recursively;
 * deletion reports overall success as a boolean, while measuring swallows errors and returns a
 * partial total.
 */
package com.elvetec.yier.util;

import android.content.Context;

import java.io.File;

public final class CacheUtil {
    public static boolean clearCache(Context context) {
        // Only files inside the cache tree are deleted; deleteDir never deletes a directory, so
        // the cache directory and its subdirectories remain, emptied.
        return deleteDir(context.getCacheDir());
    }

    // Deletes the files inside the directory tree; stops deleting after the first failure
    private static boolean deleteDir(File file) {
        boolean z = true;
        // A null, missing or non-directory path counts as success, so there is nothing to clear.
        if (file == null || !file.exists() || !file.isDirectory()) {
            return true;
        }
        for (File file2 : file.listFiles()) {
            if (file2.isDirectory()) {
                // Once z is false, the short-circuit skips both recursion and delete for every
                // remaining entry.
                if (z && deleteDir(file2)) {
                    z = true;
                } else {
                    z = false;
                }
            } else if (z && file2.delete()) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    // On error, returns the size summed up so far
    public static long getDirSize(File file) throws Exception {
        // Example: a 100-byte file plus a subdirectory holding a 50-byte file gives 150.
        long j = 0;
        try {
            File[] listFiles = file.listFiles();
            int i = 0;
            while (i < listFiles.length) {
                if (listFiles[i].isDirectory()) {
                    // An error inside a subdirectory is caught by that nested call, which still
                    // returns its own partial sum to be added here.
                    j += getDirSize(listFiles[i]);
                } else {
                    j += listFiles[i].length();
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return j;
    }
}
