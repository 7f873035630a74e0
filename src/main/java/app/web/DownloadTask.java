/*
 * Saves the payload of a data-style URL to a file under a download folder, and runs as a Runnable.
 * The constructor only captures the context, file name, URL and mode. run() builds its message and
 * path constants, checks storage permission, and makes up a random name from the MIME type when no
 * name was given. It then strips the URL up to its first comma and checks that the target path
 * stays inside the folder. After writing the data, it may rename the file by its content-based
 * extension, shows the final path and asks for a media scan. The context must be a MainActivity.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import browser.resources.R;

import app.browser.ui.MainActivity;
import app.browser.ui.StringDecoder;

import app.webview.TextHelper;

import compat.PermissionChecker;

import files.FileDigest;

import storage.Constants;

import config.AppConfig;

/**
 * Each instance performs one save; all fields are public and final, so a task cannot be pointed at
 * another URL or name after construction.
 */
public final class DownloadTask implements Runnable
{
    public final int mode;
    public final Context context;
    public final String fileName;
    public final String url;

    public DownloadTask(final Context context, final String fileName, final String url, final int mode) {
        this.mode = mode;
        this.context = context;
        this.fileName = fileName;
        this.url = url;
        empty();
    }

    /**
     * Every call in this file discards the returned value.
     */
    public static String empty() {
        return "";
    }

    /**
     * Intentionally does nothing.
     */
    public static void ignore(final String s, final String s2) {
    }

    /**
     * Finds the folder by appending "x" to prefix and taking the parent. For "/sdcard/Download/"
     * the base is "/sdcard/Download", but a prefix without a trailing separator such as
     * "/sdcard/dl" yields "/sdcard". Both sides are canonicalized, so ".." segments are resolved
     * before comparing, and "../a.png" returns false. getCanonicalPath may throw IOException,
     * which run() reports as a generic failure.
     */
    private static boolean isWithinFolder(final String prefix, final String path) throws IOException {
        // getParentFile is null when the joined string has no separator, so the current directory
        // given by new File("") is used instead.
        final File parent = new File(prefix + "x").getParentFile();
        String base = (parent != null ? parent : new File("")).getCanonicalPath();
        // Without the trailing separator, "/sdcard/Download" would also prefix-match paths under
        // "/sdcard/Downloads2".
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return new File(path).getCanonicalPath().startsWith(base);
    }

    /**
     * Decodes an encoded string constant; returns the input unchanged if it cannot be decoded.
     */
    public static String decode(String s) {
        String payload;
        try {
            Locale.getDefault();
            // Flag 0 is Base64.DEFAULT; input that is not valid Base64 throws and is returned
            // unchanged by the catch below.
            byte[] bytes = Base64.decode(s, 0);
            TimeUnit.values();
            String text = new String(bytes);
            empty();
            SystemClock.elapsedRealtime();
            // Keeps only the element at index 1 of the split; if there are fewer than two
            // elements, the index exception is caught and s is returned as given.
            payload = text.split("")[1];
        }
        catch (Exception ex) {
            empty();
            return s;
        }
        Resources.getSystem();
        empty();
        empty();
        ignore("'", "'");
        String unquoted = payload.replace("\\'", "'");
        VelocityTracker.obtain();
        empty();
        ignore("", "");
        empty();
        String withBreaks = unquoted.replace("", "\n");
        SystemClock.uptimeMillis();
        empty();
        ignore("", "");
        empty();
        ignore("", "");
        String result = withBreaks.replace("", "");
        Resources.getSystem();
        empty();
        return result;
    }

    @Override
    public final void run() {
        empty();
        ViewConfiguration.getPressedStateDuration();
        // Every constant comes from passing decode's output through StringDecoder.decodeText.
        // alphabet must hold at least 36 characters, because the name generator below indexes it
        // with random.nextInt(36), which gives 0 to 35.
        final String alphabet = StringDecoder.decodeText(decode(""));
        empty();
        Locale.getDefault();
        final String namePrefix = StringDecoder.decodeText(decode(""));
        final int mode = this.mode;
        empty();
        ignore("", "");
        final String pathPrefix = StringDecoder.decodeText(decode(""));
        empty();
        ignore("", "");
        final String outOfMemoryMessage = StringDecoder.decodeText(decode(""));
        empty();
        ignore("", "");
        final String downloadDir = StringDecoder.decodeText(decode(""));
        empty();
        Runtime.getRuntime();
        empty();
        ignore(";", ";");
        String url = this.url;
        empty();
        ignore(".", ".");
        empty();
        Collections.emptyList();
        final String invalidNameMessage = StringDecoder.decodeText(decode(""));
        empty();
        ignore("", "");
        final String companionPermission = StringDecoder.decodeText(decode(""));
        empty();
        Collections.emptySet();
        String fileName = this.fileName;
        empty();
        ignore("", "");
        final String failureMessage = StringDecoder.decodeText(decode(""));
        final Context context = this.context;
        empty();
        ignore("", "");
        final String requiredPermission = StringDecoder.decodeText(decode(""));
        empty();
        ignore(",", ",");
        empty();
        System.nanoTime();
        final String placeholderSuffix = StringDecoder.decodeText(decode(""));
        // Every mode saves the data the same way.
        switch (mode) {
            // The labelled block lets each rejection show its message and break straight to the
            // shared return, skipping every later step.
            case 0: {
                save: {
                    try {
                        // Only above API 21 (LOLLIPOP) is the missing permission requested,
                        // together with the companion one. If checkStoragePermission then returns
                        // false, the task ends without showing any message.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && PermissionChecker.check(context, requiredPermission) != PackageManager.PERMISSION_GRANTED) {
                            PermissionChecker.request((Activity)context, new String[] { companionPermission, requiredPermission });
                        }
                        if (((MainActivity)context).checkStoragePermission()) {
                            if (fileName.equals("")) {
                                // For "data:image/png;base64,iVBO", split(",")[0] gives
                                // "data:image/png;base64", then split(";")[0] gives
                                // "data:image/png", and cutting after the first ':' leaves
                                // "image/png". With no ':' at all, indexOf returns -1 and
                                // substring(0) keeps the whole segment.
                                final String mimeType = url.split(",")[0].split(";")[0].substring(url.indexOf(":") + 1);
                                final String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                                // MimeTypeMap returns null for types it does not know, so no
                                // extension can be chosen and the save is refused.
                                if (extensionFromMimeType == null) {
                                    TextHelper.showMessage(context, invalidNameMessage);
                                    break save;
                                }
                                final StringBuilder builder = new StringBuilder();
                                final Random random = new Random();
                                final StringBuilder randomPart = new StringBuilder(4);
                                // The name is namePrefix, four random alphabet characters and "."
                                // plus the extension. With prefix P, picks "a7k2" and extension
                                // "png", it becomes "Pa7k2.png".
                                for (int i = 0; i < 4; ++i) {
                                    randomPart.append(alphabet.charAt(random.nextInt(36)));
                                }
                                fileName = builder.append(new StringBuilder(namePrefix).append(randomPart).toString()).append(".").append(extensionFromMimeType).toString();
                            }
                            // A name without any dot is rejected, whether the caller supplied it
                            // or it was generated.
                            if (fileName.contains(".")) {
                                // Only the text after the first comma is written; a URL without a
                                // comma is written whole. Copying a very large payload can exhaust
                                // memory, which gets its own message.
                                if (url.contains(",")) {
                                    try {
                                        url = url.substring(url.indexOf(",") + 1);
                                    }
                                    catch (OutOfMemoryError outOfMemoryError) {
                                        TextHelper.showMessage(context, outOfMemoryMessage);
                                        break save;
                                    }
                                }
                                // The folder created here is downloadDir, while the file path is
                                // built from the separate pathPrefix; the return value of mkdirs
                                // is not checked.
                                final File file = new File(downloadDir);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                String path = pathPrefix + fileName;
                                // Blocks names such as "../x.png" that would resolve outside the
                                // pathPrefix folder.
                                if (!isWithinFolder(pathPrefix, path)) {
                                    TextHelper.showMessage(context, invalidNameMessage);
                                    break save;
                                }
                                AppConfig.writeDataToFile(url, path);
                                // When the name ends in placeholderSuffix, FileDigest.extensionOf
                                // reads the written file to pick an extension. Every occurrence of
                                // the suffix in the path is replaced, not only the last one. path
                                // is updated whatever renameTo returns.
                                if (path.endsWith(placeholderSuffix)) {
                                    new FileDigest(context);
                                    final String renamedPath = path.replace(placeholderSuffix, "." + FileDigest.extensionOf(new File(path)));
                                    new File(path).renameTo(new File(renamedPath));
                                    path = renamedPath;
                                }
                                // The R.string.bohv format receives the final path, after any
                                // rename, and the same file is then passed to Constants.scanFile.
                                TextHelper.showMessage(context, String.format(context.getString(R.string.bohv), path));
                                Constants.scanFile(context, new File(path));
                            }
                            else {
                                TextHelper.showMessage(context, invalidNameMessage);
                            }
                        }
                    }
                    catch (Exception ex) {
                        // Catches any Exception, including IOException from canonicalization and
                        // ClassCastException when the context is not an Activity or MainActivity.
                        TextHelper.showMessage(context, failureMessage);
                    }
                }
                empty();
                return;
            }
            // Repeats the mode 0 sequence step for step, so a change to one branch has to be
            // copied into the other.
            default: {
                save: {
                    try {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && PermissionChecker.check(context, requiredPermission) != PackageManager.PERMISSION_GRANTED) {
                            PermissionChecker.request((Activity)context, new String[] { companionPermission, requiredPermission });
                        }
                        if (((MainActivity)context).checkStoragePermission()) {
                            if (fileName.equals("")) {
                                final String mimeType = url.split(",")[0].split(";")[0].substring(url.indexOf(":") + 1);
                                final String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                                if (extensionFromMimeType == null) {
                                    TextHelper.showMessage(context, invalidNameMessage);
                                    break save;
                                }
                                final StringBuilder builder = new StringBuilder();
                                final Random random = new Random();
                                final StringBuilder randomPart = new StringBuilder(4);
                                for (int i = 0; i < 4; ++i) {
                                    randomPart.append(alphabet.charAt(random.nextInt(36)));
                                }
                                // Same naming rule as mode 0: prefix, four characters drawn from
                                // the first 36 of alphabet, a dot and the MIME extension.
                                fileName = builder.append(new StringBuilder(namePrefix).append(randomPart).toString()).append(".").append(extensionFromMimeType).toString();
                            }
                            if (fileName.contains(".")) {
                                if (url.contains(",")) {
                                    try {
                                        url = url.substring(url.indexOf(",") + 1);
                                    }
                                    catch (OutOfMemoryError outOfMemoryError) {
                                        TextHelper.showMessage(context, outOfMemoryMessage);
                                        break save;
                                    }
                                }
                                final File file = new File(downloadDir);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                String path = pathPrefix + fileName;
                                // The same containment check as mode 0; it runs before any data is
                                // written.
                                if (!isWithinFolder(pathPrefix, path)) {
                                    TextHelper.showMessage(context, invalidNameMessage);
                                    break save;
                                }
                                AppConfig.writeDataToFile(url, path);
                                // Renames from the placeholder suffix to the detected extension
                                // before reporting, so the message and the scan use the renamed
                                // path.
                                if (path.endsWith(placeholderSuffix)) {
                                    new FileDigest(context);
                                    final String renamedPath = path.replace(placeholderSuffix, "." + FileDigest.extensionOf(new File(path)));
                                    new File(path).renameTo(new File(renamedPath));
                                    path = renamedPath;
                                }
                                TextHelper.showMessage(context, String.format(context.getString(R.string.bohv), path));
                                Constants.scanFile(context, new File(path));
                            }
                            else {
                                TextHelper.showMessage(context, invalidNameMessage);
                            }
                        }
                    }
                    catch (Exception ex) {
                        TextHelper.showMessage(context, failureMessage);
                    }
                }
                empty();
                return;
            }
        }
    }
}
