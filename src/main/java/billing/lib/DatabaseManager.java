package billing.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The one open connection to the payments database, shared by everyone who opens it; it closes
 * when the last user closes it.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private final MessageDbHelper helper;
    private SQLiteDatabase database;
    private int openCount;

    private DatabaseManager(Context context) {
        helper = new MessageDbHelper(context.getApplicationContext());
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        openCount++;
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public SQLiteDatabase getDatabase() {
        return openDatabase();
    }

    public synchronized void closeDatabase() {
        if (openCount > 0 && --openCount == 0 && database != null) {
            database.close();
            database = null;
        }
    }

    public void close() {
        closeDatabase();
    }
}
