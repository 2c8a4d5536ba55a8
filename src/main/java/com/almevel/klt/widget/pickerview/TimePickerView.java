package com.almevel.klt.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.almevel.klt.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的时间选择器：按Type显示年/月/日/时/分滚轮。
 * 布局由调用方给出(setLayoutRes)，其中 id 为 timepicker 的容器放滚轮，按钮由 CustomListener 绑定；
 * returnData() 把选中的时间交给 OnTimeSelectListener。
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY_HOUR_MIN, YEAR_MONTH_DAY, YEAR_MONTH, HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface CustomListener {
        void customLayout(View v);
    }

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MIN = 4;
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};

    private final Builder builder;
    private final Dialog dialog;
    // 按年月日时分顺序，未显示的为null
    private final NumberPicker[] wheels = new NumberPicker[5];
    private final Calendar selected = Calendar.getInstance();
    private View clickView;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        if (builder.date != null) {
            selected.setTimeInMillis(builder.date.getTimeInMillis());
        }
        View root = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        LinearLayout container = (LinearLayout) root.findViewById(R.id.timepicker);
        boolean[] shown = shownColumns(builder.type);
        for (int i = 0; i < wheels.length; i++) {
            if (shown[i]) {
                if (container.getChildCount() > 0) {
                    View divider = new View(context);
                    divider.setBackgroundColor(builder.dividerColor);
                    container.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                wheels[i] = createWheel(context, container, i);
            }
        }
        updateWheels();
        if (builder.customListener != null) {
            builder.customListener.customLayout(root);
        }
        dialog = new Dialog(context, R.style.dialog_default_style);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static boolean[] shownColumns(Type type) {
        switch (type) {
            case YEAR_MONTH_DAY:
                return new boolean[]{true, true, true, false, false};
            case YEAR_MONTH:
                return new boolean[]{true, true, false, false, false};
            case HOURS_MINS:
                return new boolean[]{false, false, false, true, true};
            default:
                return new boolean[]{true, true, true, true, true};
        }
    }

    private NumberPicker createWheel(Context context, LinearLayout container, final int column) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        if (!builder.centerLabel) {
            // 每一项都带单位
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (column == YEAR ? String.valueOf(value) : String.format("%02d", value)) + LABELS[column];
                }
            });
        }
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setField(column, newVal);
                updateWheels();
            }
        });
        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (builder.centerLabel) {
            TextView label = new TextView(context);
            label.setText(LABELS[column]);
            label.setTextColor(Color.DKGRAY);
            label.setGravity(Gravity.CENTER_VERTICAL);
            container.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return wheel;
    }

    private void setField(int column, int value) {
        switch (column) {
            case YEAR:
                selected.set(Calendar.DAY_OF_MONTH, 1);
                selected.set(Calendar.YEAR, value);
                break;
            case MONTH:
                selected.set(Calendar.DAY_OF_MONTH, 1);
                selected.set(Calendar.MONTH, value - 1);
                break;
            case DAY:
                selected.set(Calendar.DAY_OF_MONTH, value);
                return;
            case HOUR:
                selected.set(Calendar.HOUR_OF_DAY, value);
                return;
            default:
                selected.set(Calendar.MINUTE, value);
                return;
        }
        // 改年月后保留原来的日，超出当月天数取最后一天
        NumberPicker day = wheels[DAY];
        if (day != null) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    // 限制在起止范围内，并按当前年月刷新各滚轮的取值范围
    private void updateWheels() {
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        int startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        int endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        setRange(wheels[YEAR], startYear, endYear, selected.get(Calendar.YEAR));
        setRange(wheels[MONTH], 1, 12, selected.get(Calendar.MONTH) + 1);
        setRange(wheels[DAY], 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        setRange(wheels[HOUR], 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setRange(wheels[MIN], 0, 59, selected.get(Calendar.MINUTE));
    }

    private static void setRange(NumberPicker wheel, int min, int max, int value) {
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }

    public void show() {
        dialog.show();
    }

    /**
     * v 为触发选择的控件，随选中结果一起回调
     */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 把当前选中的时间回调给选择监听(未显示的时分秒为0，年月日取初始日期)
     */
    public void returnData() {
        Calendar result = (Calendar) selected.clone();
        if (wheels[HOUR] == null) {
            result.set(Calendar.HOUR_OF_DAY, 0);
            result.set(Calendar.MINUTE, 0);
        }
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        builder.timeSelectListener.onTimeSelect(result.getTime(), clickView);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;
        private boolean centerLabel = true;
        private int dividerColor = Color.LTGRAY;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            this.centerLabel = isCenterLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
