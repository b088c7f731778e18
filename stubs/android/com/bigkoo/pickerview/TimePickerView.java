// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView, not served by any reachable registry):
// a date picker (Android's DatePicker) in a plain dialog; submit calls OnTimeSelectListener with the
// chosen date (the 1st of the month for YEAR_MONTH), then the dialog closes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    private final OnTimeSelectListener timeSelectListener;
    private final Type type;
    private DatePicker datePicker;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    TimePickerView(Builder builder) {
        super(builder.context);
        timeSelectListener = builder.timeSelectListener;
        type = builder.type;
        outSideCancelable = builder.outSideCancelable;
    }

    @Override
    protected View createContentView() {
        // The DatePicker always shows a day column, even for YEAR_MONTH, unlike the library, which
        // hides the day wheel; the day is simply replaced by 1 on submit.
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        Calendar today = Calendar.getInstance();
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), null);
        return datePicker;
    }

    @Override
    protected void returnData() {
        if (timeSelectListener == null) return;
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(datePicker.getYear(), datePicker.getMonth(),
                type == Type.YEAR_MONTH ? 1 : datePicker.getDayOfMonth());
        timeSelectListener.onTimeSelect(date.getTime(), clickView);
    }

    /**
     * Builds a date picker.
     */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private Type type = Type.YEAR_MONTH_DAY;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
