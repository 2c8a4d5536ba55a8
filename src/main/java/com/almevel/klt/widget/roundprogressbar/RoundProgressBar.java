package com.almevel.klt.widget.roundprogressbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形进度条：与SchedulerProgressBar同一个控件(同用RoundProgressBar属性)，布局与代码中以此名称使用
 */
public class RoundProgressBar extends SchedulerProgressBar {

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
