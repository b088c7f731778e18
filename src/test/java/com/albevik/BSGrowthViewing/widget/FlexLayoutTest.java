/*
 * Robolectric tests of how FlexLayout reports selection changes to a FlexboxBaseAdapter. A
 * recording adapter logs "+position" for each select and "-position" for each unselect. Each test
 * clicks child views in a fixed order and compares that log. Single choice with a default
 * selection is expected to move the selection to the clicked tag, while multiple choice toggles
 * each tag on its own.
 */
package com.albevik.BSGrowthViewing.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.widget.flexbox.FlexLayout;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexboxBaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 标签的选中规则：单选时选中跟着点击移动，多选时点击切换
 */
@RunWith(RobolectricTestRunner.class)
public class FlexLayoutTest {

    /**
     * 记下选中/取消的顺序
     */
    static class TagAdapter extends FlexboxBaseAdapter<String> {
        /**
         * Shared by both callbacks in call order; the asserts compare whole lists, so the order of
         * events matters as much as their content.
         */
        final List<String> events = new ArrayList<>();

        TagAdapter(List<String> tags) {
            super(tags);
        }

        @Override
        protected View createItemView(ViewGroup parent, int position, String data) {
            TextView view = new TextView(parent.getContext());
            view.setText(data);
            return view;
        }

        @Override
        protected void onItemSelected(ViewGroup parent, View view, int position) {
            // The number is the child position, so "+0","-0","+2" reads: select 0, unselect 0,
            // select 2.
            events.add("+" + position);
        }

        @Override
        protected void onItemUnselected(ViewGroup parent, View view, int position) {
            events.add("-" + position);
        }
    }

    private FlexLayout layout() {
        // setup() drives the activity through its lifecycle so the layout gets a real Context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new FlexLayout(activity);
    }

    @Test
    public void singleChoiceMovesTheSelection() {
        FlexLayout layout = layout();
        final List<Integer> clicks = new ArrayList<>();
        layout.setMulitType(FlexLayout.SINGLE);
        layout.setDefauleSelect(0);
        layout.setOnItemClickListener(new FlexLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int position) {
                clicks.add(position);
            }
        });
        TagAdapter adapter = new TagAdapter(Arrays.asList("全部", "本期", "上期"));
        layout.setAdapter(adapter);
        // One child view is built per tag through createItemView.
        assertEquals(3, layout.getChildCount());
        layout.getChildAt(2).performClick();
        layout.getChildAt(2).performClick();
        // Traced: the default selection gives "+0" once the adapter is set; the first click on
        // child 2 gives "-0","+2"; the second click adds nothing because 2 is already selected,
        // yet the click listener still sees both clicks.
        assertEquals(Arrays.asList("+0", "-0", "+2"), adapter.events);
        assertEquals(Arrays.asList(2, 2), clicks);
    }

    @Test
    public void multipleChoiceToggles() {
        FlexLayout layout = layout();
        // Passes 0 instead of SINGLE and sets no default selection, so the log starts empty.
        layout.setMulitType(0);
        TagAdapter adapter = new TagAdapter(Arrays.asList("a", "b"));
        layout.setAdapter(adapter);
        layout.getChildAt(0).performClick();
        layout.getChildAt(1).performClick();
        layout.getChildAt(0).performClick();
        // Traced: click 0 selects it, click 1 adds 1 without dropping 0, and clicking 0 again
        // unselects only 0.
        assertEquals(Arrays.asList("+0", "+1", "-0"), adapter.events);
    }
}
