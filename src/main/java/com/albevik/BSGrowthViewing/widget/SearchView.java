/*
 * Builds a one-row search bar in code: an EditText that takes the remaining width and a fixed-size
 * 搜索 button. Both the button and the keyboard's search action call search, which passes the
 * trimmed text to OnSearchClickListener. With no listener set, both are ignored. Empty or
 * all-space input is still reported, as an empty string.
 */
package com.albevik.BSGrowthViewing.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DimenUtils;

/**
 * 搜索栏：输入框和"搜索"按钮；点按钮或键盘的搜索键时回调输入的文字（去掉首尾空格）
 */
public class SearchView extends LinearLayout {

    public interface OnSearchClickListener {
        void onSearchClick(String searchKey);
    }

    private EditText editText;
    private OnSearchClickListener onSearchClickListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DimenUtils.dp2px(8);
        editText = new EditText(context);
        editText.setHint("请输入关键字");
        // Single-line mode makes the keyboard show an action key instead of inserting a newline.
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Zero width with weight 1 gives the field all the width left after the button.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView searchButton = new TextView(context);
        searchButton.setText("搜索");
        searchButton.setTextColor(Color.parseColor("#2E9BF0"));
        searchButton.setPadding(padding, padding, padding, padding);
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other action ids return false, so default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.onSearchClickListener = listener;
    }

    /**
     * The text is read at the moment of the tap, and trim removes leading and trailing spaces.
     */
    private void search() {
        if (onSearchClickListener != null) {
            onSearchClickListener.onSearchClick(editText.getText().toString().trim());
        }
    }
}
