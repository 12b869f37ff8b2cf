// Stand-in for the Luban image compression library (not served here): compresses image files.
// launch() reports onStart on the main thread, then works off the main thread: a file the filter
// refuses, or of at most ignoreBy kB, is handed back as it is; any other one is decoded (sampled
// down, then scaled so that its longer side is at most 1280 px) and written as a JPEG (quality 60)
// to <cache dir>/luban/. Each result (or error) is posted to the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final Context context;
    private final List<File> files = new ArrayList<>();
    private int ignoreByKb = 100;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<File> list) {
        if (list != null) {
            files.addAll(list);
        }
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreByKb = kb;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.filter = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final List<File> work = new ArrayList<>(files);
        final OnCompressListener l = listener;
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onStart();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                for (File f : work) {
                    File result = null;
                    Throwable error = null;
                    try {
                        result = compress(f);
                    } catch (Throwable e) {
                        error = e;
                    }
                    final File r = result;
                    final Throwable e = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (l == null) return;
                            if (e != null) l.onError(e);
                            else l.onSuccess(r);
                        }
                    });
                }
            }
        }, "luban-compress");
        t.start();
    }

    private File compress(File file) throws IOException {
        if (file == null) {
            throw new FileNotFoundException("no file");
        }
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        if ((filter != null && !filter.apply(file.getPath())) || file.length() <= ignoreByKb * 1024L) {
            return file;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        if (o.outWidth <= 0 || o.outHeight <= 0) {
            throw new IOException("cannot decode image " + file.getPath());
        }
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options d = new BitmapFactory.Options();
        d.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), d);
        if (bitmap == null) {
            throw new IOException("cannot decode image " + file.getPath());
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight(), longer = Math.max(w, h);
        if (longer > MAX_SIDE) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, w * MAX_SIDE / longer),
                    Math.max(1, h * MAX_SIDE / longer), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            bitmap.recycle();
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        boolean ok = false;
        OutputStream os = new FileOutputStream(out);
        try {
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
            bitmap.recycle();
            if (!ok) out.delete();
        }
        if (!ok) throw new IOException("cannot encode " + out);
        return out;
    }
}
