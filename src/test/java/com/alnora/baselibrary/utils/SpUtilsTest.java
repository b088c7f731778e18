/*
 * Robolectric tests of SpUtils: getters give "", 0L, 0 and false for keys never written, and each
 * name passed to getInstance is a separate store, so clear() on one leaves the other intact.
 */
package com.alnora.baselibrary.utils;

import com.alnora.baselibrary.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 缺省值与按文件分开保存
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SpUtilsTest {

    @Test
    public void missingKeysGiveDefaults() {
        // Expects a store no test has written to; this holds because Robolectric gives each test a
        // fresh application and preferences.
        SpUtils sp = SpUtils.getInstance("Account");
        assertEquals("", sp.getString("username"));
        assertEquals(0L, sp.getLong("logintime"));
        assertEquals(0, sp.getInt("tipTime"));
        assertFalse(sp.getBoolean("clique"));
    }

    @Test
    public void filesAreSeparateAndClearEmptiesOne() {
        SpUtils.getInstance("Account").put("username", "t1");
        SpUtils.getInstance("Account").put("logintime", 5L);
        SpUtils.getInstance("tip").put("clique", true);

        assertEquals("t1", SpUtils.getInstance("Account").getString("username"));
        // "tip" has no username even though "Account" has one.
        assertEquals("", SpUtils.getInstance("tip").getString("username"));

        SpUtils.getInstance("Account").clear();
        assertEquals(0L, SpUtils.getInstance("Account").getLong("logintime"));
        // Clearing "Account" must not touch the flag saved in "tip".
        assertTrue(SpUtils.getInstance("tip").getBoolean("clique"));
    }
}
