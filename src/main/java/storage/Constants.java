/*
 * Posts work to the main thread's looper, so scanFile can be called from any thread; the file and
 * context travel inside the TaskRunner.
 */
package storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import app.dispatch.TaskRunner;

public final class Constants {
    // Announces a saved file to the media scanner, then shows the "file saved" dialog (TaskRunner case 12).
    public static void scanFile(Context context, File file) {
        // A new Handler on the main looper each call; the runnable runs there after the caller
        // returns, not inside scanFile.
        new Handler(Looper.getMainLooper()).post(new TaskRunner(file, 12, context));
    }
}
