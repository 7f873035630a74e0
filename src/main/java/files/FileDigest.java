/*
 * Picks a file extension by matching the first bytes of the file against the PNG, JPEG, GIF and
 * WebP signatures. Anything unreadable or unmatched falls back to "bin".
 */
package files;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

// Names a file's type from its first bytes.
public final class FileDigest {
    public static final String DEFAULT_EXTENSION = "bin";

    public FileDigest(Context context) {
    }

    public static String extensionOf(File file) {
        // 12 bytes cover the longest signature checked, the RIFF/WEBP pair.
        byte[] b = new byte[12];
        int n;
        try (FileInputStream in = new FileInputStream(file)) {
            // A single read may return fewer bytes than asked, and returns -1 for an empty file.
            // In both cases the length guards below reject any signature that needs more bytes.
            n = in.read(b);
        } catch (IOException e) {
            return DEFAULT_EXTENSION;
        }
        // Eight bytes must have been read, yet only the first four are compared.
        if (n >= 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "png";
        }
        if (n >= 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 && (b[2] & 0xff) == 0xFF) {
            return "jpg";
        }
        if (n >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            return "gif";
        }
        // Bytes 4 to 7 hold the RIFF size and are not compared.
        if (n >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "webp";
        }
        // Example: an empty file gives n = -1, no branch matches, and the result is "bin".
        return DEFAULT_EXTENSION;
    }
}
