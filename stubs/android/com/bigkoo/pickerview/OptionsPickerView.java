// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView, not served by any reachable registry):
// one to three linked option lists side by side in a plain dialog (instead of wheels); submit calls
// OnOptionsSelectListener with the chosen indices, then the dialog closes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Options picker. With two or three lists, the second list shows the items of the first list's
 * choice and the third those of the second's.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private final int contentTextSize;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1, option2, option3;
    private ListView list1, list2, list3;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    OptionsPickerView(Builder builder) {
        super(builder.context);
        optionsSelectListener = builder.optionsSelectListener;
        submitText = builder.submitText;
        cancelText = builder.cancelText;
        titleText = builder.titleText;
        submitColor = builder.submitColor;
        titleColor = builder.titleColor;
        contentTextSize = builder.contentTextSize;
        outSideCancelable = builder.outSideCancelable;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        option1 = option2 = option3 = 0;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // In this stub the indices are only stored and take effect when show() builds the lists,
        // whereas the library also moves wheels that are already built.
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    @Override
    protected View createContentView() {
        LinearLayout row = new LinearLayout(context);
        int height = (int) (220 * context.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        list1 = addList(row, 1);
        list2 = options2Items != null ? addList(row, 2) : null;
        list3 = options3Items != null ? addList(row, 3) : null;
        refresh();
        return row;
    }

    private ListView addList(LinearLayout row, final int level) {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (level == 1) {
                    option1 = position;
                    option2 = option3 = 0;
                } else if (level == 2) {
                    option2 = position;
                    option3 = 0;
                } else {
                    option3 = position;
                }
                refresh();
            }
        });
        row.addView(list);
        return list;
    }

    /**
     * Fills each list for the current choices and marks them.
     */
    private void refresh() {
        List<?> second = options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
        List<?> third = options3Items != null && option1 < options3Items.size()
                && option2 < options3Items.get(option1).size() ? options3Items.get(option1).get(option2) : null;
        fill(list1, options1Items, option1);
        fill(list2, second, option2);
        fill(list3, third, option3);
    }

    private void fill(ListView list, List<?> items, int selected) {
        if (list == null) return;
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(contentTextSize);
                return view;
            }
        });
        if (selected < texts.size()) {
            list.setItemChecked(selected, true);
            list.setSelection(selected);
        }
    }

    @Override
    protected void returnData() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(option1, option2, option3, clickView);
        }
    }

    /**
     * Builds an options picker.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private String titleText = "";
        private int submitColor = 0xFF057DFF;
        private int titleColor = 0xFF000000;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setSubmitText(String textContentConfirm) {
            this.submitText = textContentConfirm;
            return this;
        }

        public Builder setCancelText(String textContentCancel) {
            this.cancelText = textContentCancel;
            return this;
        }

        public Builder setTitleText(String textContentTitle) {
            this.titleText = textContentTitle;
            return this;
        }

        public Builder setSubmitColor(int textColorConfirm) {
            this.submitColor = textColorConfirm;
            return this;
        }

        public Builder setTitleColor(int textColorTitle) {
            this.titleColor = textColorTitle;
            return this;
        }

        public Builder setContentTextSize(int textSizeContent) {
            this.contentTextSize = textSizeContent;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
