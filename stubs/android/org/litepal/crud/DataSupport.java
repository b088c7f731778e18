// Stand-in for LitePal 1.x (org.litepal, an ORM over Android's SQLite; not served by any reachable registry):
// the base class of stored models, with the save / query / delete calls the app makes.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 可存储模型的基类。每个子类一张表（见 {@link TableModel}），主键列 "id" 由本类维护。
 * 条件写成 {"col = ? and col2 = ?", 参数1, 参数2}，参数一律按 SQL 参数绑定。
 */
public abstract class DataSupport {

    private static final String TAG = "DataSupport";

    /** 本行的主键，0 表示尚未存储 */
    transient long baseObjId;

    // 所有数据库操作都在 LitePal.class 上串行：事务中的线程不会去等另一个正等连接的线程持有的锁

    /**
     * 存储：未存储过则插入，否则按主键更新（该行已不存在时重新插入）。
     *
     * @return 是否成功
     */
    public boolean save() {
        synchronized (LitePal.class) {
            try {
                store();
                return true;
            } catch (RuntimeException e) {
                Log.e(TAG, "save failed", e);
                return false;
            }
        }
    }

    /**
     * 有符合条件的行就用本对象的值更新这些行，否则插入。
     *
     * @param conditions 条件和参数，如 "userId = ?", id
     */
    public boolean saveOrUpdate(String... conditions) {
        synchronized (LitePal.class) {
            if (conditions == null || conditions.length == 0) {
                return save();
            }
            List<? extends DataSupport> rows = where(conditions).find(getClass());
            if (rows.isEmpty()) {
                return save();
            }
            SQLiteDatabase db = database(TableModel.of(getClass()));
            db.beginTransaction();
            try {
                for (DataSupport row : rows) {
                    TableModel.of(getClass()).assignId(this, row.baseObjId);
                    store();
                }
                db.setTransactionSuccessful();
                return true;
            } catch (RuntimeException e) {
                Log.e(TAG, "saveOrUpdate failed", e);
                return false;
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * 在一个事务里存储集合中的每个对象。集合为 null 或空时什么也不做。
     */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        synchronized (LitePal.class) {
            if (collection == null || collection.isEmpty()) {
                return;
            }
            SQLiteDatabase db = LitePal.getDatabase();
            db.beginTransaction();
            try {
                for (T model : collection) {
                    ((DataSupport) model).store();
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * 最后存入（主键最大）的一行，表为空时返回 null。
     */
    public static <T> T findLast(Class<T> modelClass) {
        synchronized (LitePal.class) {
            List<T> list = query(modelClass, null, null, " DESC LIMIT 1");
            return list.isEmpty() ? null : list.get(0);
        }
    }

    /**
     * 按主键查询；不给主键时返回全表（按存入顺序）。
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        synchronized (LitePal.class) {
            if (ids == null || ids.length == 0) {
                return query(modelClass, null, null, "");
            }
            StringBuilder where = new StringBuilder("\"" + TableModel.ID + "\" IN (");
            String[] args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                where.append(i == 0 ? "?" : ", ?");
                args[i] = String.valueOf(ids[i]);
            }
            return query(modelClass, where.append(")").toString(), args, "");
        }
    }

    /**
     * 删除符合条件的行；不给条件时清空整张表。
     *
     * @return 删除的行数
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (LitePal.class) {
            TableModel model = TableModel.of(modelClass);
            SQLiteDatabase db = database(model);
            String sql = "DELETE FROM \"" + model.table + "\"";
            String[] args = new String[0];
            if (conditions != null && conditions.length > 0) {
                sql += " WHERE " + conditions[0];
                args = Arrays.copyOfRange(conditions, 1, conditions.length);
            }
            SQLiteStatement statement = db.compileStatement(sql);
            try {
                TableModel.bind(statement, args);
                return statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        }
    }

    /**
     * 条件查询，之后用 find / findLast 取结果。
     *
     * @param conditions 条件和参数，如 "userId = ?", id
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * 模型类的全名（LitePal 的同名方法；子类可覆盖，本替身的表名不依赖它）。
     */
    protected String getClassName() {
        return getClass().getName();
    }

    /**
     * 按条件查询，orderAndLimit 接在 ORDER BY id 之后（如 " DESC LIMIT 1"）。
     */
    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String orderAndLimit) {
        synchronized (LitePal.class) {
            TableModel model = TableModel.of(modelClass);
            SQLiteDatabase db = database(model);
            String sql = "SELECT * FROM \"" + model.table + "\""
                    + (where == null ? "" : " WHERE " + where)
                    + " ORDER BY \"" + TableModel.ID + "\"" + orderAndLimit;
            List<T> list = new ArrayList<>();
            Cursor cursor = db.rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    list.add(model.read(cursor, modelClass));
                }
            } finally {
                cursor.close();
            }
            return list;
        }
    }

    private static SQLiteDatabase database(TableModel model) {
        SQLiteDatabase db = LitePal.getDatabase();
        TableModel.ensure(db, model);
        return db;
    }

    /**
     * 插入或按主键更新本对象，失败时抛出异常。
     */
    private void store() {
        TableModel model = TableModel.of(getClass());
        SQLiteDatabase db = database(model);
        Object[] values = model.values(this);
        if (baseObjId > 0) {
            if (model.columns.isEmpty()) {
                return;
            }
            StringBuilder sql = new StringBuilder("UPDATE \"").append(model.table).append("\" SET ");
            for (int i = 0; i < model.columns.size(); i++) {
                sql.append(i == 0 ? "\"" : ", \"").append(model.columns.get(i).getName()).append("\" = ?");
            }
            sql.append(" WHERE \"").append(TableModel.ID).append("\" = ?");
            Object[] args = Arrays.copyOf(values, values.length + 1);
            args[values.length] = baseObjId;
            SQLiteStatement statement = db.compileStatement(sql.toString());
            try {
                TableModel.bind(statement, args);
                if (statement.executeUpdateDelete() > 0) {
                    return;
                }
            } finally {
                statement.close();
            }
        }
        // This insert also runs when the UPDATE above matched no row. A saved object whose row was
        // deleted is then inserted again under a fresh AUTOINCREMENT id. LitePal's own save only
        // updates an already saved object and does not fall back to an insert.
        StringBuilder sql = new StringBuilder("INSERT INTO \"").append(model.table).append("\"");
        if (model.columns.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < model.columns.size(); i++) {
                sql.append(i == 0 ? "\"" : ", \"").append(model.columns.get(i).getName()).append("\"");
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(")");
        }
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            TableModel.bind(statement, values);
            model.assignId(this, statement.executeInsert());
        } finally {
            statement.close();
        }
    }
}
