package com.melvonor.xingqiu.db.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvonor.xingqiu.db.ChatDbManager;

/**
 * Holds the app's database helper; initOpenHelper must run (at start) before any manager is used.
 */
public class BaseManager {

    private static final String DB_NAME = "xingqiu.db";
    private static final int DB_VERSION = 1;

    private static SQLiteOpenHelper sOpenHelper;

    public static void initOpenHelper(Context context) {
        sOpenHelper = new OpenHelper(context.getApplicationContext());
    }

    protected SQLiteDatabase getDatabase() {
        return sOpenHelper.getWritableDatabase();
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(ChatDbManager.CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
