/*
 * Robolectric tests of BaseRecyclerViewAdapter with one header view. NameAdapter binds names into
 * two-line rows and registers text2 for child clicks. setUp attaches the adapter to a RecyclerView
 * and lays it out. The tests then click rows by adapter position and check that each listener's
 * position maps back to the right item through getItem. Adapter positions count the header, so a
 * data index is the row index minus one.
 */
package com.alnora.baselibrary.base;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 有头部时，点击与子 View 点击回调的是数据位置
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseRecyclerViewAdapterTest {

    static class NameAdapter extends BaseRecyclerViewAdapter<String, BaseViewHolder> {

        NameAdapter(List<String> data) {
            super(data);
        }

        @Override
        public int getLayoutId(int viewType) {
            // The platform's two-line item layout supplies the text1 and text2 ids, so no app
            // resources are needed.
            return android.R.layout.simple_list_item_2;
        }

        @Override
        public void convert(BaseViewHolder holder, String item, int position) {
            holder.setText(android.R.id.text1, item);
            // Marks text2 as a child click target, which is what reaches onItemChildClick below.
            holder.addOnClickListener(android.R.id.text2);
        }
    }

    private RecyclerView recyclerView;
    private NameAdapter adapter;
    /**
     * JUnit builds a new instance per test method, so each test starts with an empty record.
     */
    private final List<String> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NameAdapter(new ArrayList<>(Arrays.asList("甲", "乙", "丙")));
        adapter.addHeaderView(new TextView(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Without an explicit measure and layout no view holders exist, and row() would fail on a
        // null holder.
        layout();
    }

    private void layout() {
        // Fixed 480×800 pixel exact size, so the rows are laid out and bound without a real window
        // pass.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    /**
     * 第 index 行（含头部）
     */
    private View row(int index) {
        // Throws NullPointerException if that position has no laid-out holder.
        return recyclerView.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    public void headerTakesFirstRowAndItemsFollow() {
        // Four rows: three names plus the header.
        assertEquals(4, adapter.getItemCount());
        assertEquals(1, adapter.getHeaderCount());
        assertEquals("甲", ((TextView) row(1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("丙", ((TextView) row(3).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void itemClickReachesTheRightItem() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked.add(adapter.getItem(position));
            }
        });
        // Row 2 is data index 1, the second name, and row 1 is data index 0; the expected list
        // proves the listener gets data positions, not adapter positions.
        row(2).performClick();
        row(1).performClick();
        assertEquals(Arrays.asList("乙", "甲"), clicked);
    }

    @Test
    public void childClickReachesTheRightItemAfterRemoval() {
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter a, View view, int position) {
                clicked.add((String) a.getItem(position));
            }
        });
        // After removing the first name the data holds the last two, and the layout must be redone
        // so rows rebind; row 1 then shows the former second name, which the child click must
        // report at data position 0.
        adapter.removeItem(0);
        layout();
        row(1).findViewById(android.R.id.text2).performClick();
        assertEquals(Arrays.asList("乙"), clicked);
    }
}
