/*
 * Opens the SQLite database PhotoRecoveryDB at version 1 and, on first creation, makes a Photos
 * table with an auto-increment ID and three text columns.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class PhotoDatabaseHelper extends SQLiteOpenHelper {

    public PhotoDatabaseHelper(Context context )
    {
        super(context , "PhotoRecoveryDB" , null ,  1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE Photos(ID INTEGER PRIMARY KEY AUTOINCREMENT " +
                    ", pakage TEXT , name TEXT , vCode TEXT )");
        }catch (SQLiteException e){
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when the version passed to super is higher than the stored one.
        db.execSQL("DROP TABLE IF EXISTS Photos");
    }


}
