/*
 * Hosts a StudentAdapter in a real RecyclerView inside a Robolectric activity, so clicks go
 * through the row views and the shown CheckBox state can be read back. Each test clicks rows by
 * adapter position and lays the list out again after every click so rebound rows show the
 * adapter's data, then compares the member beans, the CheckBoxes and getCheckedPersons. The list
 * holds a whole-class row with a null id followed by two members.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.PersonBean;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 选人：单选模式（77）点另一人时取消上一个；全选模式（78）点“全班”勾选所有人，结果不含“全班”
 */
@RunWith(RobolectricTestRunner.class)
public class StudentAdapterTest {

    private RecyclerView recyclerView;
    private StudentAdapter adapter;
    private List<MemberBean> members;

    private static MemberBean member(String id, String name) {
        MemberBean bean = new MemberBean();
        bean.setMemberId(id);
        bean.setMemberName(name);
        return bean;
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        members = new ArrayList<>();
        members.add(member(null, "全班"));
        members.add(member("m1", "张三"));
        members.add(member("m2", "李四"));
        adapter = new StudentAdapter(members);
        recyclerView = new RecyclerView(activity);
        // Four columns at 480 by 800 fit all three rows at once, so
        // findViewHolderForAdapterPosition finds a holder for every position.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        layout();
    }

    private void layout() {
        // Measuring and laying out by hand with exact sizes makes the RecyclerView create and bind
        // its view holders without waiting for a frame.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    private void click(int position) {
        recyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_member).performClick();
        // Laying out after the click rebinds rows the adapter changed before shownChecked reads
        // them.
        layout();
    }

    private boolean shownChecked(int position) {
        CheckBox check = recyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_member_check);
        return check.isChecked();
    }

    @Test
    public void singleChoiceUnchecksThePreviousMember() {
        // No mode is set, so the default single-choice mode applies and checking position 2 must
        // uncheck position 1.
        click(1);
        click(2);

        assertFalse(members.get(1).isCheck());
        assertFalse(shownChecked(1));
        assertTrue(members.get(2).isCheck());
        assertTrue(shownChecked(2));
        List<PersonBean> persons = adapter.getCheckedPersons();
        assertEquals(1, persons.size());
        assertEquals("m2", persons.get(0).getId());
    }

    @Test
    public void wholeClassRowChecksEveryoneButIsNotAPerson() {
        // 78 is the select-all mode, in which clicking the whole-class row at 0 checks positions 1
        // and 2.
        adapter.setMode(78);
        click(0);

        assertTrue(shownChecked(1));
        assertTrue(shownChecked(2));
        List<PersonBean> persons = adapter.getCheckedPersons();
        // Only the two members come back, in list order; the whole-class row with its null id is
        // left out.
        assertEquals(2, persons.size());
        assertEquals("m1", persons.get(0).getId());
        assertEquals("m2", persons.get(1).getId());
    }
}
