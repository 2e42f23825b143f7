/*
 * Wraps a local SQLite database with one table of saved tracks, each row holding an artist, a
 * track name, a url and an image. open must run before any query, since it creates the helper and
 * sets the static mDB used by every DB instance. Reads either hand back a cursor the caller owns
 * or join one column into a single string.
 */
package brabevia.laundg_fm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DB {

    // константы для БД
    private static final String DB_NAME = "mydb";
    /**
     * Raising this to 2 makes onUpgrade run for databases created at version 1.
     */
    private static final int DB_VERSION = 2;
    private static final String DB_TABLE = "mytab";
    // Названия столбцов
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_trek = "trek";
    public static final String COLUMN_artist = "artist";
    public static final String COLUMN_Url  = "url";
    public static final String COLUMN_Img = "img";


    // Скрипт создания таблицы
    private static final String DB_CREATE =
            "create table " + DB_TABLE + "("
                    + COLUMN_ID + " integer primary key autoincrement, "
                    + COLUMN_artist + " artist, "
                    + COLUMN_trek + " trek, "
                    + COLUMN_Url + " url, "
                    + COLUMN_Img + " img " + ");";

    private static final String DATABASE_ALTER_TEAM_1 = "ALTER TABLE "
            + DB_TABLE + " ADD COLUMN " + COLUMN_Img + " img;";

    // Переменные для работы с БД
    private final Context mCtx;
    private Cursor cur;
    private DBHelper mDBHelper;
    /**
     * Static, so opening any DB instance switches the database used by all of them.
     */
    private static SQLiteDatabase mDB;

    public int ia = 0;

    public DB(Context ctx) {
        mCtx = ctx;
    }

    // открыть подключение
    public void open() {
        mDBHelper = new DBHelper(mCtx, DB_NAME, null, DB_VERSION);
        mDB = mDBHelper.getWritableDatabase();

        Log.d("CopyData", String.valueOf(mDB));
    }

    /**
     * Joins every url in query order, each followed by " , ": urls a and b give "a , b , ". An
     * empty table gives an empty string, because the cursor starts after the end.
     */
    public String getURL() {
        String[] projection = new String[] {COLUMN_Url};
        String str = "";
        Cursor mCursor = mDB.query(DB_TABLE, projection, null, null,
                null, null, null);
        int colIndex = mCursor.getColumnIndex(COLUMN_Url);
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            str=str+ mCursor.getString(colIndex) +" , ";

            mCursor.moveToNext();
        }
        mCursor.close();
        return str;
    }

    /**
     * Same joining as getURL, over the trek column.
     */
    public String getTable() {
       String[] projection = new String[] {COLUMN_trek};
        String str = "";
        Cursor mCursor = mDB.query(DB_TABLE, projection, null, null,
                null, null, null);
        int colIndex = mCursor.getColumnIndex(COLUMN_trek);
        mCursor.moveToFirst();
        while (mCursor.isAfterLast() == false) {
            str=str+ mCursor.getString(colIndex) +" , ";

            mCursor.moveToNext();
        }
        mCursor.close();
        return str;
    }
    /**
     * Holds a cursor over the artist column in cur, closing any earlier one; close or the next
     * call releases it.
     */
    public void arhiv() {
        if (cur != null) cur.close();

       cur = mDB.query(DB_TABLE, new String[] { COLUMN_artist}, null, null, null, null, null);
        cur.moveToFirst();
    }
    // закрыть подключение
    public void close() {
        if (cur != null) cur.close();
        if (mDBHelper!=null) mDBHelper.close();
    }

    // получить все данные из таблицы
    public Cursor getAllData() {
        // Returns all columns of all rows; the caller must close the cursor.
        return mDB.query(DB_TABLE, null, null, null, null, null, null);
    }

    // добавить запись в DB_TABLE
    public void addRec(String artist, String trek, String url, String img) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_artist, artist);
        cv.put(COLUMN_trek, trek);
        cv.put(COLUMN_Url, url);
        cv.put(COLUMN_Img, img);
        mDB.insert(DB_TABLE, null, cv);
    }

    // удалить запись из DB_TABLE
    public void delRec(long id) {
        // The id is a long, so the concatenated where clause is always a numeric match.
        mDB.delete(DB_TABLE, COLUMN_ID + " = " + id, null);
    }
    public void deleteCart(Context context)
    {
        SQLiteDatabase sqlDB = mDBHelper.getReadableDatabase();

        try {
            // Removes all rows but keeps the table, so autoincrement ids keep counting from the
            // old maximum.
            sqlDB.execSQL("DELETE FROM " + DB_TABLE);
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
    }
    // класс по созданию и управлению БД
    private class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
            super(context, name, factory, version);

        }

        // создаем таблицу
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only for a new database, whose table already has the img column.
            db.execSQL(DB_CREATE);
            ContentValues cv = new ContentValues();

        }

        //для обновления версии базы
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only databases older than version 2 get the img column added; an upgrade from 1 to 2
            // runs the ALTER once.
            if (oldVersion < 2) {
                db.execSQL(DATABASE_ALTER_TEAM_1);
            }
        }
    }
}
