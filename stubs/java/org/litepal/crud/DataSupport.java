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
import java.util.List;

public class DataSupport {

    /** Inserts this model as a new row; the row id goes into its `id` field. */
    public boolean save() {
        // Each call inserts a new row, even for a model that was already saved, unlike LitePal,
        // whose save() updates the existing row of a saved model.
        Class<?> c = getClass();
        ContentValues cv = new ContentValues();
        for (Field f : fields(c)) {
            if ("id".equals(f.getName())) {
                continue;
            }
            Object v = get(f, this);
            String key = "\"" + f.getName() + "\"";
            if (v instanceof Number) {
                cv.put(key, ((Number) v).longValue());
            } else {
                cv.put(key, (String) v);
            }
        }
        long row = db(c).insert(table(c), null, cv);
        if (row == -1) {
            return false;
        }
        Field id = idField(c);
        if (id != null) {
            set(id, this, (int) row);
        }
        return true;
    }

    /** Removes this model's row. */
    public int delete() {
        Field id = idField(getClass());
        if (id == null) {
            return 0;
        }
        return db(getClass()).delete(table(getClass()), "id=?", new String[]{String.valueOf(get(id, this))});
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
                T model = newInstance(c);
                for (Field f : fields) {
                    int i = cur.getColumnIndex(f.getName());
                    if (i >= 0 && !cur.isNull(i)) {
                        set(f, model, read(cur, i, f.getType()));
                    }
                }
                out.add(model);
            }
        } finally {
            cur.close();
        }
        return out;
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

    /** The database, with the model's table made if it is not there yet. */
    private static SQLiteDatabase db(Class<?> c) {
        // Tables are made from the model's fields on first use here, unlike LitePal, which builds
        // its tables from the classes listed in litepal.xml.
        SQLiteDatabase db = LitePal.getDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(c)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(c)) {
            if (!"id".equals(f.getName())) {
                sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            }
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    /** Persisted fields: instance fields of int, long or String below DataSupport, minus @Column(ignore = true). */
    private static List<Field> fields(Class<?> c) {
        // Only int, long and String fields are stored, and a field of any other type is skipped
        // without error, unlike LitePal, which also maps types such as boolean, double and Date.
        List<Field> out = new ArrayList<>();
        for (Class<?> k = c; k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                Column col = f.getAnnotation(Column.class);
                if (Modifier.isStatic(f.getModifiers()) || (col != null && col.ignore()) || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class) {
            return "INTEGER";
        }
        return t == String.class ? "TEXT" : null;
    }

    private static Object read(Cursor cur, int i, Class<?> t) {
        if (t == int.class) {
            return cur.getInt(i);
        } else if (t == long.class) {
            return cur.getLong(i);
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
