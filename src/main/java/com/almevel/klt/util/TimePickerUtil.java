/*
 * Builds scroll-wheel date and time pickers on one shared TimePickerView field and reports the
 * chosen value as a formatted string through CallBack. Each public init method sets up a builder
 * with a start date, an allowed range, a wheel type and the pickerview_custom_time layout, then
 * returns the built view. Its layout hook wires the layout's finish and cancel buttons, and its
 * selection lambda forwards to a matching handler. Range handlers compare the choice with the
 * opposite bound parsed from a string, keep the result in start/end (minute pickers) or
 * startdate/enddate (day and month pickers), and then either show a refusal toast or call back.
 * Only one picker is tracked at a time: building another replaces pvCustomTime, finishing clears
 * it, and destroy resets the stored bounds while a picker is still held.
 */
package com.almevel.klt.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.widget.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * A single process-wide instance reached through getInstance, so the fields below are shared by
 * every caller that opens a picker.
 */
public class TimePickerUtil {

    /**
     * Bounds for the minute-precision range pickers. A handler stores the side just chosen and
     * reparses the other side from its string on every call. When the pair is refused, the handler
     * resets only the chosen side to null.
     */
    public Date start = null;
    public Date end = null;
    /**
     * Same role as start and end, but for the day and year-month range pickers, which parse the
     * opposite bound with DateUtils.DateToLong instead of DateMinToLong.
     */
    public Date startdate = null;
    public Date enddate = null;

    /**
     * Holds the picker most recently built by any init method. Every finish and cancel handler
     * acts on this field rather than on the view it was bound to, so opening a second picker
     * before closing the first makes the first one's buttons act on the second.
     */
    public TimePickerView pvCustomTime;

    /**
     * Receives the chosen value as a string. Most handlers cast the Context to this type, so a
     * Context that does not implement it causes a ClassCastException only when a selection is
     * delivered.
     */
    public interface CallBack {
        /**
         * Called once per accepted selection and never for a range choice that a handler refuses.
         */
        void getDate(String date);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when TimePickerUtilHolder is first loaded, which
     * happens on the first call here. Class initialization guarantees that creation runs once,
     * even with concurrent callers.
     */
    public static final TimePickerUtil getInstance() {
        return TimePickerUtilHolder.INSTANCE;
    }

    private static class TimePickerUtilHolder {
        private static final TimePickerUtil INSTANCE = new TimePickerUtil();
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private TimePickerUtil() {
    }

    /**
     * 时间选择 年月日时分(区间选择)
     */
    public TimePickerView initTimePicker(final Context context, final String endtime, final String starttime, final Boolean isStart) {
        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        // Writes back the year-through-minute values just read, so the calendar still holds the
        // current moment. This five-argument set does not touch seconds or milliseconds.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));

        // Calendar months are zero-based, so month 1 is February. set(year, month, day) changes
        // only the date fields, so the range opens on 23 February 2014 at the current time of day.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        // Month index 11 is December, so the range closes on 31 December 2100.
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);

        // The lambda captures this call's arguments, so each built picker validates against the
        // endtime and starttime strings it was opened with.
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedInitTimePicker(isStart, endtime, context, starttime, date, v);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutInitTimePicker)//自定义布局
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)// 年月日时分
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();

        // The caller shows the returned view; the same object stays in pvCustomTime for the finish
        // and cancel buttons.
        return pvCustomTime;
    }

    /**
     * Validates a minute-precision range. When isStart is true the chosen date becomes start and
     * endtime is parsed; otherwise it becomes end and starttime is parsed. An empty opposite
     * string leaves that bound null, which skips both checks and accepts the choice. Example:
     * choosing a start of 14:30 against an end that parses to 14:00 gives start > end, so start is
     * cleared and a toast is shown. isStart is a boxed Boolean and must not be null, because the
     * if unboxes it.
     */
    void onSelectedInitTimePicker(Boolean isStart, String endtime, Context context, String starttime, Date date, View v) {
        // Formatted before validation but used only when the choice is accepted.
        String dateString = DateUtils.getDatetimeToString(date);

        if (isStart) {
            start = date;
            if (StringUtil.isNotEmpty(endtime)) {
                end = DateUtils.DateMinToLong(endtime);
            } else {
                end = null;
            }

            // A refusal nulls out only the side just chosen; the parsed opposite bound stays in
            // its field.
            if (start != null && end != null && start.getTime() > end.getTime()) {
                start = null;
                // The refusal message depends on the end text. If it equals the string
                // DateUtils.getCurrentDate returns, the toast says the start cannot be later than
                // the current time; otherwise it says the start cannot be later than the end time.
                if (StringUtil.isNotEmpty(endtime) && endtime.equalsIgnoreCase(DateUtils.getCurrentDate())) {
                    ToastUtils.showShort(context, "开始时间不能晚于当前时间");
                } else {
                    ToastUtils.showShort(context, "开始时间不能晚于结束时间");
                }
            } else if (start != null && end != null && start.getTime() == end.getTime()) {
                // Two identical instants are refused as a zero-length range and get their own
                // message.
                start = null;
                ToastUtils.showShort(context, "开始时间不能与结束时间相同");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        } else {
            // Mirrors the start branch, but a refused end always gets the plain later-than-end
            // message, because the current-date comparison applies only in the start branch.
            end = date;
            if (StringUtil.isNotEmpty(starttime)) {
                start = DateUtils.DateMinToLong(starttime);
            } else {
                start = null;
            }
            if (start != null && end != null && start.getTime() > end.getTime()) {
                end = null;
                ToastUtils.showShort(context, "开始时间不能晚于结束时间");
            } else if (start != null && end != null && start.getTime() == end.getTime()) {
                end = null;
                ToastUtils.showShort(context, "开始时间不能与结束时间相同");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        }
    }


    /**
     * Layout hook for pickerview_custom_time. It brings the root view in front of its siblings and
     * attaches this picker's finish and cancel handlers to the tv_finish and tv_cancel text views.
     * Both views must exist in the layout, or setOnClickListener is called on null.
     */
    void bindLayoutInitTimePicker(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishInitTimePicker);
        tvCancel.setOnClickListener(this::onCancelInitTimePicker);
    }

    /**
     * The ObjUtil check turns a repeated finish tap into a no-op once the field is cleared.
     * returnData and dismiss run before the reference is dropped, because after that this class
     * has no handle to the picker.
     */
    void onFinishInitTimePicker(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    /**
     * Only dismisses and leaves pvCustomTime set. Unlike finish it has no null check, so it needs
     * the field to be non-null when tapped.
     */
    void onCancelInitTimePicker(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 自定义时间选择器 年月日
     */

    public TimePickerView initCustomTimePicker(final Context context) {

        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Unlike the minute pickers, this one keeps selectedDate unchanged; the range again runs
        // from 23 February 2014 (month index 1) to 31 December 2100.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        // No range validation: any date the wheels allow goes straight to
        // onSelectedCustomTimeSimple.
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedCustomTimeSimple(context, date, v);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutCustomTimeSimple)//自定义布局
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)// 年月日
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();

        return pvCustomTime;
    }

    /**
     * Static because it reads no shared field. It formats with DateUtils.getDateToString and
     * passes the string to the Context cast to CallBack.
     */
    static void onSelectedCustomTimeSimple(Context context, Date date, View v) {
        String dateString = DateUtils.getDateToString(date);
        ((CallBack) context).getDate(dateString);
    }

    /**
     * Same wiring as the other layout hooks; only the pair of finish and cancel methods it
     * registers differs, and every pair acts on pvCustomTime in the same way.
     */
    void bindLayoutCustomTimeSimple(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishCustomTimeSimple);
        tvCancel.setOnClickListener(this::onCancelCustomTimeSimple);
    }

    /**
     * Same finish sequence as every other picker: deliver, dismiss, then clear the shared field.
     */
    void onFinishCustomTimeSimple(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    /**
     * Dismisses without clearing the field and needs it to be non-null.
     */
    void onCancelCustomTimeSimple(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 自定义时间选择器 年月日(区间选择)
     */

    public TimePickerView initCustomTimePicker(final Context context, final String endtime, final String starttime, final boolean isStart) {

        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        // Year-month-day range picker. Its handler stores into startdate and enddate, kept
        // separate from the start and end used by the minute-precision pickers.
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedCustomTime(isStart, endtime, context, starttime, date, v);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutCustomTime)//自定义布局
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)// 年月日
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();

        return pvCustomTime;
    }

    /**
     * Day-precision range check. Only a start strictly later than the end is refused, so the same
     * day on both sides is accepted, unlike in the minute pickers. The opposite bound comes from
     * DateUtils.DateToLong on the passed string. An empty string means no bound, so the choice
     * passes and the callback runs.
     */
    void onSelectedCustomTime(boolean isStart, String endtime, Context context, String starttime, Date date, View v) {
        String dateString = DateUtils.getDateToString(date);

        if (isStart) {
            startdate = date;
            if (StringUtil.isNotEmpty(endtime)) {
                enddate = DateUtils.DateToLong(endtime);
            } else {
                enddate = null;
            }

            // Example: a start of 10 March chosen against an end string for 5 March fails here;
            // startdate is reset to null and no callback is made.
            if (startdate != null && enddate != null && startdate.getTime() > enddate.getTime()) {
                startdate = null;
                ToastUtils.showShort(context, "开始时间不能晚于结束时间");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        } else {
            enddate = date;
            if (StringUtil.isNotEmpty(starttime)) {
                startdate = DateUtils.DateToLong(starttime);
            } else {
                startdate = null;
            }
            // The end branch has the same single check; an end earlier than the parsed start
            // clears enddate.
            if (startdate != null && enddate != null && startdate.getTime() > enddate.getTime()) {
                enddate = null;
                ToastUtils.showShort(context, "开始时间不能晚于结束时间");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        }
    }

    /**
     * Registers this picker's own finish and cancel methods, which behave like those of every
     * other picker.
     */
    void bindLayoutCustomTime(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishCustomTime);
        tvCancel.setOnClickListener(this::onCancelCustomTime);
    }

    /**
     * Delivers, dismisses and clears pvCustomTime, so a second tap does nothing.
     */
    void onFinishCustomTime(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    /**
     * Leaves pvCustomTime set after dismissing.
     */
    void onCancelCustomTime(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 自定义时间选择器 年月日(开始时间选择)
     */

    public TimePickerView initCustomTimeStartPicker(final Context context, final String endtime, final String starttime, final boolean isStart) {

        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Day 0 is out of range, and the lenient Calendar rolls it back to the last day of the
        // previous month, so the range opens on 31 January 2014.
        startDate.set(2014, 1, 0);
        // Left at getInstance, so the range ends at the moment the picker is built and later days
        // are not offered.
        Calendar endDate = Calendar.getInstance();
        // The handler has the same logic as onSelectedCustomTime; only the allowed range differs.
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedCustomTimeStart(isStart, endtime, context, starttime, date, v);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutCustomTimeStart)//自定义布局
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)// 年月日
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();

        return pvCustomTime;
    }

    /**
     * Same day-precision check as onSelectedCustomTime, storing into the same startdate and
     * enddate fields, so the two pickers overwrite each other's bounds.
     */
    void onSelectedCustomTimeStart(boolean isStart, String endtime, Context context, String starttime, Date date, View v) {
        String dateString = DateUtils.getDateToString(date);

        if (isStart) {
            startdate = date;
            if (StringUtil.isNotEmpty(endtime)) {
                enddate = DateUtils.DateToLong(endtime);
            } else {
                enddate = null;
            }

            if (startdate != null && enddate != null && startdate.getTime() > enddate.getTime()) {
                startdate = null;
                ToastUtils.showShort(context, "开始时间不能晚于结束时间");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        } else {
            enddate = date;
            if (StringUtil.isNotEmpty(starttime)) {
                startdate = DateUtils.DateToLong(starttime);
            } else {
                startdate = null;
            }
            if (startdate != null && enddate != null && startdate.getTime() > enddate.getTime()) {
                enddate = null;
                ToastUtils.showShort(context, "开始时间不能晚于结束时间");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        }
    }

    /**
     * Wires this picker's finish and cancel buttons, both of which act on the shared pvCustomTime.
     */
    void bindLayoutCustomTimeStart(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishCustomTimeStart);
        tvCancel.setOnClickListener(this::onCancelCustomTimeStart);
    }

    void onFinishCustomTimeStart(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    void onCancelCustomTimeStart(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 自定义时间选择器 年月日时分(区间选择)
     */
    public TimePickerView initCustomTimePickers(final Context context, final String endtime, final String starttime, final boolean isStart) {

        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // As in initTimePicker, this leaves selectedDate at the current instant.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));

        // The lower bound is now, copied from selectedDate including seconds, so past dates and
        // times fall outside the range given to the builder.
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE), selectedDate.get(Calendar.SECOND));

        Calendar endDate = Calendar.getInstance();
        // Upper bound is 31 December 2100 (month index 11).
        endDate.set(2100, 11, 31);
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedCustomTimePickers(isStart, endtime, context, starttime, date, v);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutCustomTimePickers)//自定义布局
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)// 年月日时分
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();
        return pvCustomTime;
    }

    /**
     * Same minute-precision validation as onSelectedInitTimePicker, sharing the start and end
     * fields with it.
     */
    void onSelectedCustomTimePickers(boolean isStart, String endtime, Context context, String starttime, Date date, View v) {
        String dateString = DateUtils.getDatetimeToString(date);

        if (isStart) {
            start = date;
            if (StringUtil.isNotEmpty(endtime)) {
                end = DateUtils.DateMinToLong(endtime);
            } else {
                end = null;
            }

            if (start != null && end != null && start.getTime() > end.getTime()) {
                start = null;
                if (StringUtil.isNotEmpty(endtime) && endtime.equalsIgnoreCase(DateUtils.getCurrentDate())) {
                    ToastUtils.showShort(context, "开始时间不能晚于当前时间");
                } else {
                    ToastUtils.showShort(context, "开始时间不能晚于结束时间");
                }
            } else if (start != null && end != null && start.getTime() == end.getTime()) {
                start = null;
                ToastUtils.showShort(context, "开始时间不能与结束时间相同");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        } else {
            end = date;
            if (StringUtil.isNotEmpty(starttime)) {
                start = DateUtils.DateMinToLong(starttime);
            } else {
                start = null;
            }
            if (start != null && end != null && start.getTime() > end.getTime()) {
                end = null;
                ToastUtils.showShort(context, "开始时间不能晚于结束时间");
            } else if (start != null && end != null && start.getTime() == end.getTime()) {
                end = null;
                ToastUtils.showShort(context, "开始时间不能与结束时间相同");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        }
    }

    void bindLayoutCustomTimePickers(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishCustomTimePickers);
        tvCancel.setOnClickListener(this::onCancelCustomTimePickers);
    }

    void onFinishCustomTimePickers(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    void onCancelCustomTimePickers(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 自定义时间选择器 年月日时分(非区间选择)
     */

    public TimePickerView initCustomTimePickers(final Context context) {

        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Single-value minute picker; its range runs from the current moment to 31 December 2100.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));

        Calendar startDate = Calendar.getInstance();
        // Copying seconds into the lower bound keeps it at the exact current instant rather than
        // the start of the current minute.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE), selectedDate.get(Calendar.SECOND));

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);

        // Selections go to onSelectedCustomTimePickersSimple without comparison to any other
        // bound.
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedCustomTimePickersSimple(context, date, v);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutCustomTimePickersSimple)//自定义布局
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)// 年月日时分
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();

        return pvCustomTime;
    }

    /**
     * Static and stateless: it formats with getDatetimeToString and calls back through the
     * Context.
     */
    static void onSelectedCustomTimePickersSimple(Context context, Date date, View v) {
        String dateString = DateUtils.getDatetimeToString(date);
        ((CallBack) context).getDate(dateString);
    }

    void bindLayoutCustomTimePickersSimple(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishCustomTimePickersSimple);
        tvCancel.setOnClickListener(this::onCancelCustomTimePickersSimple);
    }

    void onFinishCustomTimePickersSimple(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    void onCancelCustomTimePickersSimple(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 自定义时间选择器 年月日时分(区间选择)
     */

    public TimePickerView initCustomTimePickers1(final Context context, final String endtime, final String starttime, final boolean isStart) {

        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Same configuration as the four-argument initCustomTimePickers, but routed through its
        // own handler and button methods.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));

        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE), selectedDate.get(Calendar.SECOND));

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        // Opens at the current moment and allows nothing earlier, like initCustomTimePickers.
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedCustomTimePickers1(isStart, endtime, context, starttime, date, v);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutCustomTimePickers1)//自定义布局
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)// 年月日时分
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();

        return pvCustomTime;
    }

    /**
     * Same checks as onSelectedCustomTimePickers, including the equal-instant refusal and the
     * current-date message.
     */
    void onSelectedCustomTimePickers1(boolean isStart, String endtime, Context context, String starttime, Date date, View v) {
        String dateString = DateUtils.getDatetimeToString(date);

        if (isStart) {
            start = date;
            if (StringUtil.isNotEmpty(endtime)) {
                end = DateUtils.DateMinToLong(endtime);
            } else {
                end = null;
            }

            if (start != null && end != null && start.getTime() > end.getTime()) {
                start = null;
                if (StringUtil.isNotEmpty(endtime) && endtime.equalsIgnoreCase(DateUtils.getCurrentDate())) {
                    ToastUtils.showShort(context, "开始时间不能晚于当前时间");
                } else {
                    ToastUtils.showShort(context, "开始时间不能晚于结束时间");
                }
            } else if (start != null && end != null && start.getTime() == end.getTime()) {
                start = null;
                ToastUtils.showShort(context, "开始时间不能与结束时间相同");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        } else {
            end = date;
            if (StringUtil.isNotEmpty(starttime)) {
                start = DateUtils.DateMinToLong(starttime);
            } else {
                start = null;
            }
            if (start != null && end != null && start.getTime() > end.getTime()) {
                end = null;
                ToastUtils.showShort(context, "开始时间不能晚于结束时间");
            } else if (start != null && end != null && start.getTime() == end.getTime()) {
                end = null;
                ToastUtils.showShort(context, "开始时间不能与结束时间相同");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        }
    }

    void bindLayoutCustomTimePickers1(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishCustomTimePickers1);
        tvCancel.setOnClickListener(this::onCancelCustomTimePickers1);
    }

    void onFinishCustomTimePickers1(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    void onCancelCustomTimePickers1(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 自定义时间选择器 年月日(开始时间选择)
     */

    public TimePickerView initStarCustomTimePickers(final Context context, final String endtime, final String starttime, final boolean isStart) {

        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));

        Calendar startDate = Calendar.getInstance();
        // The range starts now, as in initCustomTimePickers, but the wheels show only year, month
        // and day.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE), selectedDate.get(Calendar.SECOND));

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        // Its handler compares at minute precision even though this picker shows days.
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedStarCustomTimePickers(isStart, endtime, context, starttime, date, v);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutStarCustomTimePickers)//自定义布局
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)// 年月日
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();

        return pvCustomTime;
    }

    /**
     * The wheels show only year, month and day, yet the result is formatted with
     * getDatetimeToString and the opposite string is parsed with DateMinToLong. It uses the shared
     * start and end fields, as the minute-precision handlers do.
     */
    void onSelectedStarCustomTimePickers(boolean isStart, String endtime, Context context, String starttime, Date date, View v) {
        String dateString = DateUtils.getDatetimeToString(date);

        if (isStart) {
            start = date;
            if (StringUtil.isNotEmpty(endtime)) {
                end = DateUtils.DateMinToLong(endtime);
            } else {
                end = null;
            }

            if (start != null && end != null && start.getTime() > end.getTime()) {
                start = null;
                if (StringUtil.isNotEmpty(endtime) && endtime.equalsIgnoreCase(DateUtils.getCurrentDate())) {
                    ToastUtils.showShort(context, "开始时间不能晚于当前时间");
                } else {
                    ToastUtils.showShort(context, "开始时间不能晚于结束时间");
                }
            } else if (start != null && end != null && start.getTime() == end.getTime()) {
                start = null;
                ToastUtils.showShort(context, "开始时间不能与结束时间相同");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        } else {
            end = date;
            if (StringUtil.isNotEmpty(starttime)) {
                start = DateUtils.DateMinToLong(starttime);
            } else {
                start = null;
            }
            if (start != null && end != null && start.getTime() > end.getTime()) {
                end = null;
                ToastUtils.showShort(context, "开始时间不能晚于结束时间");
            } else if (start != null && end != null && start.getTime() == end.getTime()) {
                end = null;
                ToastUtils.showShort(context, "开始时间不能与结束时间相同");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        }
    }

    void bindLayoutStarCustomTimePickers(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishStarCustomTimePickers);
        tvCancel.setOnClickListener(this::onCancelStarCustomTimePickers);
    }

    void onFinishStarCustomTimePickers(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    void onCancelStarCustomTimePickers(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 考勤记录的 自定义时间选择器 年月日时分
     */
    public TimePickerView initkaoqinTimePicker(final Context context, final String endtime, final String starttime, final Boolean isStart) {
        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));

        // The lower bound depends on endtime whatever isStart is; without endtime it falls back to
        // 23 February 2014 (month index 1).
        Calendar startDate = Calendar.getInstance();
        //可选范围从 endtime 加一小时开始
        if (StringUtil.isNotEmpty(endtime)) {
            // setTime replaces the whole instant, so the time of day comes from the parsed value
            // and not from getInstance.
            startDate.setTime(DateUtils.DateMinToLongAddOneHouse(endtime));
        } else {
            // Keeps the current time of day, since set(year, month, day) changes only the date
            // fields.
            startDate.set(2014, 1, 23);
        }
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedKaoqinTimePicker(isStart, endtime, context, starttime, date, v);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutKaoqinTimePicker)//自定义布局
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)// 年月日时分
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();

        return pvCustomTime;
    }

    /**
     * 选择时间回调
     */
    void onSelectedKaoqinTimePicker(Boolean isStart, String endtime, Context context, String starttime, Date date, View v) {
        // The start branch matches onSelectedInitTimePicker, including the current-time message
        // and the refusal of equal instants.
        String dateString = DateUtils.getDatetimeToString(date);
        //时间选择后回调
        if (isStart) {
            start = date;
            if (StringUtil.isNotEmpty(endtime)) {
                end = DateUtils.DateMinToLong(endtime);
            } else {
                end = null;
            }

            if (start != null && end != null && start.getTime() > end.getTime()) {
                start = null;
                if (StringUtil.isNotEmpty(endtime) && endtime.equalsIgnoreCase(DateUtils.getCurrentDate())) {
                    ToastUtils.showShort(context, "开始时间不能晚于当前时间");
                } else {
                    ToastUtils.showShort(context, "开始时间不能晚于结束时间");
                }
            } else if (start != null && end != null && start.getTime() == end.getTime()) {
                start = null;
                ToastUtils.showShort(context, "开始时间不能与结束时间相同");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        } else {
            //结束时间
            end = date;
            if (StringUtil.isNotEmpty(starttime)) {
                // For an end choice, the bound is DateUtils.DateMinToLongAddOneHouse applied to
                // starttime. Only an end strictly earlier than that bound is refused; an end equal
                // to it passes, because this branch has no equality check.
                start = DateUtils.DateMinToLongAddOneHouse(starttime);
            } else {
                start = null;
            }
            if (start != null && end != null && start.getTime() > end.getTime()) {
                end = null;
                ToastUtils.showShort(context, "开始时间不能晚于结束时间一小时");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        }
    }

    void bindLayoutKaoqinTimePicker(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishKaoqinTimePicker);
        tvCancel.setOnClickListener(this::onCancelKaoqinTimePicker);
    }

    void onFinishKaoqinTimePicker(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    void onCancelKaoqinTimePicker(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 时：分 选择器
     */
    public TimePickerView initHMTimePicker(final Context context, final String startTime, final String endTime,
                                           final Boolean isedit, final CallBack callBack) {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // isedit selects which string seeds the wheels: startTime when true, endTime when false.
        // If the selected string is empty, the wheels start at the current time instead.
        if (isedit) {
            if (StringUtil.isEmpty(startTime)) {
                selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                        selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
            } else {
                // The instant parsed by DateUtils.HourMinToLong replaces the current time as the
                // starting value.
                selectedDate.setTime(DateUtils.HourMinToLong(startTime));
            }
        } else {
            if (StringUtil.isEmpty(endTime)) {
                selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                        selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
            } else {
                selectedDate.setTime(DateUtils.HourMinToLong(endTime));
            }
        }
        // No setRangDate call, so the builder's default range applies. The callback comes from the
        // argument, so the Context need not implement CallBack.
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedHMTimePicker(callBack, date, v);
        })
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutHMTimePicker)//自定义布局
                .setType(TimePickerView.Type.HOURS_MINS)// 时分
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();
        return pvCustomTime;
    }

    /**
     * Formats with DateUtils.getHourMinsToString and returns through the supplied callback;
     * startTime and endTime are never compared, so any hour and minute is accepted.
     */
    static void onSelectedHMTimePicker(CallBack callBack, Date date, View v) {
        String dateString = DateUtils.getHourMinsToString(date);
        callBack.getDate(dateString);
    }

    void bindLayoutHMTimePicker(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishHMTimePicker);
        tvCancel.setOnClickListener(this::onCancelHMTimePicker);
    }

    void onFinishHMTimePicker(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    void onCancelHMTimePicker(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 时：分 选择器，startTime 为空、"---" 或 "-" 时取当前时间
     */
    public TimePickerView initNewHwTimePicker(final Context context, final String startTime, final CallBack callBack) {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        if (StringUtil.isEmpty(startTime) || "---".equals(startTime) || "-".equals(startTime)) {
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                    selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
        } else {
            // Any other text goes to DateUtils.HourMinToLong, so placeholders other than the three
            // listed reach the parser.
            selectedDate.setTime(DateUtils.HourMinToLong(startTime));
        }

        // Like initHMTimePicker: no range and an explicit callback, so the handler is static and
        // touches no field.
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedNewHwTimePicker(callBack, date, v);
        })
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutNewHwTimePicker)//自定义布局
                .setType(TimePickerView.Type.HOURS_MINS)// 时分
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();
        return pvCustomTime;
    }

    static void onSelectedNewHwTimePicker(CallBack callBack, Date date, View v) {
        String dateString = DateUtils.getHourMinsToString(date);
        callBack.getDate(dateString);
    }

    void bindLayoutNewHwTimePicker(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishNewHwTimePicker);
        tvCancel.setOnClickListener(this::onCancelNewHwTimePicker);
    }

    void onFinishNewHwTimePicker(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    void onCancelNewHwTimePicker(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 自定义时间选择器 年月(开始时间 和 结束时间选择)
     */

    public TimePickerView initCustomTimeNyPicker(final Context context, final String endtime, final String starttime, final boolean isStart) {

        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // The range runs from 31 January 2014 (day 0 of month index 1, rolled back by the lenient
        // Calendar) to the moment of building.
        startDate.set(2014, 1, 0);
        Calendar endDate = Calendar.getInstance();

        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedCustomTimeNy(isStart, endtime, context, starttime, date, v);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutCustomTimeNy)//自定义布局
                .setType(TimePickerView.Type.YEAR_MONTH)// 年月
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();

        return pvCustomTime;
    }

    /**
     * Year-month range check using the same day-precision rule and the same startdate and enddate
     * fields as onSelectedCustomTime. The result is formatted with getDateToString even though the
     * wheels show only year and month.
     */
    void onSelectedCustomTimeNy(boolean isStart, String endtime, Context context, String starttime, Date date, View v) {
        String dateString = DateUtils.getDateToString(date);

        if (isStart) {
            startdate = date;
            if (StringUtil.isNotEmpty(endtime)) {
                enddate = DateUtils.DateToLong(endtime);
            } else {
                enddate = null;
            }

            if (startdate != null && enddate != null && startdate.getTime() > enddate.getTime()) {
                startdate = null;
                ToastUtils.showShort(context, "开始时间不能晚于结束时间");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        } else {
            enddate = date;
            if (StringUtil.isNotEmpty(starttime)) {
                startdate = DateUtils.DateToLong(starttime);
            } else {
                startdate = null;
            }
            if (startdate != null && enddate != null && startdate.getTime() > enddate.getTime()) {
                enddate = null;
                ToastUtils.showShort(context, "开始时间不能晚于结束时间");
            } else {
                ((CallBack) context).getDate(dateString);
            }
        }
    }

    void bindLayoutCustomTimeNy(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishCustomTimeNy);
        tvCancel.setOnClickListener(this::onCancelCustomTimeNy);
    }

    void onFinishCustomTimeNy(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    void onCancelCustomTimeNy(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 自定义时间选择器 年月(非区间选择)
     */

    public TimePickerView initYearMonthPicker(final Context context) {

        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // The range runs from 31 January 2014 (day 0 rolls back one day) to the current moment.
        startDate.set(2014, 1, 0);
        Calendar endDate = Calendar.getInstance();
        // Selections go straight to onSelectedYearMonth, with no comparison to a stored bound.
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedYearMonth(context, date, v);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutYearMonth)//自定义布局
                .setType(TimePickerView.Type.YEAR_MONTH)// 年月
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();

        return pvCustomTime;
    }

    static void onSelectedYearMonth(Context context, Date date, View v) {
        String dateString = DateUtils.getDateToString(date);
        ((CallBack) context).getDate(dateString);
    }

    void bindLayoutYearMonth(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishYearMonth);
        tvCancel.setOnClickListener(this::onCancelYearMonth);
    }

    void onFinishYearMonth(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    void onCancelYearMonth(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * 自定义时间选择器 年月日(非区间选择)
     */

    public TimePickerView initYearMonthDayPicker(final Context context) {

        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Same range as initYearMonthPicker, from 31 January 2014 to now, but with a day wheel.
        startDate.set(2014, 1, 0);
        Calendar endDate = Calendar.getInstance();
        // Single-date picker: the handler formats with getDateToString and calls back through the
        // Context cast to CallBack.
        pvCustomTime = new TimePickerView.Builder(context, (date, v) -> {//选中事件回调
            onSelectedYearMonthDay(context, date, v);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindLayoutYearMonthDay)//自定义布局
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)// 年月日
                .isCenterLabel(false)// 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(context.getResources().getColor(R.color.login_line))//设置分割线的颜色
                .build();

        return pvCustomTime;
    }

    static void onSelectedYearMonthDay(Context context, Date date, View v) {
        String dateString = DateUtils.getDateToString(date);
        ((CallBack) context).getDate(dateString);
    }

    void bindLayoutYearMonthDay(View v) {
        v.bringToFront();
        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvFinish.setOnClickListener(this::onFinishYearMonthDay);
        tvCancel.setOnClickListener(this::onCancelYearMonthDay);
    }

    void onFinishYearMonthDay(View v) {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
    }

    void onCancelYearMonthDay(View v) {
        pvCustomTime.dismiss();
    }

    /**
     * Clears the shared picker reference and all four range fields, but only while a picker is
     * still held. After a finish has set pvCustomTime to null, start, end, startdate and enddate
     * keep their last values. This method does not dismiss the picker.
     */
    public void destroy() {
        if (ObjUtil.isNotEmpty(pvCustomTime)) {
            pvCustomTime = null;
            start = null;
            end = null;
            startdate = null;
            enddate = null;
        }
    }
}
