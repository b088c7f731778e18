// Stand-in for indexrecyclerview (com.banzhi, an A-Z index bar for RecyclerView; not served by any reachable registry):
// a View listing the index letters of the list's items top to bottom; touching a letter shows it in the
// hint TextView and scrolls the attached RecyclerView to the first item with that tag.
package com.banzhi.indexrecyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.banzhi.indexrecyclerview.bean.BaseIndexBean;
import com.banzhi.indexrecyclerview.utils.IndexHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Side bar of index letters.
 */
public class IndexBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<>();
    private List<? extends BaseIndexBean> sourceDatas = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView textView;
    private boolean orderly;

    public IndexBar(Context context) {
        super(context);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list this bar scrolls.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The view that shows the touched letter while the finger is down.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Forgets the letters and items of the previous list.
     */
    public void reset() {
        letters.clear();
        sourceDatas = new ArrayList<>();
        invalidate();
    }

    /**
     * True when the items given to {@link #setSourceDatas} are already in index order, so they are
     * only tagged, not sorted.
     */
    public void setOrderly(boolean orderly) {
        this.orderly = orderly;
    }

    /**
     * Tags the items (sorting them unless orderly) and lists their letters.
     */
    public void setSourceDatas(List<? extends BaseIndexBean> datas) {
        sourceDatas = datas == null ? new ArrayList<BaseIndexBean>() : datas;
        if (orderly) {
            for (BaseIndexBean bean : sourceDatas) {
                if (bean.getIndexTag() == null) bean.setIndexTag(IndexHelper.tagOf(bean.getOrderName()));
            }
        } else {
            new IndexHelper().sortSourceDatas(sourceDatas);
        }
        letters.clear();
        for (BaseIndexBean bean : sourceDatas) {
            if (!letters.contains(bean.getIndexTag())) letters.add(bean.getIndexTag());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) return;
        float cell = getHeight() / (float) letters.size();
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(cell * 0.8f, 14 * getResources().getDisplayMetrics().density));
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (letters.isEmpty() || getHeight() == 0) return true;
                int index = (int) (event.getY() / getHeight() * letters.size());
                index = Math.max(0, Math.min(letters.size() - 1, index));
                String letter = letters.get(index);
                if (textView != null) {
                    textView.setText(letter);
                    textView.setVisibility(View.VISIBLE);
                }
                scrollTo(letter);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (textView != null) textView.setVisibility(View.GONE);
                return true;
            default:
                return true;
        }
    }

    /**
     * Scrolls the list so the first item tagged letter is at the top.
     */
    private void scrollTo(String letter) {
        if (recyclerView == null) return;
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(sourceDatas.get(i).getIndexTag())) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }
}
