/*
 * Opens the log cache database at schema version 3, named from the package name plus the
 * configured database name, and takes all of its SQL from MessageCache.
 */
package com.prilania.cysdk.hook;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prilania.cysdk.config.SdkConfig;

public final class CacheOpenHelper extends SQLiteOpenHelper {
	
	private MessageCache owner;

	CacheOpenHelper(final MessageCache owner, Context context){
        super(context, context.getPackageName() + "_" + SdkConfig.databaseName, null, 3);
        this.owner = owner;
    }
	
	@Override
	public final void onCreate(final SQLiteDatabase db) {
		db.execSQL(MessageCache.getCreateSql());
	}


	@Override
    public final void onUpgrade(final SQLiteDatabase db, int oldVersion, final int newVersion) {
        // A version 2 database keeps its rows: the instant column is added and every non-imp row
        // is marked instant. Any other old version drops the table and recreates it empty.
        if(oldVersion == 2) {
        	db.execSQL(MessageCache.getUpgradeSql());
        	db.execSQL(MessageCache.getMarkInstantSql());
        }else{
        	db.execSQL(MessageCache.getDropSql());
        	this.onCreate(db);
        }
    }
}
