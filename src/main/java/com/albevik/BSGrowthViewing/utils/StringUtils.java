/*
 * Sorts a list in place by the value that a named public no-argument method returns on each
 * element. The method is looked up by reflection on every comparison.
 */
package com.albevik.BSGrowthViewing.utils;

import com.alnora.baselibrary.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 列表按某个 getter 的返回值排序
 */
public class StringUtils<T> {

    /**
     * @param list       要排序的列表（原地排序）
     * @param getterName 无参 getter 的名字，返回值须可比较（数字、字符串等）；null 排在最前
     * @param descending true 降序，false 升序
     */
    public void sort(List<T> list, final String getterName, final boolean descending) {
        // Null or single-item lists are left untouched.
        if (list == null || list.size() < 2) {
            return;
        }
        Collections.sort(list, new Comparator<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(T left, T right) {
                Comparable a = value(left);
                Comparable b = value(right);
                int result;
                if (a == null || b == null) {
                    // In ascending order null sorts before any value; negation moves nulls to the
                    // end in descending order. So 3, null, 1 gives null, 1, 3 ascending and 3, 1,
                    // null descending.
                    result = a == null ? (b == null ? 0 : -1) : 1;
                } else {
                    result = a.compareTo(b);
                }
                return descending ? -result : result;
            }

            private Comparable value(T item) {
                try {
                    // getMethod finds only public methods, inherited ones included; a missing
                    // method, a failing call or a non-Comparable result is logged and counts as
                    // null.
                    Method method = item.getClass().getMethod(getterName);
                    return (Comparable) method.invoke(item);
                } catch (Exception e) {
                    LogUtils.error(e);
                    return null;
                }
            }
        });
    }
}
