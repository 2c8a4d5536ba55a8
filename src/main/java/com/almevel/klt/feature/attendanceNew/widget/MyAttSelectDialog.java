/*
 * Shows a filter panel as an Activity pinned to the right edge of the screen, with start and end
 * time fields and leave-status and leave-type labels. After the layout is bound, a single click
 * listener handles the reset and confirm buttons. Reset clears the two time fields, and confirm
 * reports to any callback registered through setClicklistener.
 */
package com.almevel.klt.feature.attendanceNew.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.attendanceNew.model.LeavetypeBean;
import com.almevel.klt.util.TimePickerUtil;

import java.util.ArrayList;

public class MyAttSelectDialog extends Activity implements TimePickerUtil.CallBack {
    @Bind(R.id.tv_choose_start_time)
    TextView tvChooseStartTime;
    @Bind(R.id.tv_choose_end_time)
    TextView tvChooseEndTime;
    @Bind(R.id.tv_unapproved)
    TextView tvUnapproved;
    @Bind(R.id.tv_approved)
    TextView tvApproved;
    @Bind(R.id.tv_sick_leave)
    TextView tvSickLeave;
    @Bind(R.id.tv_business_leave)
    TextView tvBusinessLeave;
    @Bind(R.id.tv_annual_leave)
    TextView tvAnnualLeave;
    @Bind(R.id.tv_work_leave)
    TextView tvWorkLeave;
    @Bind(R.id.layout_filter_reset)
    LinearLayout layoutFilterReset;
    @Bind(R.id.layout_filter_ok)
    LinearLayout layoutFilterOk;
    private Context mContext;
    /**
     * Dialog type values; the three-argument constructor stores the value it is given in
     * diaglogType.
     */
    public static int MYAPPLY_DIALOG = 1;
    public static int MYAPPOVERAL_DIALOG = 2;

    private MyAttselectDialogCallback myAttselectDialogCallback;
    private int diaglogType;
   /**
    * Receives the confirmed filter as four strings: a type, the start time, the end time and the
    * leave type.
    */
   public interface  MyAttselectDialogCallback{
              void getSelsectDate(String type,String applyStartTime,String applyEndTime,String leaveType);

       }

    public MyAttSelectDialog() {
    }

    /**
     * Keeps the caller's context and dialog type; the framework creates an Activity through the
     * no-argument constructor instead, which leaves mContext null.
     */
    public MyAttSelectDialog(@NonNull Context context, int diaglogTypes, ArrayList<LeavetypeBean> leaveTypelist) {
        mContext = context;
        diaglogType = diaglogTypes;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Falls back to the Activity itself so that init can read display metrics from mContext.
        if (mContext == null) {
            mContext = this;
        }
        setContentView( R.layout.dialog_filte_leave );
        // Binding has to run before init, because init sets listeners on the bound layouts and
        // would otherwise hit null fields.
        ButterKnife.bind( this );
        init();
    }

    private void init() {

        layoutFilterReset.setOnClickListener( new clickListener() );
        layoutFilterOk.setOnClickListener( new clickListener() );
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity( Gravity.RIGHT );
        //设置一些属性
        wl.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels*0.8);
        // A height of -1 is MATCH_PARENT, so the panel fills the screen height; the width above is
        // 80% of the screen width, truncated, so 1080 px gives 864.
        wl.height = -1;

        // The changed attributes only take effect once they are written back to the window.
        window.setAttributes( wl );
    }

    /**
     * 获取选中时间
     *
     * @param date
     */
    @Override
    public void getDate(String date) {

    }

    /**
     * Stores one callback at a time; a later call replaces the earlier one, and until one is set,
     * confirm does nothing.
     */
    public void setClicklistener(MyAttselectDialogCallback callback){
        myAttselectDialogCallback =callback;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_filter_reset:
                    // Reset only empties the two time fields; the status and leave-type labels are
                    // left unchanged.
                    tvChooseStartTime.setText( "" );
                    tvChooseEndTime.setText( "" );
                    break;
                case R.id.layout_filter_ok:
                    if (myAttselectDialogCallback != null) {
                        // Every argument is passed as an empty string.
                        myAttselectDialogCallback.getSelsectDate( "","","","" );
                    }
                    break;

            }
        }


    }
}
