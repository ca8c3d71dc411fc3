/*
 * Stores each string as a UTF-8 file in an ACache folder inside the app's cache directory. The
 * file is named by the key's hashCode. get builds a new instance on every call, but all instances
 * use the same folder, so a value put through one is read back by any other. Read and write errors
 * are printed and swallowed, and a failed read returns null.
 */
package com.lorrorix.intentionmedical.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A small file-backed key/value store: each key is one file in the app's cache folder, so what is
 * put survives a restart of the app.
 */
public class ACache {
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // mkdirs runs on each get and its result is ignored, so a folder that already exists is
        // fine.
        mCacheDir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates the file, so a second put under the same key replaces the
            // earlier value.
            out = new FileOutputStream(newFile(key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * null when nothing was put under the key.
     */
    public String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is read into one buffer sized from its length.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            return new String(data, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private File newFile(String key) {
        // The file name is the key's decimal hashCode, so two keys share a file only when their
        // hashCodes are equal.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    private static void close(java.io.Closeable c) {
        // Null is skipped so that finally blocks can call this even when opening the stream threw.
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
