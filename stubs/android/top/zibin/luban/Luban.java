// Stand-in for Luban (top.zibin.luban): only what this app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Image compression: each loaded image larger than ignoreBy (KB) and accepted by the filter is
 * decoded at a sample size that brings its longer side to at most 1280 px and written as JPEG
 * (quality 60) into the target directory (default: the app cache dir). Smaller or filtered-out
 * images are handed back unchanged. Work runs on a background thread; the listener is called on
 * the main thread.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            paths.add(file.getAbsolutePath());
            return this;
        }

        /** Images of at most this many KB are not compressed. */
        public Builder ignoreBy(int size) {
            this.ignoreKb = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses every loaded image in the background, reporting each to the listener. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            // Luban runs its compressions one after another on a serial executor, empties its list
            // once launched, and calls onError when nothing was loaded. Here each image gets its
            // own thread, so results can arrive in any order. The paths stay loaded, so a second
            // launch compresses them again, and an empty list reports nothing.
            for (final String path : new ArrayList<>(paths)) {
                if (listener != null) {
                    // onStart runs here on the caller's thread before each task starts, whereas
                    // Luban posts it to the main thread from the task.
                    listener.onStart();
                }
                new Thread(() -> {
                    try {
                        final File result = compress(path);
                        main.post(() -> {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(() -> {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        });
                    }
                }, "luban").start();
            }
        }

        private File compress(String path) throws IOException {
            if (TextUtils.isEmpty(path)) {
                throw new IOException("no image path");
            }
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("not a file: " + path);
            }
            if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            if (longSide <= 0) {
                throw new IOException("not an image: " + path);
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            // Luban picks its sample size from the aspect ratio and long side and rotates JPEGs by
            // their EXIF orientation. This stub only halves until the long side would drop under
            // 1280 px, scales down to 1280 px, and ignores orientation.
            while (longSide / (opts.inSampleSize * 2) >= MAX_SIDE) {
                opts.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > MAX_SIDE) {
                float scale = MAX_SIDE / (float) side;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            File dir = TextUtils.isEmpty(targetDir) ? new File(context.getCacheDir(), "luban_disk_cache") : new File(targetDir);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, String.format(Locale.US, "%d%04d.jpg",
                    System.currentTimeMillis(), (int) (Math.random() * 10000)));
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                    throw new IOException("cannot encode " + path);
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
