/*
 * A single class stands behind many unrelated interfaces: an int kind chosen at construction
 * decides what object sits in target, and each method casts target to the type it needs. Download
 * records and their per-connection ranges are read and written through an SQLiteDatabase target,
 * HTTP requests run through a URLConnection target, menu hover and close events go through popup
 * or view-state targets, and rich content goes through a ContentInfo target. Other methods build
 * typefaces from font resources or streams via temporary files, read big-endian values from a
 * ByteBuffer, and correct Reed-Solomon codewords over a GaloisField target. A method called on an
 * instance whose target has another type fails with ClassCastException, so each instance must be
 * used only with the methods of its kind.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.tencent.smtt.sdk.DownloadListener;

import app.clip.UriContentApi25;
import app.codec.DecodeException;
import app.codec.GaloisField;
import app.db.DatabaseOpenHelper;
import app.db.DatabaseSession;
import app.db.Session;
import app.db.SessionProvider;
import app.digest.FileDigest;
import app.dispatch.DispatchTarget;
import app.dispatch.MenuHoverListener;
import app.dispatch.MenuItemClickListener;
import app.dispatch.StateListener;
import app.dispatch.TaskRunner;
import app.dispatch.ToolbarClickListener;
import app.dispatch.ViewState;
import app.events.ChangeListener;
import app.font.FontInfo;
import app.fontres.FontFamilyEntry;
import app.fontres.FontFileEntry;
import app.helper.LogHelper;
import app.math.Polynomial;
import app.menu.Callback;
import app.menu.CallbackHolder;
import app.menu.CascadingPopup;
import app.menu.HoverRunnable;
import app.menu.MenuEntry;
import app.menu.MenuItemData;
import app.menu.PresenterCallback;
import app.menu.SubMenuHolder;
import app.model.ConnectionModel;
import app.model.DownloadModel;
import app.net.Connection;
import app.browser.ui.MainActivity;
import app.browser.ui.StringDecoder;
import app.browser.ui.InitApplication;
import app.storage.DownloadDatabase;
import app.storage.PathUtil;
import app.support.Defaults;
import app.text.TextViewHelper;
import app.typeface.TypefaceCache;
import app.util.FileUtil;
import app.view.CompatBuilder;
import app.view.CompatBuilder29;
import app.view.CompatBuilder30;
import app.view.ContentCompat;
import app.webview.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Every listed interface is implemented at once, but which implementations can run depends on the
 * constructor used, since no method checks kind before casting target.
 */
public class DataBridge implements MenuHoverListener, PresenterCallback, Callback, StateListener, ContentCompat, DownloadDatabase, Connection, SessionProvider, DownloadListener {

    /** Selects which of the merged roles this instance plays. */
    public int kind;
    /**
     * Holds the object that this instance works on; it is final, so the kind chosen at
     * construction fixes which methods can succeed for the instance's whole life.
     */
    public final Object target;

    /**
     * Builds the default target for a kind: 8 gives a ConcurrentHashMap (as createFromFontFamily
     * expects), 18 a HashMap, 24 a writable database, 26 a LinkedHashSet (as removeListener
     * expects), 21 a shared default value, 22 and 25 null, and every other kind an empty
     * ArrayDeque.
     */
    public DataBridge(int i) {
        this.kind = i;
        switch (i) {
            case 8:
                this.target = new ConcurrentHashMap();
                break;
            case 11:
                // Kind 11 picks its builder by platform level, checking R first, then Q, then
                // falling back to the base builder, so each device gets the newest builder it
                // supports.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    this.target = new CompatBuilder30();
                    break;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this.target = new CompatBuilder29();
                    break;
                } else {
                    this.target = new CompatBuilder();
                    break;
                }
            case 18:
                this.target = new HashMap();
                break;
            case 21:
                this.target = Defaults.VALUE;
                break;
            case 22:
                this.target = null;
                break;
            case 24:
                // The database is opened on the constructing thread, so building a kind-24
                // instance may create or upgrade the database file before the constructor returns.
                this.target = new DatabaseOpenHelper(InitApplication.instance).getWritableDatabase();
                break;
            case 25:
                this.target = null;
                break;
            case 26:
                this.target = new LinkedHashSet();
                break;
            default:
                this.target = new ArrayDeque();
                break;
        }
        blank();
    }

    /**
     * Stores whatever object the caller gives as target, without checking that it fits the kind; a
     * mismatch only shows up later as a ClassCastException.
     */
    public DataBridge(int i, Object value) {
        this.kind = i;
        this.target = value;
        blank();
    }

    /**
     * Kind 13 wraps a content URI, its description and a link URI; API 25 and above use the API-25
     * wrapper, and older releases use a fallback wrapper built from the same three arguments.
     */
    public DataBridge(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 13;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.target = new UriContentApi25(contentUri, description, linkUri);
        } else {
            this.target = new androidx.activity.result.d_2(contentUri, description, linkUri);
        }
        blank();
    }

    /**
     * A null ContentInfo is rejected before target is assigned, so no kind-10 instance built here
     * ever holds a null target.
     */
    public DataBridge(ContentInfo contentInfo) {
        this.kind = 10;
        if (contentInfo == null) {
            throw new NullPointerException();
        }
        this.target = contentInfo;
        blank();
    }

    /**
     * Kind 17 wraps the TextView in a helper; a null view throws NullPointerException with a
     * message before any helper is created.
     */
    public DataBridge(TextView textView) {
        this.kind = 17;
        if (textView == null) {
            blank();
            ignore("", "");
            throw new NullPointerException(StringDecoder.decodeText(unwrap("")));
        }
        this.target = new TextViewHelper(textView);
        blank();
    }

    public DataBridge(DispatchTarget dispatchTarget) {
        this.kind = 7;
        this.target = dispatchTarget;
        blank();
    }

    /**
     * Delegates to the URL constructor, so a malformed string throws MalformedURLException, which
     * is an IOException; kind ends as 23 either way.
     */
    public DataBridge(String url) throws IOException {
        this(new URL(url));
        this.kind = 23;
        blank();
    }

    /**
     * openConnection only creates the connection object and sends nothing, which lets addHeader
     * and setHttpMethod run before connect or the first read.
     */
    public DataBridge(URL url) throws IOException {
        this.kind = 23;
        this.target = url.openConnection();
        blank();
    }

    /**
     * The buffer is the caller's own, so setting big-endian order here changes it for every other
     * holder too; readUnsignedInt and skip depend on this order and share its position.
     */
    public DataBridge(ByteBuffer byteBuffer) {
        this.kind = 16;
        this.target = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        blank();
    }

    /**
     * Kind 27 keeps the activity itself as target through the two-argument constructor.
     */
    public DataBridge(MainActivity mainActivity) {
        this(27, mainActivity);
        this.kind = 27;
        blank();
    }

    /**
     * Each call returns a new digest object; the two factories differ only in the code they pass.
     */
    public static FileDigest createPrimary() {
        FileDigest fileDigest = new FileDigest(18, null);
        blank();
        return fileDigest;
    }

    public static FileDigest createSecondary() {
        FileDigest fileDigest = new FileDigest(19, null);
        blank();
        return fileDigest;
    }

    /**
     * Maps the row the cursor is on to a new DownloadModel; the caller must already have moved
     * onto a row. Each column is found by name, so the column order of the query does not matter.
     */
    public static DownloadModel fromCursor(Cursor cursor) {
        DownloadModel model = new DownloadModel();
        blank();
        Thread.yield();
        model.id = cursor.getInt(cursor.getColumnIndex(""));
        blank();
        VelocityTracker.obtain();
        model.url = cursor.getString(cursor.getColumnIndex("url"));
        blank();
        Thread.yield();
        String path = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeText(unwrap(""))));
        blank();
        ViewConfiguration.getPressedStateDuration();
        // Only a stored value of exactly 1 counts as a directory; 0, 2 or any other number gives
        // false.
        boolean pathAsDirectory = cursor.getShort(cursor.getColumnIndex(StringDecoder.decodeText(unwrap("")))) == 1;
        model.path = path;
        model.pathAsDirectory = pathAsDirectory;
        blank();
        Thread.currentThread();
        // The short is narrowed to a byte, keeping only its low 8 bits, so a stored 258 would
        // arrive as 2.
        model.setStatus((byte) cursor.getShort(cursor.getColumnIndex(StringDecoder.decodeText(unwrap("")))));
        blank();
        model.setOffset(cursor.getLong(cursor.getColumnIndex(StringDecoder.decodeText(unwrap("")))));
        blank();
        ignore("", "");
        model.setTotal(cursor.getLong(cursor.getColumnIndex(StringDecoder.decodeText(unwrap("")))));
        blank();
        ignore("", "");
        model.errorMessage = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeText(unwrap(""))));
        blank();
        ignore("", "");
        model.etag = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeText(unwrap(""))));
        blank();
        Resources.getSystem();
        model.fileName = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeText(unwrap(""))));
        blank();
        ViewConfiguration.getLongPressTimeout();
        model.connectionCount = cursor.getInt(cursor.getColumnIndex(StringDecoder.decodeText(unwrap(""))));
        blank();
        return model;
    }

    /** Picks the entry whose weight and italic flag are closest to the requested style. */
    public static Object selectBestMatch(Object[] fonts, int style, androidx.fragment.app.u_2 matcher) {
        // The weight gap is doubled and an italic mismatch adds 1, so weight always outweighs
        // slant. For BOLD|ITALIC the target is 700 italic: a 400 italic entry scores 600, while a
        // 700 upright entry scores 1 and wins.
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object font : fonts) {
            // The matcher's kind decides how each entry is read: 0 casts it to FontInfo and any
            // other value casts it to FontFileEntry, so the array must match that choice or the
            // cast fails.
            int type = matcher.kind;
            int weight;
            switch (type) {
                case 0:
                    weight = ((FontInfo) font).weight;
                    break;
                default:
                    weight = ((FontFileEntry) font).weight;
                    break;
            }
            int distance = Math.abs(weight - targetWeight) * 2;
            boolean italic;
            switch (type) {
                case 0:
                    italic = ((FontInfo) font).italic;
                    break;
                default:
                    italic = ((FontFileEntry) font).italic;
                    break;
            }
            int score = distance + (italic == targetItalic ? 0 : 1);
            // Only a strictly smaller score replaces the current best, so ties keep the earlier
            // entry; an empty array returns null.
            if (best == null || bestScore > score) {
                bestScore = score;
                best = font;
            }
        }
        blank();
        return best;
    }

    /** Base64-decodes the input, takes its second part and applies replacements; returns the input unchanged on failure. */
    public static String unwrap(String str) {
        String part;
        try {
            Thread.currentThread();
            // Base64.decode with flag 0 uses the standard alphabet and throws
            // IllegalArgumentException on bad input; the catch turns that into returning str as
            // given.
            byte[] bytes = Base64.decode(str, 0);
            Executors.defaultThreadFactory();
            String decoded = new String(bytes);
            blank();
            ignore("", "");
            String[] split = decoded.split("");
            System.nanoTime();
            // Fewer than two parts throws ArrayIndexOutOfBoundsException, which the same catch
            // handles, so malformed input never escapes this method as an exception.
            part = split[1];
        } catch (Exception e) {
            blank();
            return str;
        }
        Thread.currentThread();
        blank();
        ignore("", "");
        blank();
        ignore("", "");
        // The replacements run in sequence, each on the previous result, so a later step sees text
        // already changed by an earlier one.
        String replace2 = part.replace("", "");
        ViewConfiguration.getLongPressTimeout();
        blank();
        VelocityTracker.obtain();
        blank();
        ignore("\n", "\n");
        String replace3 = replace2.replace("", "\n");
        Calendar.getInstance();
        blank();
        ignore("", "");
        blank();
        ignore("", "");
        String replace4 = replace3.replace("", "");
        TimeUnit.values();
        blank();
        return replace4;
    }

    public static String blank() {
        return "";
    }

    public static void ignore(String s, String s2) {
    }

    @Override
    public final void insertEvent(int i, long j, String str, String str2) {
        // Puts the fixed byte 2, the long and both strings into one ContentValues, so updateRow
        // changes all four columns of row i in a single update statement.
        ContentValues contentValues = new ContentValues();
        Byte b = (byte) 2;
        blank();
        contentValues.put(StringDecoder.decodeText(unwrap("")), b);
        blank();
        Thread.currentThread();
        contentValues.put(StringDecoder.decodeText(unwrap("")), Long.valueOf(j));
        blank();
        Collections.emptyList();
        contentValues.put(StringDecoder.decodeText(unwrap("")), str);
        blank();
        Thread.currentThread();
        contentValues.put(StringDecoder.decodeText(unwrap("")), str2);
        updateRow(i, contentValues);
        blank();
    }

    /**
     * Cancels only the hover runnable that onItemHovered posted with this holder as its token;
     * runnables for other menus stay queued.
     */
    @Override
    public final void onItemUnhovered(CallbackHolder holder, MenuItem menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(holder);
        blank();
    }

    /**
     * addRequestProperty appends another value when the name repeats instead of replacing it, and
     * URLConnection throws IllegalStateException if this is called after connecting.
     */
    @Override
    public final void addHeader(String name, String value) {
        ((URLConnection) this.target).addRequestProperty(name, value);
        blank();
    }

    /**
     * Returns one ConnectionModel per matching row, each tagged with the requested id. An id with
     * no rows gives an empty list, never null, and the cursor is closed in finally even when a
     * column lookup throws.
     */
    @Override
    public final ArrayList findConnections(int i) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.target;
            blank();
            Collections.emptySet();
            String query = StringDecoder.decodeText(unwrap(""));
            Object[] args = new Object[2];
            blank();
            SystemClock.elapsedRealtime();
            args[0] = StringDecoder.decodeText(unwrap(""));
            blank();
            ignore("", "");
            args[1] = "";
            // The SQL text comes from formatting two values into a template, while the id is bound
            // as a selection argument rather than written into the text.
            cursor = sQLiteDatabase.rawQuery(PathUtil.format(query, args), new String[]{Integer.toString(i)});
            while (cursor.moveToNext()) {
                ConnectionModel connection = new ConnectionModel();
                connection.id = i;
                blank();
                Calendar.getInstance();
                connection.index = cursor.getInt(cursor.getColumnIndex(StringDecoder.decodeText(unwrap(""))));
                blank();
                connection.startOffset = cursor.getLong(cursor.getColumnIndex(StringDecoder.decodeText(unwrap(""))));
                blank();
                ignore("", "");
                connection.currentOffset = cursor.getLong(cursor.getColumnIndex(StringDecoder.decodeText(unwrap(""))));
                blank();
                ignore("", "");
                connection.endOffset = cursor.getLong(cursor.getColumnIndex(StringDecoder.decodeText(unwrap(""))));
                arrayList.add(connection);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        blank();
        return arrayList;
    }

    @Override
    public final boolean onItemSelected(CallbackHolder holder, MenuItem menuItem) {
        MenuItemClickListener listener = ((ActionMenuView) this.target).mOnMenuItemClickListener;
        if (listener != null) {
            Iterator iterator = ((ToolbarClickListener) listener).owner.menuHostHelper.providers.iterator();
            if (iterator.hasNext()) {
                androidx.activity.f_2.f(iterator.next());
                throw null;
            }
        }
        return false;
    }

    /**
     * Inserts a new row from the model's own value mapping; SQLiteDatabase.insert reports a failed
     * insert by returning -1 rather than by throwing.
     */
    @Override
    public final void insertConnection(ConnectionModel connection) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.target;
        ContentValues contentValues = connection.toValues();
        blank();
        ignore("", "");
        sQLiteDatabase.insert(StringDecoder.decodeText(unwrap("")), null, contentValues);
        blank();
    }

    @Override
    public final void connect() throws IOException {
        ((URLConnection) this.target).connect();
        blank();
    }

    /**
     * Only HTTP connections get a request method; for other URL schemes nothing changes and false
     * is returned. It must run before connecting, because HttpURLConnection refuses a method
     * change once connected.
     */
    @Override
    public final boolean setHttpMethod() throws ProtocolException {
        URLConnection uRLConnection = (URLConnection) this.target;
        if (uRLConnection instanceof HttpURLConnection) {
            HttpURLConnection connection = (HttpURLConnection) uRLConnection;
            blank();
            Thread.yield();
            connection.setRequestMethod(StringDecoder.decodeText(unwrap("")));
            return true;
        }
        return false;
    }

    /**
     * Reads at most the first matching row through fromCursor and returns null when none matches;
     * the cursor is closed before the method returns on either path.
     */
    @Override
    public final DownloadModel findById(int i) {
        Cursor cursor = null;
        DownloadModel model;
        try {
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.target;
            blank();
            System.nanoTime();
            String query = StringDecoder.decodeText(unwrap(""));
            Object[] args = new Object[2];
            blank();
            Runtime.getRuntime();
            args[0] = StringDecoder.decodeText(unwrap(""));
            blank();
            ignore("", "");
            args[1] = "";
            cursor = sQLiteDatabase.rawQuery(PathUtil.format(query, args), new String[]{Integer.toString(i)});
            model = cursor.moveToNext() ? fromCursor(cursor) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        blank();
        return model;
    }

    @Override
    public final String getHeader(String name) {
        // Returns null when the response has no header of that name.
        String headerField = ((URLConnection) this.target).getHeaderField(name);
        blank();
        return headerField;
    }

    /**
     * Builds a fresh kind-23 instance for the URL instead of reusing this instance's target; the
     * new connection is not yet connected.
     */
    @Override
    public final Connection createConnection(String url) throws IOException {
        androidx.activity.f_2.f(this.target);
        DataBridge dataBridge = new DataBridge(url);
        blank();
        return dataBridge;
    }

    /**
     * Sets one integer column to i2 on the rows matched by i, which is bound as the only where
     * argument.
     */
    @Override
    public final void updateMetrics(int i, int i2) {
        ContentValues contentValues = new ContentValues();
        blank();
        ignore("", "");
        contentValues.put(StringDecoder.decodeText(unwrap("")), Integer.valueOf(i2));
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.target;
        String[] whereArgs = {Integer.toString(i)};
        blank();
        ignore("", "");
        String table = StringDecoder.decodeText(unwrap(""));
        blank();
        Thread.yield();
        sQLiteDatabase.update(table, contentValues, StringDecoder.decodeText(unwrap("")), whereArgs);
        blank();
    }

    /**
     * Writes the fixed byte -2 and the long into row i in one update through updateRow.
     */
    @Override
    public final void updateTimestamp(int i, long j) {
        ContentValues contentValues = new ContentValues();
        Byte b = (byte) -2;
        blank();
        ignore("", "");
        contentValues.put(StringDecoder.decodeText(unwrap("")), b);
        blank();
        System.currentTimeMillis();
        contentValues.put(StringDecoder.decodeText(unwrap("")), Long.valueOf(j));
        updateRow(i, contentValues);
        blank();
    }

    /**
     * Records the exception's toString text, the fixed byte -1 and the long in one update of row
     * i; a null exception throws NullPointerException before anything is written.
     */
    @Override
    public final void logError(int i, long j, Exception exc) {
        ContentValues contentValues = new ContentValues();
        blank();
        ignore("", "");
        contentValues.put(StringDecoder.decodeText(unwrap("")), exc.toString());
        Byte b = (byte) -1;
        blank();
        Executors.defaultThreadFactory();
        contentValues.put(StringDecoder.decodeText(unwrap("")), b);
        blank();
        Locale.getDefault();
        contentValues.put(StringDecoder.decodeText(unwrap("")), Long.valueOf(j));
        updateRow(i, contentValues);
        blank();
    }

    /**
     * Synchronizes on this instance, so removals on the same instance run one at a time; target
     * must be a Set, as the kind-26 LinkedHashSet is.
     */
    public final void removeListener(ChangeListener listener) {
        synchronized (this) {
            ((Set) this.target).remove(listener);
        }
        blank();
    }

    /**
     * Picks the closest FontFileEntry for the style and loads it through TypefaceCache's
     * implementation. The result is cached under a key built from resources, id, file name and
     * style, and, when a nonzero number can be read from the typeface by reflection, that number
     * is mapped to the family in the target ConcurrentHashMap.
     */
    public Typeface createFromFontFamily(Context context, FontFamilyEntry family, Resources resources, int style) {
        androidx.fragment.app.u_2 matcher = new androidx.fragment.app.u_2(1);
        FontFileEntry entry = (FontFileEntry) selectBestMatch(family.entries, style, matcher);
        // A family with no entries has no match, so null is returned before anything is loaded or
        // cached.
        if (entry == null) {
            blank();
            return null;
        }
        int resourceId = entry.resourceId;
        String fileName = entry.fileName;
        Typeface returnedTypeface = TypefaceCache.impl.createFromResourcesFontFile(context, resources, resourceId, fileName, style);
        // A failed load caches nothing, so a later call with the same arguments tries the load
        // again.
        if (returnedTypeface != null) {
            String key = TypefaceCache.cacheKey(resources, resourceId, fileName, 0, style);
            TypefaceCache.cache.put(key, returnedTypeface);
        }
        blank();
        ignore("", "");
        String decodeText = StringDecoder.decodeText(unwrap(""));
        blank();
        ignore("", "");
        String decodeText2 = StringDecoder.decodeText(unwrap(""));
        long nativeInt;
        if (returnedTypeface != null) {
            try {
                blank();
                ignore("", "");
                // setAccessible lets a non-public field be read. A missing field or denied access
                // is logged and treated as 0, which skips the map entry below.
                Field field = Typeface.class.getDeclaredField(StringDecoder.decodeText(unwrap("")));
                field.setAccessible(true);
                nativeInt = ((Number) field.get(returnedTypeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e(decodeText2, decodeText, e);
                nativeInt = 0L;
            }
        } else {
            nativeInt = 0L;
        }
        // Zero means no usable value, so neither failed reflection nor a null typeface ever adds a
        // map entry.
        if (nativeInt != 0L) {
            ((ConcurrentHashMap) this.target).put(nativeInt, family);
        }
        blank();
        return returnedTypeface;
    }

    /**
     * Returns null for an empty array; otherwise it opens the best-matching entry's URI through
     * the content resolver and builds the typeface from that stream. An IOException gives null,
     * and the stream is handed to closeQuietly in finally on every path.
     */
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        if (fonts.length < 1) {
            blank();
            return null;
        }
        FontInfo font = findBestInfo(style, fonts);
        InputStream inputStream = null;
        Typeface typeface;
        try {
            inputStream = context.getContentResolver().openInputStream(font.uri);
            typeface = createFromInputStream(context, inputStream);
        } catch (IOException e) {
            typeface = null;
        } finally {
            FileUtil.closeQuietly(inputStream);
        }
        blank();
        return typeface;
    }

    /**
     * Copies the stream into a temporary file because Typeface loads from a file path. The file is
     * deleted in finally on every path, after createFromFile has already read it. A missing temp
     * file, a failed copy or a RuntimeException while loading each give null.
     */
    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        File file = FileUtil.getTempFile(context);
        if (file == null) {
            blank();
            return null;
        }
        try {
            if (!FileUtil.copyToFile(file, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
            blank();
        }
    }

    /**
     * Takes the same temp-file route as createFromInputStream, but the bytes come from the raw
     * resource with the given id.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int resourceId, String fileName, int style) {
        File file = FileUtil.getTempFile(context);
        if (file == null) {
            blank();
            return null;
        }
        try {
            if (!FileUtil.copyResourceToFile(file, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
            blank();
        }
    }

    /** Reed-Solomon correction of {@code received} in place, using {@code twoS} check symbols. */
    public final void decode(int[] received, int twoS) throws DecodeException {
        // Leading zero symbols are stripped from a working copy so its first coefficient is
        // nonzero: [0,0,5,3] becomes [5,3], and all zeros become [0]. received keeps its length,
        // and error positions are counted from its end, so stripping does not shift them.
        int[] copyToNewArray = received;
        GaloisField field = (GaloisField) this.target;
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = received.length;
        if (length > 1 && received[0] == 0) {
            int i2 = 1;
            while (i2 < length && received[i2] == 0) {
                i2++;
            }
            if (i2 == length) {
                copyToNewArray = new int[]{0};
            } else {
                copyToNewArray = new int[length - i2];
                System.arraycopy(received, i2, copyToNewArray, 0, copyToNewArray.length);
            }
        }
        // Syndrome i is the codeword evaluated at expTable[generatorBase+i] by Horner's rule, with
        // XOR as field addition. Points 0 and 1 take shortcuts: the last coefficient, or the XOR
        // of all coefficients. Results are stored in reverse, so syndromes[0] is the highest-order
        // coefficient.
        int[] syndromes = new int[twoS];
        boolean noError = true;
        for (int i3 = 0; i3 < twoS; i3++) {
            int point = field.expTable[field.generatorBase + i3];
            int value;
            if (point == 0) {
                value = copyToNewArray[copyToNewArray.length - 1 - 0];
            } else if (point == 1) {
                value = 0;
                for (int i7 = 0; i7 < copyToNewArray.length; i7++) {
                    value ^= copyToNewArray[i7];
                }
            } else {
                value = copyToNewArray[0];
                for (int i7 = 1; i7 < copyToNewArray.length; i7++) {
                    value = field.multiply(point, value) ^ copyToNewArray[i7];
                }
            }
            syndromes[(twoS - 1) - i3] = value;
            if (value != 0) {
                noError = false;
            }
        }
        // All syndromes zero means the word is already a codeword, so received is left untouched;
        // a twoS of 0 also returns here because the loop never runs.
        if (noError) {
            blank();
            return;
        }
        Polynomial divisor = new Polynomial(field, syndromes);
        if (twoS < 0) {
            throw new IllegalArgumentException();
        }
        // Coefficients are stored highest degree first, so an array of length twoS+1 with 1 at
        // index 0 is x^twoS, the starting dividend of the extended Euclidean algorithm.
        int[] monomial = new int[twoS + 1];
        monomial[0] = 1;
        Polynomial remainder = new Polynomial(field, monomial);
        if (remainder.degree() < divisor.degree()) {
            Polynomial swap = remainder;
            remainder = divisor;
            divisor = swap;
        }
        // tPrevious and tCurrent carry the Bezout coefficient that becomes the error locator. The
        // loop runs while the latest remainder's degree is at least twoS/2; with twoS 4 it
        // continues while that degree is 2 or more.
        Polynomial tPrevious = field.zero;
        Polynomial tCurrent = field.one;
        while (divisor.degree() * 2 >= twoS) {
            // A zero remainder before that degree is reached means this word cannot be corrected,
            // which is reported as DecodeException.
            if (divisor.isZero()) {
                blank();
                ignore("", "");
                throw new DecodeException(StringDecoder.decodeText(unwrap("")));
            }
            Polynomial zero = field.zero;
            int leadingInverse = field.inverse(divisor.getCoefficient(divisor.degree()));
            Polynomial quotient = zero;
            Polynomial term;
            // Long division: each pass cancels the remainder's leading term by subtracting
            // scale·x^degreeDiff times the divisor and adds that monomial to the quotient. It
            // stops once the remainder's degree drops below the divisor's or the remainder becomes
            // zero.
            for (; remainder.degree() >= divisor.degree() && !remainder.isZero(); remainder = remainder.addOrSubtract(term)) {
                int degreeDiff = remainder.degree() - divisor.degree();
                int scale = field.multiply(remainder.getCoefficient(remainder.degree()), leadingInverse);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                Polynomial monomialTerm;
                if (scale == 0) {
                    monomialTerm = zero;
                } else {
                    // With highest-first storage, an array of degreeDiff+1 zeros whose first entry
                    // is scale represents scale·x^degreeDiff.
                    int[] coefficients = new int[degreeDiff + 1];
                    coefficients[0] = scale;
                    monomialTerm = new Polynomial(field, coefficients);
                }
                quotient = quotient.addOrSubtract(monomialTerm);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                if (scale == 0) {
                    term = divisor.field.zero;
                } else {
                    int divisorLength = divisor.coefficients.length;
                    // Putting the scaled divisor coefficients at the front of a longer array also
                    // multiplies by x^degreeDiff, which lines the leading terms up for
                    // cancellation.
                    int[] product = new int[degreeDiff + divisorLength];
                    for (int i4 = 0; i4 < divisorLength; i4++) {
                        product[i4] = divisor.field.multiply(divisor.coefficients[i4], scale);
                    }
                    term = new Polynomial(divisor.field, product);
                }
            }
            if (!quotient.field.equals(tCurrent.field)) {
                blank();
                ignore("", "");
                throw new IllegalArgumentException(StringDecoder.decodeText(unwrap("")));
            }
            Polynomial product;
            // Schoolbook product: each pair of coefficients is multiplied and XOR-added into the
            // slot at the sum of their indices, giving length2+length3-1 coefficients.
            if (!quotient.isZero() && !tCurrent.isZero()) {
                int[] quotientCoefficients = quotient.coefficients;
                int length2 = quotientCoefficients.length;
                int[] tCoefficients = tCurrent.coefficients;
                int length3 = tCoefficients.length;
                int[] productCoefficients = new int[(length2 + length3) - 1];
                for (int i6 = 0; i6 < length2; i6++) {
                    int i7 = quotientCoefficients[i6];
                    for (int i8 = 0; i8 < length3; i8++) {
                        productCoefficients[i6 + i8] ^= quotient.field.multiply(i7, tCoefficients[i8]);
                    }
                }
                product = new Polynomial(quotient.field, productCoefficients);
            } else {
                product = quotient.field.zero;
            }
            // Computes t_next = quotient·t_current + t_previous; in characteristic 2, addition and
            // subtraction are the same XOR.
            Polynomial tNext = product.addOrSubtract(tPrevious);
            // After division the remainder has lower degree than the divisor, so the pair swaps:
            // the new remainder becomes the next divisor and the Bezout terms shift along by one.
            if (remainder.degree() < divisor.degree()) {
                tPrevious = tCurrent;
                tCurrent = tNext;
                Polynomial swap = remainder;
                remainder = divisor;
                divisor = swap;
                continue;
            }
            blank();
            Executors.defaultThreadFactory();
            String decodeText = StringDecoder.decodeText(unwrap(""));
            StringBuilder builder = new StringBuilder(decodeText).append(remainder);
            blank();
            ignore("", "");
            throw new IllegalStateException(builder.append(StringDecoder.decodeText(unwrap(""))).append(divisor).toString());
        }
        // The locator's constant term must be nonzero so it can be normalized; sigma and omega are
        // both divided by it, which makes sigma(0) equal 1.
        int i10 = tCurrent.getCoefficient(0);
        if (i10 == 0) {
            blank();
            ignore("", "");
            throw new DecodeException(StringDecoder.decodeText(unwrap("")));
        }
        int inverse = field.inverse(i10);
        Polynomial sigma = tCurrent.multiplyScalar(inverse);
        Polynomial omega = divisor.multiplyScalar(inverse);
        // The degree of the normalized locator is the number of errors assumed.
        int errorCount = sigma.degree();
        int[] errorLocations;
        // With one error, sigma is 1 + X·x, so its x coefficient is the error location itself and
        // no search is needed.
        if (errorCount == 1) {
            errorLocations = new int[]{sigma.getCoefficient(1)};
        } else {
            errorLocations = new int[errorCount];
            int i11 = 0;
            // Otherwise every nonzero field element is tried as a root, and the inverse of each
            // root is an error location; the search stops early once errorCount roots are found.
            // Finding fewer roots than the degree is reported as DecodeException.
            for (int i12 = 1; i12 < field.size && i11 < errorCount; i12++) {
                if (sigma.evaluateAt(i12) == 0) {
                    errorLocations[i11] = field.inverse(i12);
                    i11++;
                }
            }
            if (i11 != errorCount) {
                blank();
                ignore("", "");
                throw new DecodeException(StringDecoder.decodeText(unwrap("")));
            }
        }
        int locationCount = errorLocations.length;
        int[] errorMagnitudes = new int[locationCount];
        // Forney's formula: the magnitude at location X is omega(X^-1) divided by the product,
        // over the other locations, of (1 + X_j·X^-1). When generatorBase is nonzero, the result
        // is also multiplied by X^-1.
        for (int i13 = 0; i13 < locationCount; i13++) {
            int locationInverse = field.inverse(errorLocations[i13]);
            int denominator = 1;
            for (int i15 = 0; i15 < locationCount; i15++) {
                if (i13 != i15) {
                    int scaled = field.multiply(errorLocations[i15], locationInverse);
                    // The conditional flips only the lowest bit, which equals scaled XOR 1, that
                    // is 1 + scaled in the field: 6 becomes 7 and 7 becomes 6.
                    denominator = field.multiply(denominator, (scaled & 1) == 0 ? scaled | 1 : scaled & ~1);
                }
            }
            int magnitude = errorMagnitudes[i13] = field.multiply(omega.evaluateAt(locationInverse), field.inverse(denominator));
            if (field.generatorBase != 0) {
                errorMagnitudes[i13] = field.multiply(magnitude, locationInverse);
            }
        }
        int j3 = 0;
        while (j3 < errorLocations.length) {
            // An error at location alpha^k sits k symbols from the end of received, at index
            // length-1-k; length 10 and log 3 give index 6. An index below 0 lies outside the word
            // and is reported as DecodeException.
            int i16 = received.length - 1;
            int location = errorLocations[j3];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            int i17 = i16 - field.logTable[location];
            if (i17 < 0) {
                blank();
                SystemClock.elapsedRealtime();
                throw new DecodeException(StringDecoder.decodeText(unwrap("")));
            }
            // XOR adds the magnitude, which in this field also subtracts it, and corrects the
            // symbol in the caller's array. Symbols fixed before a later location fails stay
            // changed.
            received[i17] ^= errorMagnitudes[j3];
            j3++;
        }
        blank();
    }

    /**
     * Scores FontInfo entries with selectBestMatch, so the matcher given here must lead into its
     * FontInfo branch.
     */
    public FontInfo findBestInfo(int style, FontInfo[] fonts) {
        FontInfo font = (FontInfo) selectBestMatch(fonts, style, new androidx.fragment.app.u_2(0));
        blank();
        return font;
    }

    /**
     * Reads 4 bytes big-endian and advances the position by 4; masking with 0xffffffffL makes
     * bytes FF FF FF FF come out as 4294967295 rather than -1.
     */
    public final long readUnsignedInt() {
        long l = ((ByteBuffer) this.target).getInt() & 0xffffffffL;
        blank();
        return l;
    }

    /**
     * A closing submenu first closes its whole root menu with false, and the event is then
     * forwarded to the view state's callback if one is set.
     */
    @Override
    public final void onMenuClosed(CallbackHolder who, boolean menuClosed) {
        if (who instanceof SubMenuHolder) {
            who.getRootMenu().close(false);
        }
        PresenterCallback callback = ((ViewState) this.target).callback;
        if (callback != null) {
            callback.onMenuClosed(who, menuClosed);
        }
        blank();
    }

    /**
     * The cast calls the base Buffer.position(int). A negative i moves backwards, and a result
     * outside 0 to limit throws IllegalArgumentException.
     */
    public final void skip(int i) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        ((Buffer) buffer).position(buffer.position() + i);
        blank();
    }

    @Override
    public final void onLoadStarted(int i) {
        blank();
    }

    /**
     * Shared by the status writers: it applies the values to the rows whose key matches i, bound
     * as a where argument. An id with no row changes nothing and raises no error.
     */
    public final void updateRow(int i, ContentValues contentValues) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.target;
        String[] whereArgs = {String.valueOf(i)};
        blank();
        Runtime.getRuntime();
        String table = StringDecoder.decodeText(unwrap(""));
        blank();
        sQLiteDatabase.update(table, contentValues, StringDecoder.decodeText(unwrap("")), whereArgs);
        blank();
    }

    /**
     * Forwards the mode change to the menu builder callback only when one is set.
     */
    @Override
    public final void onModeChanged(CallbackHolder holder) {
        Callback callback = ((ActionMenuView) this.target).mMenuBuilderCallback;
        if (callback != null) {
            callback.onModeChanged(holder);
        }
        blank();
    }

    /**
     * Deletes every row of two tables, since both where clauses are null.
     */
    @Override
    public final void clear() {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.target;
        blank();
        ignore("", "");
        sQLiteDatabase.delete(StringDecoder.decodeText(unwrap("")), null, null);
        blank();
        ignore("", "");
        sQLiteDatabase.delete(StringDecoder.decodeText(unwrap("")), null, null);
        blank();
    }

    /**
     * getInputStream connects on its own if connect has not run; for an HTTP error status it
     * throws an IOException.
     */
    @Override
    public final InputStream openInputStream() throws IOException {
        InputStream inputStream = ((URLConnection) this.target).getInputStream();
        blank();
        return inputStream;
    }

    /**
     * Asks the connection for its input stream and closes it; an IOException along the way is
     * swallowed, so this never throws.
     */
    @Override
    public final void closeStream() {
        try {
            ((URLConnection) this.target).getInputStream().close();
        } catch (IOException e) {
        }
        blank();
    }

    @Override
    public final ClipData getClipData() {
        ClipData clip = ((ContentInfo) this.target).getClip();
        blank();
        return clip;
    }

    /**
     * Appends the int directly to the statement text instead of binding it; execSQL runs the
     * statement and returns nothing.
     */
    @Override
    public final void executeDelete(int i) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.target;
        blank();
        Collections.emptySet();
        String decodeText = StringDecoder.decodeText(unwrap(""));
        sQLiteDatabase.execSQL(new StringBuilder(decodeText).append(i).toString());
        blank();
    }

    /**
     * Cancels every pending hover runnable, then looks for the hovered menu among the shown ones;
     * an unknown menu ends the call there. Otherwise it schedules a HoverRunnable 200 ms ahead
     * with the holder as token, passing the entry after it (null if it is the last), so
     * onItemUnhovered can cancel it.
     */
    @Override
    public final void onItemHovered(CallbackHolder holder, MenuItemData item) {
        CascadingPopup popup = (CascadingPopup) this.target;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        int size = popup.shownMenus.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (holder == popup.shownMenus.get(i).menu) {
                break;
            }
            i++;
        }
        if (i == -1) {
            blank();
            return;
        }
        i++;
        MenuEntry nextEntry = i < popup.shownMenus.size() ? popup.shownMenus.get(i) : null;
        HoverRunnable runnable = new HoverRunnable(this, nextEntry, item, holder);
        long time = SystemClock.uptimeMillis() + 200L;
        popup.handler.postAtTime(runnable, holder, time);
        blank();
    }

    /**
     * Writes two longs, a string and an int into row i in one update through updateRow.
     */
    @Override
    public final void insertMetrics(int i, String str, long j, long j2, int i2) {
        ContentValues contentValues = new ContentValues();
        blank();
        Collections.emptyList();
        contentValues.put(StringDecoder.decodeText(unwrap("")), Long.valueOf(j));
        blank();
        contentValues.put(StringDecoder.decodeText(unwrap("")), Long.valueOf(j2));
        blank();
        contentValues.put(StringDecoder.decodeText(unwrap("")), str);
        blank();
        Calendar.getInstance();
        contentValues.put(StringDecoder.decodeText(unwrap("")), Integer.valueOf(i2));
        updateRow(i, contentValues);
        blank();
    }

    /**
     * Upserts by id: a null model only logs a warning, an existing row is updated in place, and a
     * missing one is inserted. The lookup and the write are separate statements.
     */
    @Override
    public final void saveOrUpdate(DownloadModel model) {
        if (model == null) {
            Object[] args = new Object[0];
            blank();
            TimeUnit.values();
            LogHelper.warn(this, StringDecoder.decodeText(unwrap("")), args);
            blank();
            return;
        }
        DownloadModel existing = findById(model.id);
        blank();
        String decodeText = StringDecoder.decodeText(unwrap(""));
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.target;
        if (existing != null) {
            ContentValues contentValues = model.toValues();
            String[] whereArgs = {String.valueOf(model.id)};
            blank();
            sQLiteDatabase.update(decodeText, contentValues, StringDecoder.decodeText(unwrap("")), whereArgs);
        } else {
            sQLiteDatabase.insert(decodeText, null, model.toValues());
        }
        blank();
    }

    @Override
    public final Map getHeaderFields() {
        // The map comes from URLConnection and, per its contract, cannot be modified.
        Map<String, List<String>> headerFields = ((URLConnection) this.target).getHeaderFields();
        blank();
        return headerFields;
    }

    /**
     * Returns false when the submenu is the view state's own menu. Otherwise the getClass call
     * throws NullPointerException if the submenu has no item, and the event is then forwarded to
     * the callback, giving false when no callback is set.
     */
    @Override
    public final boolean onSubMenuOpened(CallbackHolder holder) {
        ViewState state = (ViewState) this.target;
        CallbackHolder menu = state.menu;
        if (holder == menu) {
            return false;
        }
        ((SubMenuHolder) holder).item.getClass();
        PresenterCallback callback = state.callback;
        return callback != null ? callback.onSubMenuOpened(holder) : false;
    }

    @Override
    public final void onReady() {
        blank();
    }

    /**
     * Deletes through remove and discards whether any row was removed.
     */
    @Override
    public final void deleteEntry(int i) {
        remove(i);
        blank();
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    /**
     * Hands only the URL to a TaskRunner with code 8 and posts it on the shared TaskExecutor, so
     * the download work runs outside this callback.
     */
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        TaskExecutor.getInstance().post(new TaskRunner(this, 8, url));
        blank();
    }

    /**
     * Each call returns a new session tied to this instance, with both remaining arguments null.
     */
    @Override
    public final Session createSession() {
        DatabaseSession session = new DatabaseSession(this, null, null);
        blank();
        return session;
    }

    /**
     * Writes the exception's toString text and the fixed byte 5 into row i in one update.
     */
    @Override
    public final void recordFailure(int i, Exception exc) {
        ContentValues contentValues = new ContentValues();
        blank();
        ignore("", "");
        contentValues.put(StringDecoder.decodeText(unwrap("")), exc.toString());
        Byte b = (byte) 5;
        blank();
        ignore("", "");
        contentValues.put(StringDecoder.decodeText(unwrap("")), b);
        updateRow(i, contentValues);
        blank();
    }

    @Override
    public final void onLoadFinished(int i) {
        blank();
    }

    /**
     * Returns true when at least one row matched i and was deleted, and false when none matched.
     */
    @Override
    public final boolean remove(int i) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.target;
        String[] whereArgs = {String.valueOf(i)};
        blank();
        VelocityTracker.obtain();
        String table = StringDecoder.decodeText(unwrap(""));
        blank();
        TimeUnit.values();
        return sQLiteDatabase.delete(table, StringDecoder.decodeText(unwrap("")), whereArgs) != 0;
    }

    @Override
    public final ContentInfo getContentInfo() {
        ContentInfo contentInfo = (ContentInfo) this.target;
        blank();
        return contentInfo;
    }

    /**
     * Non-HTTP connections report 0; for HTTP, the call connects if needed and reads the status
     * line.
     */
    @Override
    public final int getResponseCode() throws IOException {
        URLConnection uRLConnection = (URLConnection) this.target;
        if (uRLConnection instanceof HttpURLConnection) {
            return ((HttpURLConnection) uRLConnection).getResponseCode();
        }
        return 0;
    }

    /**
     * Kind 10 prints a fixed prefix followed by the wrapped ContentInfo; every other kind uses
     * Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 10: {
                blank();
                ignore("", "");
                String decodeText = StringDecoder.decodeText(unwrap(""));
                StringBuilder builder = new StringBuilder(decodeText).append((ContentInfo) this.target);
                blank();
                ignore("", "");
                String result = builder.append("").toString();
                blank();
                return result;
            }
            default: {
                String obj = super.toString();
                blank();
                return obj;
            }
        }
    }

    @Override
    public void onProgress(int i) {
        blank();
    }

    /**
     * Updates one long column on rows matched by both integers, which are bound in the order i
     * then i2.
     */
    @Override
    public final void updateTimestampAt(int i, int i2, long j) {
        ContentValues contentValues = new ContentValues();
        blank();
        ignore("", "");
        contentValues.put(StringDecoder.decodeText(unwrap("")), Long.valueOf(j));
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.target;
        String[] whereArgs = {Integer.toString(i), Integer.toString(i2)};
        blank();
        ignore("", "");
        String decodeText = StringDecoder.decodeText(unwrap(""));
        blank();
        Looper.getMainLooper();
        sQLiteDatabase.update(decodeText, contentValues, StringDecoder.decodeText(unwrap("")), whereArgs);
        blank();
    }

    @Override
    public void onStateChanged(int i) {
        blank();
    }

    /**
     * Writes the fixed byte 3 and the long into row i in one update through updateRow.
     */
    @Override
    public final void updateSize(int i, long j) {
        ContentValues contentValues = new ContentValues();
        Byte b = (byte) 3;
        blank();
        Thread.yield();
        contentValues.put(StringDecoder.decodeText(unwrap("")), b);
        blank();
        ignore("", "");
        contentValues.put(StringDecoder.decodeText(unwrap("")), Long.valueOf(j));
        updateRow(i, contentValues);
        blank();
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * URLConnection throws IllegalStateException here once connected, so this must be read before
     * connect or any response call.
     */
    @Override
    public final Map getRequestProperties() {
        Map<String, List<String>> requestProperties = ((URLConnection) this.target).getRequestProperties();
        blank();
        return requestProperties;
    }
}
