// Stand-in for LitePal 1.x (org.litepal, an ORM over Android's SQLite; not served by any reachable registry):
// the mapping of one model class to its table (internal to the stand-in).
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 模型类与表的对应：表名为类的简单名，列为类（含父类，直到 DataSupport）中的简单类型字段
 * （String、int/long/double/float/boolean 及其包装类）；static / transient 字段和其他类型
 * （列表、嵌套对象）不映射。主键列 "id" 由本库维护；模型中名为 id 的字段（不分大小写）不另建列，
 * 若为 int/long 则回填主键值。
 */
final class TableModel {

    static final String ID = "id";

    private static final Map<Class<?>, TableModel> MODELS = new HashMap<>();
    /** 已建表/补列的数据库与表名 */
    private static SQLiteDatabase sCheckedDb;
    private static final Set<String> CHECKED = new HashSet<>();

    final Class<?> type;
    final String table;
    final List<Field> columns = new ArrayList<>();
    private Field idField;

    private TableModel(Class<?> type) {
        this.type = type;
        this.table = type.getSimpleName();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(c);
        }
        Collections.reverse(chain);
        Set<String> names = new HashSet<>();
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                String lower = f.getName().toLowerCase(Locale.US);
                if (ID.equals(lower)) {
                    Class<?> t = f.getType();
                    if (t == int.class || t == long.class || t == Integer.class || t == Long.class) {
                        f.setAccessible(true);
                        idField = f;
                    }
                    continue;
                }
                if (sqlType(f.getType()) == null || !names.add(lower)) {
                    continue;
                }
                f.setAccessible(true);
                columns.add(f);
            }
        }
    }

    static TableModel of(Class<?> type) {
        synchronized (LitePal.class) {
            TableModel model = MODELS.get(type);
            if (model == null) {
                model = new TableModel(type);
                MODELS.put(type, model);
            }
            return model;
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        // short, char, byte and java.util.Date fields get no column here, so saves and reads skip
        // them. LitePal maps these types as well.
        return null;
    }

    /**
     * 建表（不存在时），并补上表中还没有的列。每个数据库每张表只做一次。
     */
    static void ensure(SQLiteDatabase db, TableModel model) {
        synchronized (LitePal.class) {
            if (db != sCheckedDb) {
                sCheckedDb = db;
                CHECKED.clear();
            }
            if (!CHECKED.add(model.table)) {
                return;
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(model.table)
                    .append("\" (\"").append(ID).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : model.columns) {
                sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(")").toString());

            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + model.table + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase(Locale.US));
                }
            } finally {
                cursor.close();
            }
            // Columns are only ever added here. A column whose field has left the model stays in
            // the table and is simply not read. LitePal's upgrade on a new version also removes
            // such columns.
            for (Field f : model.columns) {
                if (!existing.contains(f.getName().toLowerCase(Locale.US))) {
                    db.execSQL("ALTER TABLE \"" + model.table + "\" ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
                }
            }
        }
    }

    /**
     * 模型的所有列值，顺序同 {@link #columns}（null 也写入，boolean 存为 1/0）。
     */
    Object[] values(Object obj) {
        Object[] values = new Object[columns.size()];
        try {
            for (int i = 0; i < values.length; i++) {
                Object v = columns.get(i).get(obj);
                values[i] = v instanceof Boolean ? ((Boolean) v ? 1L : 0L) : v;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * 把参数按类型绑定到语句上（序号从 1 开始）。
     */
    static void bind(SQLiteStatement statement, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            if (v == null) {
                statement.bindNull(i + 1);
            } else if (v instanceof Double || v instanceof Float) {
                statement.bindDouble(i + 1, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                statement.bindLong(i + 1, ((Number) v).longValue());
            } else {
                statement.bindString(i + 1, v.toString());
            }
        }
    }

    /**
     * 用当前行新建一个模型对象（需要无参构造方法）。
     */
    <T> T read(Cursor cursor, Class<T> cls) {
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            T obj = constructor.newInstance();
            for (Field f : columns) {
                int index = cursor.getColumnIndex(f.getName());
                if (index < 0 || cursor.isNull(index)) {
                    if (!f.getType().isPrimitive()) {
                        f.set(obj, null);
                    }
                    continue;
                }
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(obj, cursor.getString(index));
                } else if (t == int.class || t == Integer.class) {
                    f.set(obj, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    f.set(obj, cursor.getLong(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(obj, cursor.getInt(index) != 0);
                } else if (t == double.class || t == Double.class) {
                    f.set(obj, cursor.getDouble(index));
                } else if (t == float.class || t == Float.class) {
                    f.set(obj, cursor.getFloat(index));
                }
            }
            assignId((DataSupport) obj, cursor.getLong(cursor.getColumnIndex(ID)));
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }

    /**
     * 记录主键，并回填到模型自己的 int/long id 字段（如有）。
     */
    void assignId(DataSupport obj, long id) {
        obj.baseObjId = id;
        if (idField != null) {
            try {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(obj, (int) id);
                } else {
                    idField.set(obj, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
