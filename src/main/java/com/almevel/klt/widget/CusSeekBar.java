/*
 * Wraps an inflated SeekBar with a draggable car icon and seven marker views. Dragging the car
 * turns horizontal finger travel into a progress change on the SeekBar. Every progress change,
 * whether from the drag, the SeekBar itself or setProgress, scrolls the car container so the icon
 * follows, and is passed on to the registered OnProgressChangeListener. Measuring caches the
 * container and icon widths that both conversions use, and spaces markers 1 to 6 at sixths of the
 * bar's track, so the conversions give sensible values only after the first measure.
 */
package com.almevel.klt.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.util.ObjUtil;

public class CusSeekBar extends FrameLayout {
    private Context mContext;
    private SeekBar seekBar;
    private ImageView ivCar;
    private RelativeLayout rlCar;
    private View view0,view1,view2,view3,view4,view5,view6;
    private TextView tvTime0,tvTime1,tvTime2,tvTime3,tvTime4,tvTime5,tvTime6;

    /**
     * Drag state: lastX is the previous raw X, and distance is the total travel since ACTION_DOWN;
     * both down and up reset distance.
     */
    private float lastX,curX,distance;
    /**
     * Cached in onMeasure; their difference is the car's horizontal travel range.
     */
    private int rlWidth,ivWidth;
    /**
     * Progress captured at ACTION_DOWN; each move adds the whole travel to this snapshot, not to
     * the current progress, so truncation errors do not build up.
     */
    int curProgress = 0;

    private OnProgressChangeListener listener;

    public CusSeekBar(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CusSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public void initView(){
        setBackgroundColor(Color.parseColor("#ffffff"));
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_cus_seek_bar,null);
        addView(view);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        ivCar = (ImageView) view.findViewById(R.id.iv_car);
        rlCar = (RelativeLayout) view.findViewById(R.id.rl_car);

        view0 = view.findViewById(R.id.view0);
        view1 = view.findViewById(R.id.view1);
        view2 = view.findViewById(R.id.view2);
        view3 = view.findViewById(R.id.view3);
        view4 = view.findViewById(R.id.view4);
        view5 = view.findViewById(R.id.view5);
        view6 = view.findViewById(R.id.view6);

        tvTime0 = (TextView) view.findViewById(R.id.tv_time0);
        tvTime1 = (TextView) view.findViewById(R.id.tv_time1);
        tvTime2 = (TextView) view.findViewById(R.id.tv_time2);
        tvTime3 = (TextView) view.findViewById(R.id.tv_time3);
        tvTime4 = (TextView) view.findViewById(R.id.tv_time4);
        tvTime5 = (TextView) view.findViewById(R.id.tv_time5);
        tvTime6 = (TextView) view.findViewById(R.id.tv_time6);

        // Returning true consumes every event, which keeps move and up events coming to the icon
        // after the down.
        ivCar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (ObjUtil.isNotEmpty(listener)){
                            listener.onStartTrackingTouch(seekBar);
                        }
                        lastX = motionEvent.getRawX();
                        curProgress = seekBar.getProgress();
                        distance = 0;
                    break;
                    case MotionEvent.ACTION_MOVE:
                        curX = motionEvent.getRawX();
                        float dx = (curX - lastX);
                        distance += dx;

                        Log.d("distance: ",distance+"");

                        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rlCar.getLayoutParams();

                        // The travel width is the container minus the icon and margins: with 600,
                        // 60, 20 and 20 it is 500, so a 125 px drag adds 25. The division is
                        // floating point because distance is a float, and the cast truncates
                        // toward zero.
                        int pro = curProgress + (int) (distance*100/(rlWidth-ivWidth-rlParams.leftMargin-rlParams.rightMargin));
                        // Clamped to 0..100 before it reaches the SeekBar; a setProgress call from
                        // here reports fromUser as false to onProgressChanged.
                        if (pro<=0)
                            seekBar.setProgress(0);
                        else if (pro>=100)
                            seekBar.setProgress(100);
                        else
                            seekBar.setProgress(pro);

                        lastX = curX;
                    break;
                    case MotionEvent.ACTION_UP:
                        if (ObjUtil.isNotEmpty(listener)){
                            listener.onStopTrackingTouch(seekBar);
                        }
                        distance = 0;
                    break;
                }
                return true;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Runs for car drags, direct SeekBar touches and setProgress alike, so the car
            // position is set in this one place.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (ObjUtil.isNotEmpty(listener)){
                    listener.onProgressChanged(seekBar,i,b);
                }
                Log.d("progress",i+"");
                // A negative scroll shifts the content right: with rlWidth 600, ivWidth 60 and
                // progress 50, integer arithmetic scrolls to x = -270.
                rlCar.scrollTo(-1*(rlWidth-ivWidth)*i/100,0);
            }

            // Start and stop reach the listener from here and also from the car's touch handler.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (ObjUtil.isNotEmpty(listener)){
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (ObjUtil.isNotEmpty(listener)){
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure so that the children already have measured sizes.
        rlWidth = rlCar.getMeasuredWidth();
        ivWidth = ivCar.getMeasuredWidth();

        int padding = seekBar.getPaddingLeft()+seekBar.getPaddingRight();
        int barwidth = seekBar.getMeasuredWidth()-padding;

        // Integer sixth of the track between the paddings: a 600 px track puts view3 at
        // paddingLeft + 300; view0 keeps its layout position.
        int x = barwidth/6;

        RelativeLayout.LayoutParams viewParams1 = (RelativeLayout.LayoutParams) view1.getLayoutParams();
        viewParams1.leftMargin = seekBar.getPaddingLeft()+x;
        view1.setLayoutParams(viewParams1);

        RelativeLayout.LayoutParams viewParams2 = (RelativeLayout.LayoutParams) view2.getLayoutParams();
        viewParams2.leftMargin = seekBar.getPaddingLeft()+x*2;
        view2.setLayoutParams(viewParams2);

        RelativeLayout.LayoutParams viewParams3 = (RelativeLayout.LayoutParams) view3.getLayoutParams();
        viewParams3.leftMargin = seekBar.getPaddingLeft()+x*3;
        view3.setLayoutParams(viewParams3);

        RelativeLayout.LayoutParams viewParams4 = (RelativeLayout.LayoutParams) view4.getLayoutParams();
        viewParams4.leftMargin = seekBar.getPaddingLeft()+x*4;
        view4.setLayoutParams(viewParams4);

        RelativeLayout.LayoutParams viewParams5 = (RelativeLayout.LayoutParams) view5.getLayoutParams();
        viewParams5.leftMargin = seekBar.getPaddingLeft()+x*5;
        view5.setLayoutParams(viewParams5);

        RelativeLayout.LayoutParams viewParams6 = (RelativeLayout.LayoutParams) view6.getLayoutParams();
        viewParams6.leftMargin = seekBar.getPaddingLeft()+x*6;
        view6.setLayoutParams(viewParams6);

    }

    public void setProgressListener(OnProgressChangeListener listener){
        this.listener = listener;
    }

    /**
     * Goes through the SeekBar, so the car moves and the listener gets onProgressChanged with
     * fromUser false.
     */
    public void setProgress(int curProgress){
        seekBar.setProgress(curProgress);
    }

    /**
     * Same callbacks as SeekBar.OnSeekBarChangeListener; start and stop also fire when the car
     * icon is pressed and released.
     */
    public interface OnProgressChangeListener{
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
        void onStartTrackingTouch(SeekBar seekBar);
        void onStopTrackingTouch(SeekBar seekBar);
    }
}
