// Stands in for LitePal's DataSupport (org.litepal.crud): a model saved as one row of a table named after its class.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {
    private static SQLiteDatabase openDb;
    private static final Set<Class<?>> created = new HashSet<>();

    // the row id, kept here too for a model without an `id` field
    private long baseObjId;

    /** Inserts this model, or updates its row when the id is set; an insert assigns the id. */
    public boolean save() {
        Class<?> c = getClass();
        SQLiteDatabase db = db(c);
        ContentValues cv = new ContentValues();
        for (Field f : fields(c)) {
            if (!"id".equals(f.getName())) {
                put(cv, "\"" + f.getName() + "\"", get(f, this));
            }
        }
        long id = rowId();
        if (id > 0 && db.update(table(c), cv, "id=?", new String[]{String.valueOf(id)}) > 0) {
            return true;
        }
        long row = db.insert(table(c), null, cv);
        if (row == -1) {
            return false;
        }
        setRowId(row);
        return true;
    }

    /** Removes this model's row; the model then counts as unsaved. */
    public int delete() {
        long id = rowId();
        if (id <= 0) {
            return 0;
        }
        int n = db(getClass()).delete(table(getClass()), "id=?", new String[]{String.valueOf(id)});
        setRowId(0);
        return n;
    }

    /** Every row of the model class, in insertion order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /** conditions[0] is the WHERE clause; the other strings are bound to its '?' in order. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static <T> List<T> query(Class<T> c, String selection, String[] args) {
        List<T> out = new ArrayList<>();
        List<Field> fields = fields(c);
        Cursor cur = db(c).query(table(c), null, selection, args, null, null, "id ASC");
        try {
            while (cur.moveToNext()) {
                T obj = newInstance(c);
                for (Field f : fields) {
                    int i = cur.getColumnIndex(f.getName());
                    if (i >= 0 && !cur.isNull(i)) {
                        set(f, obj, read(cur, i, f.getType()));
                    }
                }
                ((DataSupport) obj).baseObjId = cur.getLong(cur.getColumnIndex("id"));
                out.add(obj);
            }
        } finally {
            cur.close();
        }
        return out;
    }

    private long rowId() {
        Field f = idField(getClass());
        Object v = f == null ? (Object) baseObjId : get(f, this);
        return v == null ? 0 : ((Number) v).longValue();
    }

    private void setRowId(long id) {
        baseObjId = id;
        Field f = idField(getClass());
        if (f != null) {
            set(f, this, f.getType() == long.class || f.getType() == Long.class ? (Object) id : (Object) (int) id);
        }
    }

    private static Field idField(Class<?> c) {
        for (Field f : fields(c)) {
            if ("id".equals(f.getName())) {
                return f;
            }
        }
        return null;
    }

    private static String table(Class<?> c) {
        return "\"" + c.getSimpleName() + "\"";
    }

    /** The database, with the model's table created on first use. */
    private static synchronized SQLiteDatabase db(Class<?> c) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != openDb) {
            openDb = db;
            created.clear();
        }
        if (created.add(c)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(c)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(c)) {
                if (!"id".equals(f.getName())) {
                    sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /** Persisted fields: instance fields of simple types below DataSupport, minus transient and @Column(ignore = true). */
    private static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = c; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Column col = f.getAnnotation(Column.class);
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || (col != null && col.ignore()) || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return t == String.class ? "TEXT" : null;
    }

    private static void put(ContentValues cv, String key, Object v) {
        if (v == null) {
            cv.putNull(key);
        } else if (v instanceof Integer) {
            cv.put(key, (Integer) v);
        } else if (v instanceof Long) {
            cv.put(key, (Long) v);
        } else if (v instanceof Boolean) {
            cv.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Float) {
            cv.put(key, (Float) v);
        } else if (v instanceof Double) {
            cv.put(key, (Double) v);
        } else {
            cv.put(key, v.toString());
        }
    }

    private static Object read(Cursor cur, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) {
            return cur.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return cur.getLong(i);
        } else if (t == boolean.class || t == Boolean.class) {
            return cur.getInt(i) != 0;
        } else if (t == float.class || t == Float.class) {
            return cur.getFloat(i);
        } else if (t == double.class || t == Double.class) {
            return cur.getDouble(i);
        }
        return cur.getString(i);
    }

    private static <T> T newInstance(Class<T> c) {
        try {
            Constructor<T> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(c.getName() + " needs a no-argument constructor", e);
        }
    }

    private static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object obj, Object v) {
        try {
            f.set(obj, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
