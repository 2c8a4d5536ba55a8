/*
 * Draws a circular progress indicator: a thin outer circle, an optional centred percentage label,
 * and an arc (STROKE) or pie wedge (FILL) whose sweep is progress/max of a full turn, painted with
 * a linear gradient. The three-argument constructor reads the initial colours, sizes, max, text
 * flag and style from the RoundProgressBar styleable by index, and the setters change these fields
 * later. One Paint object is shared by every drawing step, so onDraw resets its shader, stroke
 * width and style before each use. setProgress clamps its value and calls postInvalidate, so it
 * may be called off the UI thread; the other setters store a field that only shows at the next
 * redraw.
 */
package com.almevel.klt.widget.roundprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.almevel.klt.R;
import com.almevel.klt.util.ResourceUtil;

public class SchedulerProgressBar extends View {

    // 画笔对象
    private Paint paint;
    private int roundColor;
    private int startProgressColor;
    private int endProgressColor;
    private int roundProgressColor;// 圆形进度条颜色
    private int textColor;
    private float  textSize;
    private float roundWidth;
    private  Shader mShader;// 进度条的渐变
    public final static int STROKE = 0;// 描边
    public final static int FILL = 1;// 填充
    private int max =100;// 最大进度条
    private  int progress;// 当前进度
   private int style;// 进度条的样式
   private boolean textIsDisplayable;// 进度条 是否显示对应的百分比
    public SchedulerProgressBar(Context context){
        this(context,null);
    }
    public  SchedulerProgressBar(Context context, AttributeSet attrs){
        this(context,attrs,0);

    }
    /**
     * The two shorter constructors chain here, so all field setup runs once, whichever constructor
     * the inflater or caller uses.
     */
    public  SchedulerProgressBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        paint =new Paint();
         // 自定义属性效果（按 RoundProgressBar 属性数组的下标读取）
        TypedArray mTypedArray =context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
            // 获取圆形进度条的颜色
        roundColor =mTypedArray.getColor(1, Color.RED);
        roundProgressColor =mTypedArray.getColor(2,Color.GREEN);
        // Both gradient ends start as the progress colour, so the arc is drawn in one solid colour
        // until setCricleProgressShadeColoe supplies two colours.
        startProgressColor =endProgressColor =roundProgressColor;
        textColor =mTypedArray.getColor(5,Color.BLACK);
        textSize =mTypedArray.getDimension(7, ResourceUtil.sp2px(context,10));
        roundWidth =mTypedArray.getDimension(3, ResourceUtil.dpToPixel(context, 4));
        max =mTypedArray.getInteger(0,100);
        textIsDisplayable =mTypedArray.getBoolean(6, true);
        style =mTypedArray.getInt(4,0);
        mTypedArray.recycle();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The previous frame left the gradient shader on the shared paint, so it is cleared before
        // the outer circle and the text are drawn in plain colours.
        paint.setShader(null);

        // 画最外层的大圆环
        int centre =getWidth()/2; //获取圆心的x坐标
        // Worked example: width 200 and roundWidth 4 give centre 100 and radius (int)(100 - 2 - 5)
        // = 93, so the progress stroke covers 91 to 95 from the centre.
        int radius = (int) (centre - roundWidth / 2-5)  ; //圆环的半径
        paint.setColor(roundColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(2); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        // Drawn at radius plus half the stroke width (95 in the example above), so the thin ring
        // runs along the outer edge of the progress arc.
        canvas.drawCircle(centre, centre, radius+roundWidth/2, paint); //画出圆环
        paint.setStrokeWidth(0);

        // 画圆弧 ，画中间的进度百分比
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        int tempProgress =this.progress;
        // No label is drawn at zero progress, and it is drawn only in STROKE style when text
        // display is enabled.
        if(tempProgress !=0){
            String str =tempProgress+"%";
            float textWidth = paint.measureText(str);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            if(textIsDisplayable && style == STROKE ){
                canvas.drawText(str, centre - textWidth / 2, centre + textSize/2  -6 , paint); //画出进度百分比
            }
        }
        // 设置进度条的属性 ，分为空心的进度条和实心的进度条
        paint.setStrokeWidth(roundWidth);
        // The gradient spans a fixed 100-pixel square from the view origin and mirrors beyond it.
        // Its colours come from the progress colour or from setCricleProgressShadeColoe.
        mShader =new LinearGradient(0,0,100,100,startProgressColor,endProgressColor, Shader.TileMode.MIRROR);
        paint.setShader(mShader);
        RectF oval  =new RectF(centre - radius, centre - radius,
                centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
        switch (style){
            case STROKE:{
                paint.setStyle(Paint.Style.STROKE);
                // Integer arithmetic multiplies before dividing: progress 25 with max 100 gives
                // 9000 / 100 = 90 degrees, swept clockwise from the 3 o'clock position.
                canvas.drawArc(oval, 0, 360 * tempProgress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case FILL:{
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // FILL draws a wedge joined to the centre and skips zero progress; a style other
                // than STROKE or FILL draws no arc.
                if(tempProgress !=0)
                    canvas.drawArc(oval, 0, 360 * tempProgress / max, true, paint);  //根据进度画圆弧
                break;
            }
        }
    }




    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     * @param max
     */
    public synchronized void setMax(int max) {
        // Zero and negative values become 1.
        if(max <= 0){
            max = 1;
        }
        // No redraw is requested here, so the new maximum shows at the next invalidation.
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     * @return
     */
    public synchronized int getProgress() {
        return progress;
    }
    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        // Clamps into [0, max]: with max 100, -5 becomes 0 and 150 becomes 100; synchronized with
        // getMax and setMax so the max read here is consistent.
        if(progress < 0){
            progress = 0;
        }
        if(progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            postInvalidate();
        }

    }

    public int getCricleColor() {
        return roundColor;
    }

    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
        // Both gradient ends are reset to the new colour, which discards any shade colours set
        // before.
        startProgressColor =endProgressColor =cricleProgressColor;
    }
    // 设置进度条一个渐变效果的颜色
    public void setCricleProgressShadeColoe(int mRoundProgressColorStart,int mRoundProgressColorEndColor ){
        // Takes effect at the next draw, because onDraw builds a new gradient from these two
        // fields every time.
        startProgressColor =mRoundProgressColorStart;
        endProgressColor =mRoundProgressColorEndColor;
    };
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
