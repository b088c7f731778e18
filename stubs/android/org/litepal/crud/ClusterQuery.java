// Stand-in for LitePal 1.x (org.litepal, an ORM over Android's SQLite; not served by any reachable registry):
// the result of DataSupport.where(...), read with find / findLast.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

/**
 * 带条件的查询。
 */
public class ClusterQuery {

    private final String where;
    private final String[] args;

    ClusterQuery(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            where = null;
            args = null;
        } else {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
    }

    /**
     * 符合条件的所有行，按存入顺序。
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, where, args, "");
    }

    /**
     * 符合条件的最后存入的一行，没有时返回 null。模型没有关联表，isEager 不影响结果。
     */
    public <T> T findLast(Class<T> modelClass, boolean isEager) {
        List<T> list = DataSupport.query(modelClass, where, args, " DESC LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }
}
