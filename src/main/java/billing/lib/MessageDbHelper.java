/*
 * Opens the "fortumo.db" SQLite database at schema version 6 and defines its only table, messages.
 * onCreate builds the table on first use. onUpgrade discards it and builds it again, so every
 * stored row is lost whenever the version number rises.
 */
package billing.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper class to handle DB and its migration.
 */
public class MessageDbHelper extends SQLiteOpenHelper {

    protected MessageDbHelper(Context context) {
        // A null cursor factory selects the default cursors; raising 6 makes existing databases go
        // through onUpgrade.
        super(context, "fortumo.db", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Inserts must supply every NOT NULL column without a default; product_type defaults to 0
        // and the pattern, sku and request_id columns to NULL.
        db.execSQL("CREATE TABLE messages ("
                + "id INTEGER NOT NULL PRIMARY KEY ASC AUTOINCREMENT,"
                + "service_id VARCHAR(32) NOT NULL,"
                + "app_id VARCHAR(32) NOT NULL,"
                + "user_id VARCHAR(256) NOT NULL,"
                + "shortcode VARCHAR(64) NOT NULL,"
                + "keyword VARCHAR(64) NOT NULL,"
                + "pricecode VARCHAR(64),"
                + "product VARCHAR(64),"
                + "service_name VARCHAR(64),"
                + "billing_status INTEGER NOT NULL,"
                + "optin_status INTEGER NOT NULL,"
                + "optin_keyword VARCHAR(256),"
                + "optin_shortcode VARCHAR(64),"
                + "created_at INTEGER NOT NULL,"
                + "updated_at INTEGER NOT NULL,"
                + "product_type INTEGER NOT NULL DEFAULT 0,"
                + "credit_name VARCHAR(256),"
                + "credit_amount VARCHAR(256),"
                + "price_currency VARCHAR(256),"
                + "price_amount VARCHAR(256),"
                + "optin_mtpattern VARCHAR(256) DEFAULT NULL,"
                + "optin_mopattern VARCHAR(256) DEFAULT NULL,"
                + "confirm_pattern VARCHAR(256) DEFAULT NULL,"
                + "failed_pattern VARCHAR(256) DEFAULT NULL,"
                + "sku VARCHAR(256) DEFAULT NULL,"
                + "request_id VARCHAR(128) DEFAULT NULL"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        NoOpLogger.debug("Upgrading db from " + oldVersion + " to " + newVersion);
        // The table is dropped and not migrated, so stored messages do not survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS messages");
        onCreate(db);
    }
}
