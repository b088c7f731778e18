/*
 * A PopupWindow holding a white RecyclerView with one TextView row per item. The display settings
 * live in fields that the inner adapter reads on each bind. Both constructors end in init(), which
 * sizes the window from a screen-width ratio and either a given height or a screen-height ratio.
 * Setters that change how rows look call notifyDataSetChanged so visible rows rebind. A row click
 * can move the highlight and then reports the adapter position to the listener.
 */
package com.albevik.BSGrowthViewing.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DimenUtils;
import com.albevik.BSGrowthViewing.listener.ItemTextProvider;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表弹窗：一列文字选项，点选后回调位置。
 * 选项文字：实现了 {@link ItemTextProvider} 的取 getItemText()，否则 toString()。
 * 宽度是屏幕宽度的比例（-1 占满，0 自适应），高度是像素/布局常量或屏幕高度的比例。
 */
public class ListPopupWindow<T> extends PopupWindow {

    private static final int SELECTED_COLOR = Color.parseColor("#2E9BF0");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final Context context;
    private final RecyclerView recyclerView;
    private final ItemAdapter adapter = new ItemAdapter();
    /**
     * The window's own list: setData copies into it, so later changes to the caller's list do not
     * reach the adapter until setData is called again.
     */
    private final List<T> data = new ArrayList<>();
    private BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener;
    private int gravity = Gravity.CENTER;
    private float textSize = 14f;
    /**
     * The row at this position gets the selected color; -1 matches no row.
     */
    private int selectPosition = -1;
    private boolean selectable;
    private RecyclerView.ItemDecoration divider;

    /**
     * height is used as given, so either a pixel value or a LayoutParams constant such as
     * WRAP_CONTENT works.
     */
    public ListPopupWindow(Context context, float widthRatio, int height) {
        super(context);
        this.context = context;
        recyclerView = init(widthRatio, height);
    }

    public ListPopupWindow(Context context, float widthRatio, float heightRatio) {
        super(context);
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // heightRatio 0.5 on a 1920px-tall screen gives a 960px window.
        recyclerView = init(widthRatio, (int) (metrics.heightPixels * heightRatio));
    }

    private RecyclerView init(float widthRatio, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width;
        // A ratio of 0.8 on a 1080px-wide screen gives 864px. Any negative ratio fills the width,
        // and 0 wraps the content.
        if (widthRatio > 0) {
            width = (int) (metrics.widthPixels * widthRatio);
        } else if (widthRatio < 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(width);
        setHeight(height);
        // Focusable plus outside-touchable lets a tap outside close the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return list;
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 标记选中的一项（-1 不选）
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * 为 true 时点选的一项保持高亮
     */
    public void setSelectable(boolean selectable) {
        // Does not notify the adapter, so it takes effect on the next click.
        this.selectable = selectable;
    }

    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 选项文字的对齐方式
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        adapter.notifyDataSetChanged();
    }

    /**
     * 选项文字大小（sp）
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        adapter.notifyDataSetChanged();
    }

    public void setShowDivider(boolean show) {
        // The divider field holds the single decoration instance, so repeated true calls do not
        // stack dividers and false removes exactly the one added.
        if (show && divider == null) {
            divider = new DiyDecoration(context);
            recyclerView.addItemDecoration(divider);
        } else if (!show && divider != null) {
            recyclerView.removeItemDecoration(divider);
            divider = null;
        }
    }

    /**
     * 在 anchor 正下方显示（相对 parent 所在窗口定位）
     */
    public void show(View parent, View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // MATCH_PARENT starts at x=0. For WRAP_CONTENT, x is the anchor's left edge and is not
        // clamped below.
        int x = getWidth() == ViewGroup.LayoutParams.MATCH_PARENT ? 0 : location[0];
        if (getWidth() > 0) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Keeps a fixed-width window on screen: an anchor at 900 with width 400 on a 1080px
            // screen gives x=680.
            x = Math.max(0, Math.min(x, screenWidth - getWidth()));
        }
        // y is the anchor's bottom edge in window coordinates.
        showAtLocation(parent, Gravity.TOP | Gravity.START, x, location[1] + anchor.getHeight());
    }

    /**
     * 在 anchor 下方显示；context 的页面已关闭时不显示
     */
    public void show(Context context, View anchor) {
        // Nothing is shown over an Activity that is finishing. A context that is not an Activity
        // is not checked.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        showAsDropDown(anchor);
    }

    private String textOf(T item) {
        // Items implementing ItemTextProvider supply their own label. Others use String.valueOf,
        // so a null item shows "null".
        if (item instanceof ItemTextProvider) {
            return ((ItemTextProvider) item).getItemText();
        }
        return String.valueOf(item);
    }

    /**
     * Reads data, gravity, textSize, selectPosition and selectable from the enclosing window at
     * bind time.
     */
    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = DimenUtils.dp2px(12);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(textOf(data.get(position)));
            // Horizontal alignment comes from the setter, and vertical centering is always added.
            textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // The color is set in both branches so a recycled view does not keep an old highlight.
            textView.setTextColor(position == selectPosition ? SELECTED_COLOR : NORMAL_COLOR);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, since rows can move after binding.
                    // NO_POSITION means the row is no longer in the adapter.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (selectable) {
                        // Rebinds all rows, so the old highlight clears before the listener runs.
                        setSelectPosition(position);
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
