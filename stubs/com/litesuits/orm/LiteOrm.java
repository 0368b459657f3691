// Stand-in for LiteOrm (not served): a small object store over Android's SQLite, a table for each stored class and a column for each field of a plain type.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {
    private static LiteOrm instance;
    private final SQLiteDatabase db;
    private final Set<Class<?>> created = new HashSet<>();
    private boolean debugged;

    private LiteOrm(Context context, String name) {
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    public static synchronized LiteOrm newSingleInstance(Context context, String name) {
        if (instance == null) {
            instance = new LiteOrm(context.getApplicationContext(), name);
        }
        return instance;
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /**
     * Inserts the row, or replaces the row with the same primary key or unique value. An
     * auto-increment key left at 0 is numbered by the store and written back to the object.
     */
    public synchronized long save(Object entity) {
        String table = table(entity.getClass());
        ContentValues values = new ContentValues();
        Field autoKey = null;
        for (Field f : fields(entity.getClass())) {
            Object value = get(f, entity);
            PrimaryKey key = f.getAnnotation(PrimaryKey.class);
            if (key != null && key.value() == AssignType.AUTO_INCREMENT && ((Number) value).longValue() == 0) {
                autoKey = f;
                continue;
            }
            put(values, column(f), value);
        }
        long rowId = db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (autoKey != null && rowId != -1) {
            set(autoKey, entity, rowId);
        }
        log("save " + table + " " + values);
        return rowId;
    }

    /**
     * Every row of the class's table, in the order they were stored.
     */
    public synchronized <T> ArrayList<T> query(Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        List<Field> fields = fields(type);
        Cursor cursor = db.query(table(type), null, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                T item = newInstance(type);
                for (Field f : fields) {
                    int index = cursor.getColumnIndex(column(f));
                    if (index >= 0 && !cursor.isNull(index)) {
                        set(f, item, read(cursor, index, f.getType()));
                    }
                }
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        log("query " + type.getSimpleName() + ": " + list.size());
        return list;
    }

    /**
     * Deletes the row with the object's primary key; returns the number of rows deleted.
     */
    public synchronized int delete(Object entity) {
        for (Field f : fields(entity.getClass())) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                log("delete " + f.getName() + "=" + get(f, entity));
                return db.delete(table(entity.getClass()), quote(column(f)) + "=?",
                        new String[]{String.valueOf(get(f, entity))});
            }
        }
        throw new IllegalArgumentException(entity.getClass() + " has no @PrimaryKey");
    }

    public synchronized int deleteAll(Class<?> type) {
        log("deleteAll " + type.getSimpleName());
        return db.delete(table(type), "1", null);
    }

    private String table(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        String name = quote(table != null ? table.value() : type.getSimpleName());
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            String separator = "";
            for (Field f : fields(type)) {
                sql.append(separator).append(quote(column(f))).append(' ').append(sqlType(f.getType()));
                PrimaryKey key = f.getAnnotation(PrimaryKey.class);
                if (key != null) {
                    sql.append(key.value() == AssignType.AUTO_INCREMENT ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                if (f.isAnnotationPresent(Unique.class)) {
                    sql.append(" UNIQUE");
                }
                separator = ", ";
            }
            log(sql.append(')').toString());
            db.execSQL(sql.toString());
        }
        return name;
    }

    /**
     * The stored fields: those not static, final, transient or @Ignore, of a primitive, boxed or
     * String type.
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            int modifiers = f.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || Modifier.isTransient(modifiers)
                    || f.isSynthetic() || f.isAnnotationPresent(Ignore.class) || sqlType(f.getType()) == null) {
                continue;
            }
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }

    private static String column(Field f) {
        Column column = f.getAnnotation(Column.class);
        return column != null ? column.value() : f.getName();
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == char.class || type == Character.class) {
            return cursor.getString(index).charAt(0);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return (float) cursor.getDouble(index);
        }
        return cursor.getLong(index);
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets a field from a stored value, narrowing a long to the field's integer type.
     */
    private static void set(Field f, Object entity, Object value) {
        Class<?> type = f.getType();
        if (value instanceof Long) {
            long v = (Long) value;
            if (type == int.class || type == Integer.class) {
                value = (int) v;
            } else if (type == short.class || type == Short.class) {
                value = (short) v;
            } else if (type == byte.class || type == Byte.class) {
                value = (byte) v;
            }
        }
        try {
            f.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes an object to fill from a row: with its no-argument constructor, or else with its first
     * constructor given zeros and nulls, as the fields are set from the row afterwards.
     */
    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructors()[0];
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                if (c.getParameterTypes().length == 0) {
                    constructor = c;
                }
            }
            Class<?>[] params = constructor.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                if (params[i].isPrimitive()) {
                    args[i] = Array.get(Array.newInstance(params[i], 1), 0);
                }
            }
            constructor.setAccessible(true);
            return type.cast(constructor.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + type, e);
        }
    }

    private void log(String message) {
        if (debugged) {
            Log.d("LiteOrm", message);
        }
    }
}
