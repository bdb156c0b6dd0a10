/*
 * Keeps values as one file a key in a fixed folder of the app cache dir, behind a shared instance
 * that get or getACache hand out. Strings are stored as UTF-8 and Serializable values as Java
 * serialization bytes. Both go through write, which puts the deadline header first, and come back
 * through read, which strips the header and checks expiry. A null value removes the key instead of
 * storing anything. Read, write, remove and clear are synchronized on the instance.
 */
package cn.symebex.common_base.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A small file cache in the app's cache dir ("ACache"): one file a key, holding its expiry time
 * (0 = never) on the first line and the value after it. An expired entry reads as null and is
 * deleted. Lifetimes are given in seconds.
 */
public class ACache {

    private static final String DIR_NAME = "ACache";
    /**
     * The one shared cache. forDir replaces it when a different folder is asked for, and both
     * static getters are synchronized on the class so they do not race on it.
     */
    private static ACache instance;

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            // Creating the folder here lets the first write succeed; write repeats this check
            // before each file is opened.
            dir.mkdirs();
        }
    }

    /** The cache of the given context's application; also remembers that context for getACache. */
    public static synchronized ACache get(Context context) {
        AppContext.set(context);
        return forDir(new File(context.getCacheDir(), DIR_NAME));
    }

    /** The cache of the running Application, for callers without a context. */
    public static synchronized ACache getACache() {
        Context context = AppContext.get();
        if (context == null) {
            throw new IllegalStateException("ACache: no application context yet");
        }
        return forDir(new File(context.getCacheDir(), DIR_NAME));
    }

    private static ACache forDir(File dir) {
        // Comparing the folder as well as checking for null means a context with a different cache
        // dir gets a fresh instance, which then becomes the shared one.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new ACache(dir);
        }
        return instance;
    }

    // ------------------------------------------------------------------ String

    public void put(String key, String value) {
        // -1 is not above zero, so write stores deadline 0 and the entry never expires.
        put(key, value, -1);
    }

    public void put(String key, String value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public String getAsString(String key) {
        byte[] bytes = read(key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ Serializable

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    public void put(String key, Serializable value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(value);
        } catch (IOException e) {
            // A value that cannot be serialized is only logged and nothing is written, so any
            // older entry under the key stays.
            L.d("ACache put " + key + ": " + e);
            return;
        }
        write(key, bos.toByteArray(), saveTime);
    }

    public Object getAsObject(String key) {
        byte[] bytes = read(key);
        if (bytes == null) {
            return null;
        }
        // An entry written by the String put is not a serialization stream, so reading it here
        // fails and returns null; a class that cannot be found also gives null.
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return ois.readObject();
        } catch (Exception e) {
            L.d("ACache getAsObject " + key + ": " + e);
            return null;
        }
    }

    // ------------------------------------------------------------------ common

    public synchronized boolean remove(String key) {
        // Returns false when no file exists for the key.
        return file(key).delete();
    }

    public synchronized void clear() {
        // listFiles gives null when the folder is missing or unreadable, which leaves nothing to
        // delete.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File file(String key) {
        try {
            // Encoding keeps characters such as '/' out of the file name, e.g. "a/b" becomes
            // "a%2Fb", so each key maps to one file directly in the folder.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    private synchronized void write(String key, byte[] value, int saveTime) {
        // Seconds become an absolute millisecond deadline, e.g. saveTime 60 at now=1,000,000 gives
        // 1,060,000. The 1000L keeps the multiplication in long. Zero or a negative time gives 0,
        // which read treats as never expiring.
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file(key))) {
            // The header comes first and ends with the newline that read searches for. The value
            // bytes follow unchanged.
            out.write((deadline + "\n").getBytes(StandardCharsets.US_ASCII));
            out.write(value);
        } catch (IOException e) {
            // The caller gets no signal that the write failed.
            L.d("ACache write " + key + ": " + e);
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        byte[] all;
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            all = bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
        int nl = 0;
        // Only the first newline ends the header, so newlines inside the value are kept.
        while (nl < all.length && all[nl] != '\n') {
            nl++;
        }
        // With no newline there is no header, so the file counts as no entry.
        if (nl == all.length) {
            return null;
        }
        long deadline;
        try {
            deadline = Long.parseLong(new String(all, 0, nl, StandardCharsets.US_ASCII));
        } catch (NumberFormatException e) {
            return null;
        }
        // An entry past its deadline is deleted by the read that finds it.
        if (deadline > 0 && System.currentTimeMillis() > deadline) {
            f.delete();
            return null;
        }
        // E.g. a file "0\nhi" has 4 bytes and nl=1, so the value is the 2 bytes after the newline.
        byte[] value = new byte[all.length - nl - 1];
        System.arraycopy(all, nl + 1, value, 0, value.length);
        return value;
    }
}
