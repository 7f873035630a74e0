/*
 * Creates the download tables when the database is first opened. For each model, a fresh
 * instance's toValues() supplies the column names, which are joined with commas into a CREATE
 * TABLE statement with no column types.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.browser.ui.StringDecoder;
import app.model.ConnectionModel;
import app.model.DownloadModel;

/**
 * The download database: one table per model, with the columns its toValues() writes.
 * No file name is given, so the database is kept in memory; the table
 * names and column keys are hidden strings.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context context) {
        // Version 1, with a null cursor factory, so the default factory is used.
        super(context, null, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, StringDecoder.decodeText(""), new DownloadModel().toValues());
        createTable(db, StringDecoder.decodeText(""), new ConnectionModel().toValues());
    }

    private static void createTable(SQLiteDatabase db, String table, ContentValues columns) {
        // Only the keys are used, so the column order is whatever keySet yields, and no column
        // declares a type; SQLite accepts untyped columns.
        db.execSQL("CREATE TABLE " + table + " (" + TextUtils.join(", ", columns.keySet()) + ")");
    }

    /**
     * Nothing is migrated here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
