/*
 * Streams an HTTP response body to disk in 8 KB chunks on a thread that start() creates. The
 * listener gets throttled progress while bytes arrive, then one final progress and completed, or
 * error if anything throws. The volatile running flag is shared between that thread and whoever
 * polls it. Fields must be set before start(), since run reads them on the new thread.
 */
package transfer;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.share.TransferProgressListener;

// An HTTP download of url into target (a folder when targetFlag is set, the file is then named after the
// URL's last path segment), run on its own thread; progress goes to listener every interval ms.
public final class MessageRequest implements Runnable {
    public final String url;
    public String target;
    public boolean targetFlag;
    public Object extra;
    public int interval;
    public final Handler handler = new Handler();
    public TransferProgressListener listener;
    public volatile boolean running;

    public static final class Handler {
        public final Options options = new Options();
    }

    public static final class Options {
        public int minInterval;
    }

    public MessageRequest(String url) {
        this.url = url;
    }

    public File targetFile() {
        return targetFlag ? new File(target, Uri.parse(url).getLastPathSegment()) : new File(target);
    }

    public void start() {
        // Set before the thread starts, so a caller checking right after start() already sees
        // true.
        running = true;
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long done = 0;
            long total;
            try (InputStream in = connection.getInputStream()) {
                // HttpURLConnection gives -1 when the server sends no length; total is passed on
                // unchanged, so listeners must accept -1.
                total = connection.getContentLengthLong();
                File file = targetFile();
                file.getParentFile().mkdirs();
                long last = System.currentTimeMillis();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Throttles reports by wall time: with interval 500 and a chunk every 100
                        // ms, about every fifth chunk is reported.
                        if (System.currentTimeMillis() - last >= interval) {
                            last = System.currentTimeMillis();
                            listener.progress(this, done, total);
                        }
                    }
                }
            } finally {
                // Runs even when reading or writing throws, so the connection is released before
                // the error callback.
                connection.disconnect();
            }
            // Cleared before the last callbacks, so a listener reading running inside progress or
            // completed sees the transfer ended; the final progress always carries the full count.
            running = false;
            listener.progress(this, done, total);
            listener.completed(this);
        } catch (Exception e) {
            // Any failure (connect, read, write, folder creation) ends here with running cleared.
            running = false;
            listener.error(this, e);
        }
    }
}
