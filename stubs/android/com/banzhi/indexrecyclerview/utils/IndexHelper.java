// Stand-in for indexrecyclerview (com.banzhi, an A-Z index bar for RecyclerView; not served by any reachable registry):
// fills the index tags and sorts the list by tag. The library tags by the pinyin initial; no pinyin
// table is available here, so the tag is the first character's upper-case Latin letter, otherwise "#".
package com.banzhi.indexrecyclerview.utils;

import com.banzhi.indexrecyclerview.bean.BaseIndexBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Index tags for a list of {@link BaseIndexBean}.
 */
public class IndexHelper {

    /**
     * Sets every item's index tag and sorts the list by tag, A to Z with "#" last. Items with the same
     * tag keep their order.
     */
    public void sortSourceDatas(List<? extends BaseIndexBean> datas) {
        if (datas == null) return;
        for (BaseIndexBean bean : datas) {
            bean.setIndexTag(tagOf(bean.getOrderName()));
        }
        Collections.sort(datas, new Comparator<BaseIndexBean>() {
            @Override
            public int compare(BaseIndexBean o1, BaseIndexBean o2) {
                return order(o1.getIndexTag()) - order(o2.getIndexTag());
            }
        });
    }

    /**
     * The tag of one name: its first letter in upper case, or "#".
     */
    public static String tagOf(String name) {
        if (name != null && name.length() > 0) {
            char c = Character.toUpperCase(name.charAt(0));
            if (c >= 'A' && c <= 'Z') return String.valueOf(c);
        }
        return "#";
    }

    private static int order(String tag) {
        return "#".equals(tag) ? 'Z' + 1 : tag.charAt(0);
    }
}
