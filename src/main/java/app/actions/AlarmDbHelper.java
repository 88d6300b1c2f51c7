/*
 * Opens the SQLite file "AlarmNew.db" at schema version 1 and creates alarm_table, which holds an
 * auto-numbered ID and a TITLE text column.
 */
package app.actions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AlarmDbHelper extends SQLiteOpenHelper {

    public AlarmDbHelper(Context ctx) {
        super(ctx, "AlarmNew.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE alarm_table (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int i, int i1) {
        database.execSQL("DROP TABLE IF EXISTS alarm_table");
        database.execSQL("CREATE TABLE alarm_table (ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT) ");
    }

}
