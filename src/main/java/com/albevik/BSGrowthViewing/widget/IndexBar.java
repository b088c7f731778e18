/*
 * Provides a vertical letter index beside a contact-style list. setSourceData tags every item with
 * a letter from indexTag, sorts the list by letter and rebuilds the letters shown. onTouchEvent
 * maps the finger's y position to a letter, and select shows that letter in the hint view and
 * scrolls to the first item carrying the tag. select scrolls by positions in sourceData, so the
 * list given to setSourceData, which is sorted in place, must be the one the adapter displays.
 * setNeedRealIndex and setSourceData both rebuild the letters, so either may be called first.
 */
package com.albevik.BSGrowthViewing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DimenUtils;
import com.albevik.BSGrowthViewing.utils.SortKeyUtils;
import com.banzhi.indexrecyclerview.bean.BaseIndexBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通讯录侧边字母索引：按住某个字母时在提示框显示它，并把列表滚到第一个该字母的条目。
 * 每项的索引字母取 getOrderName() 排序键的首字母（A-Z，其他为 "#"），setSourceData 时写入条目并按字母排好列表。
 */
public class IndexBar extends View {

    /**
     * This order is both the sort order of items and the top-to-bottom drawing order, with "#"
     * last.
     */
    private static final List<String> ALL_INDEXES = Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Letters currently drawn; always a subsequence of ALL_INDEXES in the same order.
     */
    private final List<String> indexes = new ArrayList<>(ALL_INDEXES);
    private List<? extends BaseIndexBean> sourceData = new ArrayList<>();
    private boolean needRealIndex;
    private TextView hintTextView;
    private LinearLayoutManager layoutManager;
    /**
     * Row under the finger, or -1 when nothing is pressed.
     */
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DimenUtils.dp2px(12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 按住字母时显示该字母的提示框
     */
    public IndexBar setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    /**
     * true 时只显示数据里出现的字母，否则显示 A-Z 和 #
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexes();
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * 设置列表数据，给每项写入索引字母，并按字母（A-Z，"#" 最后）排好列表，使每个字母只领一组；
     * 同一字母的条目保持原顺序
     */
    public IndexBar setSourceData(List<? extends BaseIndexBean> data) {
        // A null argument becomes an empty list. Otherwise the caller's own list gets its tags
        // written and is reordered.
        sourceData = data == null ? new ArrayList<BaseIndexBean>() : data;
        for (BaseIndexBean bean : sourceData) {
            bean.setIndexTag(indexTag(bean.getOrderName()));
        }
        // Collections.sort is stable, so items with the same tag keep their previous relative
        // order. The difference of two indexOf values stays within -26..26, so it cannot overflow.
        Collections.sort(sourceData, new Comparator<BaseIndexBean>() {
            @Override
            public int compare(BaseIndexBean a, BaseIndexBean b) {
                return ALL_INDEXES.indexOf(a.getIndexTag()) - ALL_INDEXES.indexOf(b.getIndexTag());
            }
        });
        updateIndexes();
        return this;
    }

    /**
     * 名字的索引字母：排序键首字母的大写（A-Z），否则 "#"
     */
    static String indexTag(String name) {
        // For example, a sort key starting with "z" gives "Z", a key starting with a digit gives
        // "#", and an empty key gives "#".
        String key = SortKeyUtils.getSortKey(name);
        if (!TextUtils.isEmpty(key)) {
            char first = Character.toUpperCase(key.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }

    private void updateIndexes() {
        indexes.clear();
        if (needRealIndex) {
            // The outer loop runs over ALL_INDEXES, so the letters come out in A-Z order whatever
            // the data order, each at most once, with 27 passes over the data.
            for (String index : ALL_INDEXES) {
                for (BaseIndexBean bean : sourceData) {
                    if (index.equals(bean.getIndexTag())) {
                        indexes.add(index);
                        break;
                    }
                }
            }
        } else {
            indexes.addAll(ALL_INDEXES);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(DimenUtils.dp2px(20) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private float itemHeight() {
        // Clamped to at least 1, so an empty letter list does not divide by zero.
        int count = Math.max(indexes.size(), 1);
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(i == pressedIndex ? Color.parseColor("#2E9BF0") : Color.parseColor("#666666"));
            // Subtracting half of descent plus ascent centres the glyph on the row's middle. For
            // example, with 20px rows and no padding, letter 2 is centred at y 50.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(indexes.get(i), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Rows are equal slices of the padded height. For example, 540px with 27 letters
                // gives 20px rows, so y 65 maps to index 3, "D".
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                // Selection only fires when the row changes, so dragging within one letter does
                // not scroll again; returning true on DOWN is what keeps MOVE and UP events
                // coming.
                if (index >= 0 && index < indexes.size() && index != pressedIndex) {
                    pressedIndex = index;
                    select(indexes.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                if (hintTextView != null) {
                    hintTextView.setVisibility(GONE);
                }
                invalidate();
                // Reporting the release as a click lets accessibility services see the gesture.
                performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void select(String index) {
        if (hintTextView != null) {
            hintTextView.setText(index);
            hintTextView.setVisibility(VISIBLE);
        }
        if (layoutManager == null) {
            return;
        }
        // Because the list is grouped by letter, the first match is the start of that letter's
        // group, and an offset of 0 puts it at the top. A letter with no items only updates the
        // hint.
        for (int i = 0; i < sourceData.size(); i++) {
            if (index.equals(sourceData.get(i).getIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
