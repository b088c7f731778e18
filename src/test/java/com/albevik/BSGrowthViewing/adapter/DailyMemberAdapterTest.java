/*
 * Builds a DailyMemberAdapter over a whole-class row with an empty id, one tag row and two
 * members, all checked, and checks the view types, the checked ids and what leaving check mode
 * clears.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.TestApp;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * 成员评价的选择：标签行有自己的视图类型；选中的 Id 不含标签行和“全班”行；退出选择模式只清除有 Id 的成员
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DailyMemberAdapterTest {

    private EvaluationMember member(String id, String name, boolean tag) {
        // Every row starts checked so the test can see which rows getCheckedIds skips and which
        // ones setCheckMode(false) unchecks.
        EvaluationMember member = new EvaluationMember(id, name, "1", "", "", 0);
        member.setTag(tag);
        member.setCheck(true);
        return member;
    }

    @Test
    public void selectionSkipsTagAndWholeClassRows() {
        EvaluationMember whole = member("", "全班", false);
        EvaluationMember tag = member("t1", "A", true);
        List<EvaluationMember> members = new ArrayList<>(Arrays.asList(whole, tag, member("s1", "张三", false), member("s2", "李四", false)));
        DailyMemberAdapter adapter = new DailyMemberAdapter(members);

        // Position 1 is the tag row and position 2 a plain member; the whole-class row at 0 shares
        // the member view type.
        assertNotEquals(adapter.getItemViewType(2), adapter.getItemViewType(1));
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
        assertEquals(Arrays.asList("s1", "s2"), adapter.getCheckedIds());

        adapter.setCheckMode(false);
        assertTrue(adapter.getCheckedIds().isEmpty());
        assertFalse(members.get(2).isCheck());
        // The whole-class row has an empty id, so it keeps its check after check mode ends.
        assertTrue(whole.isCheck());
    }
}
