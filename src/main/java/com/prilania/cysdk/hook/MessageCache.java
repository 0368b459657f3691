/*
 * Stores SDK log events in one SQLite table through CacheOpenHelper and supplies that helper's
 * create, upgrade and drop SQL. saveMessage inserts one row and increments
 * SdkConfig.historyLogCount. queryMessages runs a caller-supplied query and returns the rows read
 * together with the last row's _id, and deleteByIds removes rows by _id. All three hold one static
 * lock and open and close their own database handle, so their database work never overlaps.
 */
package com.prilania.cysdk.hook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.util.Pair;

import com.prilania.cysdk.beans.LogItem;
import com.prilania.cysdk.common.FileLogger;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.Logger;

import java.util.LinkedList;

public final class MessageCache {
    public static int count = 50;
    private static MessageCache instance;
    private static final Object lock = new Object();
    final CacheOpenHelper dbHelper;
    
    /**
     * Each row holds an autoincrement _id, the event type, the data text, a creation time in
     * milliseconds and an instant flag that defaults to 0.
     */
    private static final String createTableSql = 
    		"CREATE TABLE " + SdkConfig.clientLogTable + " (" +
    		"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
    		"eventType STRING NOT NULL," +
    		"data STRING NOT NULL," +
    		"createdAt  INTEGER NOT NULL," +
    		"instant INTEGER NOT NULL DEFAULT 0" +
    		");" +
    		"CREATE INDEX IF NOT EXISTS instant_idx ON " + SdkConfig.clientLogTable + " (instant);" +
    		"CREATE INDEX IF NOT EXISTS time_idx ON " + SdkConfig.clientLogTable + " (createdAt);";
    
    /**
     * Used only when upgrading from version 2: it adds and indexes the instant column and drops
     * the createdAt index.
     */
    private static final String upgradeSql = "ALTER TABLE " + SdkConfig.clientLogTable + " ADD COLUMN instant BOOLEAN DEFAULT 0;" +
    		"CREATE INDEX IF NOT EXISTS instant_idx ON " + SdkConfig.clientLogTable + " (instant);" +
    		"DROP INDEX time_idx;";
    
    /**
     * Runs after upgradeSql, so existing rows other than imp events are marked instant.
     */
    private static final String markInstantSql = "UPDATE " + SdkConfig.clientLogTable + " SET instant = 1 WHERE eventType != 'imp';";
    
    private static final String dropTableSql = "DROP TABLE IF EXISTS " + SdkConfig.clientLogTable;
    
    /**
     * Creates the instance only when none exists; getInstance returns null before the first call.
     */
    public static void init(final Context context){
    	if (instance == null) {
			synchronized (lock) {
				instance = new MessageCache(context);
			}
		}
    }
	public static String getCreateSql() {
		return createTableSql;
	}

	public static String getMarkInstantSql() {
		return markInstantSql;
	}
	
	public static String getUpgradeSql() {
		return upgradeSql;
	}

	public static String getDropSql() {
		return dropTableSql;
	}
    
    public static MessageCache getInstance(){
    	return instance;
    }
    
    private MessageCache(Context context) {
		this.dbHelper = new CacheOpenHelper(this, context);
	}
    
    /**
	 * 执行查询，返回最后一行的_id和读取到的全部记录，无记录时返回null
	 */
	public final Pair<String, LinkedList<LogItem>> queryMessages(final String sql) {
		synchronized (lock) {
			SQLiteDatabase dsql = dbHelper.getReadableDatabase();
			Cursor cursor = dsql.rawQuery(sql, null);
			String lastId = null;
			LinkedList<LogItem> items = new LinkedList<LogItem>();
			while (cursor != null && cursor.moveToNext()) {
				LogItem item = new LogItem();
				// lastId comes from the final row only, so it is the _id of the last row in the
				// query's own order.
				if (cursor.isLast()) {
					lastId = cursor.getString(cursor.getColumnIndex("_id"));
				}
				// _id is read as text and parsed to an int for LogItem.index.
				int index = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));
				String type = cursor.getString(cursor.getColumnIndex("eventType"));
				String message = cursor.getString(cursor.getColumnIndex("data"));
				item.index = index;
				item.type = type;
				// The data column is what LogItem keeps as filePath.
				item.filePath = message;
				
				items.add(item);
			}
			cursor.close();
			// The database is closed after each query, and the next call reopens it through the
			// helper.
			dsql.close();
			Pair<String, LinkedList<LogItem>> pair = null;
			// Returns null, not an empty list, when no rows were read.
			if (items.size() > 0 && lastId != null) {
				pair = new Pair<String, LinkedList<LogItem>>(lastId, items);
			}
			return pair;
		}
	}
	
	
	
	/**
	 * 保存消息
	 */
	final void saveMessage(final String type, final String message) {
		Logger.logTrace("===============缓存日志 : " + message);
		Logger.logVerbose("save instant Message: " + message);
		// With auto test enabled, each message is also written to an autoTestLog file before the
		// insert.
		if (SdkConfig.getInstance().autoTestEnabled) {
			new FileLogger(DeviceContext.getInstance().appContext, "autoTestLog").write(message);
		}
		SQLiteDatabase dsql = null;
		// Insert failures are logged, and the message is then not counted.
		synchronized (lock) {
			try {
				dsql = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("eventType", type);
				values.put("data", message);
				values.put("createdAt", System.currentTimeMillis());
				// The expression always yields 1, so every row saved here is marked instant.
				values.put("instant", (boolean)true ? 1 : 0);
				// Attempt to write the log to the cache.
				// Counted only once the insert has succeeded.
				if (dsql.insert(SdkConfig.clientLogTable, null, values) != -1) {
					SdkConfig.historyLogCount++;
				} else {
					Logger.logTrace("=========================insert failed");
				}
			} catch (Exception exception) {
				Logger.logTrace("=========================Exception = " + exception.getMessage());
			} finally {
				if (dsql != null) {
					dsql.close();
				}
			}
		}	
	}
	/**
	 * Builds one placeholder per id, so three ids give "_id in (   ?   , ?   , ? )", and binds the
	 * ids as arguments. Null or empty input deletes nothing and returns 0.
	 */
	public final long deleteByIds(final String[] ids) {
		if (ids != null) {
			if (ids.length > 0) {
				StringBuilder builder = new StringBuilder();
				builder.append("_id in (  ");
				for (int i = 0; i < ids.length; i++) {
					if (i == 0) {
					    builder.append(" ? ");
					} else {
						builder.append("  , ? ");
					}
				}
				builder.append(")");
				return deleteRows(builder.toString(), ids);
			}
        }
		return 0l;
	}
	/**
	 * Returns the number of deleted rows, or 0 when an exception is caught and logged.
	 */
	private long deleteRows(final String whereClause, final String[]whereArgs) {
		SQLiteDatabase dsql = null;
		long rowsAffected = 0;
		synchronized (lock) {
			try {
				dsql = dbHelper.getWritableDatabase();
				// Attempt to delete the matching logs.
				int delete = dsql.delete(SdkConfig.clientLogTable, whereClause, whereArgs);
				rowsAffected = delete;
			} catch (final SQLiteDiskIOException ex) {
				Logger.logTrace("=========================SQLiteDiskIOException = " + ex.getMessage());
			} catch (final SQLException ex) {
				Logger.logTrace("=========================SQLException = " + ex.getMessage());
			} catch (Exception e) {
				Logger.logTrace("=========================Exception = " + e.getMessage());
				if (SdkConfig.DEBUG) {
					e.printStackTrace();
				}
			} finally {
				if (dsql != null) {
					dsql.close();
				}
			}
		}		
		return rowsAffected;		
	}
}
