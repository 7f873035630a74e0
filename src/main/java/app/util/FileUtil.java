/*
 * Moves font data onto disk: getTempFile makes the destination, copyToFile or copyResourceToFile
 * fills it, and closeQuietly closes streams without throwing. Failures come back as null or false
 * instead of as exceptions.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** File helpers for building fonts: temp files and stream copies. */
public final class FileUtil {
    private FileUtil() {
    }

    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, and an IOException from close is swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /** A new empty file in the cache directory, or null if none can be made. */
    public static File getTempFile(Context context) {
        try {
            // With a null suffix the file name ends in ".tmp". The file is created empty in the
            // app's cache directory.
            return File.createTempFile("font", null, context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean copyToFile(File file, InputStream inputStream) {
        FileOutputStream out = null;
        try {
            // The false flag truncates any existing content rather than appending to it.
            out = new FileOutputStream(file, false);
            byte[] buffer = new byte[4096];
            int n;
            // The loop copies in 4 KB chunks until read returns -1 at end of stream.
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Any read or write failure gives false. Only the output stream is closed here,
            // because the caller owns inputStream.
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int resId) {
        InputStream inputStream = null;
        try {
            // If the resource id is unknown, openRawResource throws the unchecked
            // Resources.NotFoundException, which propagates to the caller.
            inputStream = resources.openRawResource(resId);
            return copyToFile(file, inputStream);
        } finally {
            // This method opened the stream, so it closes it as well.
            closeQuietly(inputStream);
        }
    }
}
