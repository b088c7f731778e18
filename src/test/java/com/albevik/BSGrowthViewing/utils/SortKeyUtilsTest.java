/*
 * Checks SortKeyUtils.getSortKey. Each Chinese character becomes the lowercase initial of its
 * pinyin, Latin letters are lowercased and digits are kept. Null gives an empty string. The
 * resulting keys order names by pinyin under plain String.compareTo.
 */
package com.albevik.BSGrowthViewing.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 排序键：汉字取拼音首字母，字母转小写
 */
public class SortKeyUtilsTest {

    @Test
    public void chineseNamesGiveInitials() {
        assertEquals("zs", SortKeyUtils.getSortKey("张三"));
        assertEquals("lxm", SortKeyUtils.getSortKey("李小明"));
        // In mixed text each character is handled in place, so the letters keep their order and
        // the Chinese character adds its initial at the end.
        assertEquals("toml", SortKeyUtils.getSortKey("Tom李"));
        assertEquals("a1", SortKeyUtils.getSortKey("啊1"));
        assertEquals("z", SortKeyUtils.getSortKey("座"));
        assertEquals("", SortKeyUtils.getSortKey(null));
    }

    @Test
    public void keysSortByPinyin() {
        // Keys compare by initial letter, c < w < z.
        assertTrue(SortKeyUtils.getSortKey("陈").compareTo(SortKeyUtils.getSortKey("王")) < 0);
        assertTrue(SortKeyUtils.getSortKey("王").compareTo(SortKeyUtils.getSortKey("张")) < 0);
    }

    @Test
    public void levelTwoCharactersStayAsTheyAre() {
        // "闫" 是 GB2312 二级汉字，不按拼音排列
        assertEquals("闫", SortKeyUtils.getSortKey("闫"));
    }
}
