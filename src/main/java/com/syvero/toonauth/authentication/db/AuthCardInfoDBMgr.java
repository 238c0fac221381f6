/*
 * SQLite helper for auth_card.db, version 1, with one table of six text columns. getInstance hands
 * out a single helper tied to the current application context, and getMyAllAuthCardInfos reads
 * every row in rowid order into AuthCardInfo objects. The database file is opened, and created on
 * first use, only when getReadableDatabase is first called.
 */
package com.syvero.toonauth.authentication.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvero.toon.ToonApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Auth cards that the auth module stores, in auth_card.db.
 */
public class AuthCardInfoDBMgr extends SQLiteOpenHelper {

    public static final String TABLE = "auth_card_info";
    private static AuthCardInfoDBMgr sInstance;
    private final Context mContext;

    private AuthCardInfoDBMgr(Context context) {
        // Version 1; onCreate runs the first time the database is opened and the file does not yet
        // exist.
        super(context, "auth_card.db", null, 1);
        mContext = context;
    }

    /**
     * One manager for the running application.
     */
    public static synchronized AuthCardInfoDBMgr getInstance() {
        Context context = ToonApplication.getAppContext();
        // A new helper is made when there is none or when the application context has changed,
        // e.g. from null before ToonApplication.onCreate to the real context after it;
        // synchronized so two threads don't each create one.
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new AuthCardInfoDBMgr(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns have no keys or constraints, so duplicate rows and null values are stored as
        // given.
        db.execSQL("CREATE TABLE " + TABLE + " (cardName TEXT, bkgImg TEXT, sex TEXT, birthday TEXT, integral TEXT, toonNo TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<AuthCardInfo> getMyAllAuthCardInfos() {
        List<AuthCardInfo> infos = new ArrayList<>();
        // All columns, sorted by ascending rowid.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid");
        // An empty table gives an empty list, never null.
        while (cursor.moveToNext()) {
            AuthCardInfo info = new AuthCardInfo();
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from
            // the table.
            info.cardName = cursor.getString(cursor.getColumnIndexOrThrow("cardName"));
            info.bkgImg = cursor.getString(cursor.getColumnIndexOrThrow("bkgImg"));
            info.sex = cursor.getString(cursor.getColumnIndexOrThrow("sex"));
            info.birthday = cursor.getString(cursor.getColumnIndexOrThrow("birthday"));
            info.integral = cursor.getString(cursor.getColumnIndexOrThrow("integral"));
            info.toonNo = cursor.getString(cursor.getColumnIndexOrThrow("toonNo"));
            infos.add(info);
        }
        cursor.close();
        return infos;
    }
}
