/*
 * Title bar built in code as a RelativeLayout with a left TextView, a right TextView, a full-width
 * vertical middle LinearLayout for the title, and a second right TextView created on demand to the
 * left of the first. The left view starts as a back button that finishes the host Activity. The
 * setSimpleMode family fills left, title and right from ActionItem values, and setFreeZing(true)
 * turns those mode calls into no-ops. getTitle, setCustomTitle and setTitleAndSubTitle all clear
 * the shared middle layout, so whichever of them runs last decides what is shown. Most setters
 * return this so calls can be chained, and setVisibility also reaches a parent that it identifies
 * through reflection.
 */
package com.almevel.klt.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.util.ResourceUtil;

import java.lang.reflect.Field;

public class MyTitleBar extends RelativeLayout {

    /**
     * Vertical container centered over the whole bar; every title setter empties it before adding
     * its own children.
     */
    protected LinearLayout middleLayout = null;
    /**
     * Null until getTitle or setTitleAndSubTitle creates it; setCustomTitle resets it to null so
     * the next getTitle builds a fresh one.
     */
    protected TextView titleTextBtn = null;
    /**
     * Created the first time setTitleAndSubTitle gets a non-null subtitle, then reused on later
     * calls.
     */
    protected TextView subTitleView = null;
    protected TextView leftView = null;
    protected TextView rightView = null;
    /**
     * Stays null until getRightView2 first runs, so a bar that never uses it holds only three
     * children.
     */
    protected TextView rightView2 = null;//第二个右侧按钮

    public LayoutInflater mInflater;

    /**
     * Whatever currently stands in for rightView; kept so that a second replacement removes this
     * view instead of the already detached rightView.
     */
    public View mCustomRightView;
    public View mCustomRightView2;

    /**
     * When true, only setSimpleMode with three arguments and setDeafultBackKey return early; the
     * single-purpose setters still act.
     */
    private boolean isFreezing = false;

    private Context mContext;

    /**
     * Empty text plus the back icon. On click it finishes the context only when that context is an
     * Activity, and otherwise does nothing.
     */
    private ActionItem defaultLeft = new ActionItem("", R.drawable.titlebar_back, new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mContext instanceof Activity) {
                Activity act = (Activity) mContext;
                act.finish();
            }

        }
    });

    private ActionItem nullTxtLeft = new ActionItem("", R.drawable.titlebar_back, new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mContext instanceof Activity) {
                Activity act = (Activity) mContext;
                act.finish();
            }

        }
    });


    /**
     * Applied to a side through setSimpleMode, it leaves that side VISIBLE but blank with no
     * listener, because setLeftView and setRightView set VISIBLE even for icon 0.
     */
    private ActionItem nullAction = new ActionItem(null, 0, null);

    public MyTitleBar(Context context) {
        super(context);
        // Every child view is created here, so each setter below can assume leftView, rightView
        // and middleLayout are non-null.
        init(context);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Children are added in the order left, right, middle. The middle layout is MATCH_PARENT in
     * both directions with CENTER gravity, so the title is centered across the full bar width and
     * not only in the gap between the side views.
     */
    public void init(Context context) {
        mContext = context;

        // The bar height is fixed at 60 dp, turned into pixels for the current density.
        int height = ResourceUtil.dpToPixel(mContext, 60);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);

        mInflater = LayoutInflater.from(context);

        // 添加最左边视图
        leftView = new TextView(context);
        leftView.setId(R.id.my_lefttview);
        leftView.setVisibility(GONE);
        // The left and right views share this text size; rightView2 reads a different dimension.
        float leftTextSize = ResourceUtil.getFloatFromResource(getContext(), R.dimen.text_size_float_16);
        leftView.setTextSize(leftTextSize);

        int sidePadding = ResourceUtil.getDimensionPixelFromResource(
                getContext(), R.dimen.my_title_bar_padding);
        int horizontalPadding = ResourceUtil.getDimensionPixelFromResource(
                getContext(), R.dimen.my_title_bar_padding_2);
        // The inner and outer sides get sidePadding plus horizontalPadding. For example, 8 and 4
        // pixels give padding 12, 8, 12, 8.
        leftView.setPadding(sidePadding + horizontalPadding,
                sidePadding, horizontalPadding + sidePadding, sidePadding);

        leftView.setTextColor(getResources().getColor(R.color.black));

        leftView.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // These margins are raw pixels, so the 4 px top offset is not scaled for density.
        leftParams.setMargins(0, 4, 0, 0);
        leftView.setVisibility(GONE);

        addView(leftView, leftParams);

        // 添加最右边视图
        rightView = new TextView(context);
        // rightView2 uses this id as the anchor of its LEFT_OF rule, and setCustomRightView gives
        // the same id to its replacement so that anchoring still holds.
        rightView.setId(R.id.my_rightview);
        rightView.setVisibility(GONE);
        rightView.setTextSize(leftTextSize);
        // Only the outer right edge gets the extra horizontalPadding. With 8 and 4 pixels this
        // gives 8, 8, 12, 8.
        rightView.setPadding(
                sidePadding, sidePadding, sidePadding + horizontalPadding,
                sidePadding);
        // Loaded as a color state list, but setRightText later replaces it with a plain white
        // color.
        rightView.setTextColor(getResources().getColorStateList(R.color.white));
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.setMargins(0, 4, 0, 0);
        addView(rightView, rightParams);

        middleLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams middleParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        middleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        middleLayout.setOrientation(LinearLayout.VERTICAL);
        middleLayout.setGravity(Gravity.CENTER);
        addView(middleLayout, middleParams);

        // Default background; the three setTitleBarBackground methods overwrite it.
        setBackgroundResource(R.color.title_008ff3);

        // 初始化点击左标题事件
        leftView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    Activity act = (Activity) mContext;
                    act.finish();
                }

            }
        });

    }

    /**
     * 设置标题栏背景
     *
     * @param titleBarBackgroundResId 资源id
     */
    public void setTitleBarBackground(int titleBarBackgroundResId) {
        setBackgroundResource(titleBarBackgroundResId);
    }

    /**
     * 设置标题栏背景
     *
     * @param backgroundDrawable Drawable
     */
    public void setTitleBarBackgroundDrawable(Drawable backgroundDrawable) {
        setBackgroundDrawable(backgroundDrawable);
    }

    /**
     * 设置标题栏背景颜色
     *
     * @param color 颜色值
     */
    public void setTitleBarBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /** 当前标题 */
    private CharSequence mTitleTag;

    /** 设置标题 */
    public MyTitleBar setTitleText(CharSequence text) {
        // Null or empty text is ignored completely, so the title keeps its previous text and
        // visibility. Otherwise getTitle creates the view if it is missing.
        if (!TextUtils.isEmpty(text)) {
            mTitleTag = text;
            getTitle().setVisibility(VISIBLE);
            getTitle().setText(text);
        }
        return this;
    }

    /**
     * 设置标题颜色
     *
     * @param color 标题颜色
     */
    public MyTitleBar setTitleColor(int color) {
        getTitle().setTextColor(color);
        return this;
    }

    /**
     * 设置标题大小
     *
     * @param textSize 标题大小
     */
    public MyTitleBar setTitleSize(int textSize) {
        // The plain int overload of setTextSize treats the value as sp.
        getTitle().setTextSize(textSize);
        return this;
    }

    /**
     * 设置粗体
     *
     * @param isBoldText true 加粗显示 false 不加粗
     */
    public MyTitleBar setTitleBold(boolean isBoldText) {

        TextPaint textPaint = getTitle().getPaint();
        if (isBoldText) {
            textPaint.setFakeBoldText(true);
        } else {
            textPaint.setFakeBoldText(false);
        }
        return this;
    }

    /**
     * 设置最大宽度为12个字
     *
     */
    public MyTitleBar setMaxSize() {
        // Calling getTitle first ensures titleTextBtn is non-null before the field is used
        // directly on the next lines.
        getTitle().setSingleLine();
        // 最多显示12个字
        titleTextBtn.setMaxEms(12);

        // 超出部分在中间省略
        titleTextBtn.setEllipsize(TruncateAt.MIDDLE);
        return this;
    }

    /**
     * 获取标题 TextView, 不存在时创建并放入中间区域
     *
     * @return 标题 TextView
     */
    public TextView getTitle() {
        // A title that already exists is returned untouched. Only the first creation empties
        // middleLayout, which discards any custom title view.
        if (titleTextBtn == null) {
            middleLayout.removeAllViews();
            titleTextBtn = createTitleTextView();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            middleLayout.addView(titleTextBtn, params);

        }
        return titleTextBtn;
    }

    /**
     * 获取左上角 TextView, 可以更改一些文字设置
     *
     * @return the leftView
     */
    public TextView getLeftView() {
        return leftView;
    }

    /**
     * 设置左边在文字前的图标
     *
     * @param resId 资源图标id
     */
    public MyTitleBar setLeftView(int resId) {
        leftView.setVisibility(VISIBLE);
        leftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        // There is a 3 dp gap between the icon and any text.
        int x = ResourceUtil.dpToPixel(getContext(), 3);
        leftView.setCompoundDrawablePadding(x);
        return this;
    }

    /**
     * 设置左边在文字前的图标
     *
     * @param resId
     */
    public MyTitleBar setLeftView(BitmapDrawable resId) {
        leftView.setVisibility(VISIBLE);
        // The icon is sized from the bar's current height, 80 percent of it. For example, a 180 px
        // bar gives a 144 x 144 px square bitmap.
        int titleBarHeight = getHeight();
        int ivHeight = titleBarHeight * 8 / 10;
        // Before layout getHeight is 0, so ivHeight is 0 and the drawable is used unscaled. The
        // drawable must be non-null because getBitmap is called on it.
        if (resId.getBitmap() != null && ivHeight > 0) {
            Bitmap bitmap = Bitmap.createScaledBitmap(resId.getBitmap(), ivHeight, ivHeight, true);
            resId = new AlphableBitmapDrawable(getResources(), bitmap);
        }
        // Unlike the int overload, this one leaves the compound drawable padding as it is.
        leftView.setCompoundDrawablesWithIntrinsicBounds(resId, null, null, null);

        return this;
    }

    /**
     * 设置左边标题栏文字
     *
     * @param text 文字
     */
    public MyTitleBar setLeftText(CharSequence text) {
        // Non-empty text shows the view and removes any icon. Empty or null text still replaces
        // the text but leaves visibility and the icon unchanged, which lets setSimpleMode set an
        // empty text and then an icon.
        if (!TextUtils.isEmpty(text)) {
            leftView.setVisibility(VISIBLE);
            leftView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        leftView.setText(text);
        return this;
    }

    /**
     * 设置标题栏左边文字颜色
     *
     * @param color 文字颜色
     */
    public MyTitleBar setLeftColor(int color) {
        leftView.setTextColor(color);
        return this;
    }

    /**
     * 设置标题栏左边文字大小
     *
     * @param textSize 文字大小
     */
    public MyTitleBar setLeftTextSize(int textSize) {
        leftView.setTextSize(textSize);
        return this;
    }

    /**
     * 当前Activity最左边的Title视图，可以获取对象设置一些属性
     *
     * @param onClickListener OnClickListener
     */
    public MyTitleBar setLeftOnClickListener(
            OnClickListener onClickListener) {
        // Replaces the finish listener installed in init; passing null leaves the view with no
        // click action.
        leftView.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 当前Activity最右边的View视图，可以获取对象设置一些属性
     *
     * @return the rightView
     */
    public TextView getRightView() {
        return rightView;
    }

    /**
     * 给rightView设置图标
     *
     * @param resId 图标资源id
     */
    public MyTitleBar setRightView(int resId) {
        // This sets only the icon and leaves any existing text in place.
        rightView.setVisibility(VISIBLE);
        rightView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    /**
     * 隐藏右边视图
     */
    public void hideRightView() {
        // INVISIBLE keeps the view's space, so rightView2, which is anchored to its left, does not
        // shift.
        rightView.setVisibility(INVISIBLE);
    }

    /**
     * 给rightView设置文字
     *
     * @param text 文字
     */
    public MyTitleBar setRightText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            rightView.setVisibility(VISIBLE);
            // The color is reset to plain white each time, so setRightColor has to be called after
            // setRightText to take effect.
            rightView.setTextColor(getResources().getColor(R.color.white));
            rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        rightView.setText(text);
        return this;
    }

    /**
     * 给rightView设置文字颜色
     *
     * @param color 颜色
     */
    public MyTitleBar setRightColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    /**
     * 给rightView设置文字大小
     *
     * @param textSize 文字大小
     */
    public MyTitleBar setRightTextSize(int textSize) {
        rightView.setTextSize(textSize);
        return this;
    }

    /**
     * 设置最右边View视图的点击事件
     *
     * @param onClickListener OnClickListener
     */
    public MyTitleBar setRightOnClickListener(
            OnClickListener onClickListener) {
        rightView.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置最右边View视图的长按事件
     *
     * @param onLongClickListener OnLongClickListener
     */
    public MyTitleBar setRightOnLongClickListener(
            OnLongClickListener onLongClickListener) {
        // The long-click listener is stored separately from the click listener, and setSimpleMode
        // only ever sets it, never clears it.
        rightView.setOnLongClickListener(onLongClickListener);
        return this;
    }

    /**
     * 给rightView设置自定义视图 此方法会继承原来的layoutparams
     *
     * @param v View
     */
    public void setCustomRightView(View v) {

        // The replacement takes over the layout params object and the padding of rightView, which
        // keeps the same position and insets.
        RelativeLayout.LayoutParams smallParams = (RelativeLayout.LayoutParams) getRightView()
                .getLayoutParams();
        v.setPadding(getRightView().getPaddingLeft(), getRightView()
                        .getPaddingTop(), getRightView().getPaddingRight(),
                getRightView().getPaddingBottom());
        // rightView itself stays in its field after removal, so getRightView and the rightView
        // setters then act on a detached TextView and not on v.
        removeView(mCustomRightView != null ? mCustomRightView : getRightView());
        // Reusing my_rightview keeps rightView2's LEFT_OF rule pointing at the visible right-hand
        // view.
        v.setId(R.id.my_rightview);
        addView(v, smallParams);
        mCustomRightView = v;
    }

    /**
     * 获取自定义右视图
     *
     * @return View
     */
    public View getCustomRightView() {
        return mCustomRightView;
    }

    /**
     * 给rightView2设置自定义视图此方法会继承原来的layoutparams <br>
     *
     * @param v View
     */
    public void setCustomRightView2(View v) {

        // getRightView2 creates and adds rightView2 if it does not exist yet, and it is removed
        // again two lines below.
        RelativeLayout.LayoutParams smallParams = (RelativeLayout.LayoutParams) getRightView2()
                .getLayoutParams();
        v.setPadding(getRightView2().getPaddingLeft(), getRightView2()
                        .getPaddingTop(), getRightView2().getPaddingRight(),
                getRightView2().getPaddingBottom());
        // v gets no id here, so nothing can be positioned relative to it by id.
        removeView(mCustomRightView2 != null ? mCustomRightView2 : getRightView2());
        addView(v, smallParams);
        mCustomRightView2 = v;

    }

    /**
     * 获取rightView2的自定义视图
     *
     * @return View
     */
    public View getCustomRightView2() {
        return mCustomRightView2;
    }

    /**
     * 获取右2 TextView, 不存在时创建, 可以更改一些文字设置
     *
     * @return the rightView2
     */
    public TextView getRightView2() {
        // The view is created lazily and added only once. Since init always assigns rightView, the
        // LEFT_OF branch applies unless a subclass has cleared that field.
        if (null == rightView2) {
            rightView2 = new TextView(mContext);
            rightView2.setVisibility(GONE);
            rightView2.setGravity(Gravity.CENTER_VERTICAL);

            rightView2.setTextSize(ResourceUtil.getFloatFromResource(getContext(),
                    R.dimen.text_size_float_15));
            int horizontalPadding = ResourceUtil.getDimensionPixelFromResource(
                    getContext(), R.dimen.my_title_bar_padding_2);
            // Uniform padding on all four sides, unlike the asymmetric padding of rightView.
            rightView2.setPadding(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding);
            rightView2.setTextColor(getResources().getColorStateList(R.color.txt_clickable));

            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
            if (rightView != null) {
                rightParams.addRule(RelativeLayout.LEFT_OF, R.id.my_rightview);
            } else {
                rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            rightParams.setMargins(0, 0, 0, 0);
            addView(rightView2, rightParams);
        }
        return rightView2;
    }

    /**
     * 给rightView2设置图标
     *
     * @param resId 图标资源id
     */
    public void setRightView2(int resId) {
        TextView rightView2 = getRightView2();
        rightView2.setVisibility(VISIBLE);
        rightView2.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * 给rightView2设置文字
     *
     * @param text     文字
     * @param color    文字颜色
     * @param textSize 文字大小
     */
    public void setRightView2(String text, int color, Float textSize) {
        // textSize is unboxed, so it must be non-null. It is read as sp.
        TextView rightView2 = getRightView2();
        rightView2.setVisibility(VISIBLE);
        // Color 0 is fully transparent, which clears any earlier background.
        rightView2.setBackgroundColor(0);
        rightView2.setTextColor(color);
        rightView2.setTextSize(textSize);
        rightView2.setText(text);
    }

    /**
     * 获取中间layout,不建议使用
     *
     * @return the middleLayout
     */
    public LinearLayout getMiddleLayout() {
        return middleLayout;
    }


    /**
     * 自定义标题栏布局
     *
     * @param view  视图
     * @param width 宽(dp)
     * @param high  高(dp)
     */
    public void setCustomTitle(View view, int width, int high) {
        // The middle is emptied and the title reference dropped, so a later getTitle builds a new
        // title view instead of reusing a detached one.
        middleLayout.removeAllViews();
        titleTextBtn = null;
        if (view != null) {
            // middleLayout's layout params are replaced, which adds the 6 dp and 3 dp margins, and
            // they stay in place after later title changes.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            int sidePadding = ResourceUtil.getDimensionPixelFromResource(
                    mContext, R.dimen.dimen_6_dip);
            int verticalPadding = ResourceUtil.getDimensionPixelFromResource(
                    mContext, R.dimen.dimen_3_dip);
            params.setMargins(sidePadding, verticalPadding, sidePadding,
                    verticalPadding);
            middleLayout.setLayoutParams(params);
            // width and high are given in dp. For example, the default 240 x 30 dp becomes 480 x
            // 60 px at density 2.
            int innerWidth = ResourceUtil.dpToPixel(getContext(), width);
            int innerHeight = ResourceUtil.dpToPixel(getContext(), high);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    innerWidth, innerHeight);
            middleLayout.addView(view, layoutParams);
        }
    }

    /**
     * 自定义标题栏布局
     *
     * @param view  view
     * @param width width
     * @param high  高
     */
    public void setCustomLeftTitle(View view, int width, int high) {
        // This works like setCustomTitle, except that width and high are used as raw pixels and
        // both margins come from the 6 dp dimension.
        middleLayout.removeAllViews();
        titleTextBtn = null;
        if (view != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            int sidePadding = ResourceUtil.getDimensionPixelFromResource(
                    mContext, R.dimen.dimen_6_dip);
            int verticalPadding = ResourceUtil.getDimensionPixelFromResource(
                    mContext, R.dimen.dimen_6_dip);
            params.setMargins(sidePadding, verticalPadding, sidePadding,
                    verticalPadding);
            middleLayout.setLayoutParams(params);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    width, high);
            middleLayout.addView(view, layoutParams);

        }
    }

    /**
     * 自定义标题栏布局 固定宽度240,高度为30
     *
     * @param view 标题栏布局
     */
    public void setCustomTitle(View view) {
        // The width and height are in dp and are converted inside setCustomTitle.
        setCustomTitle(view, 240, 30);
    }

    /**
     * 设置标题与子标题
     *
     * @param title          标题
     * @param subText        子标题文字
     * @param drawableLeftId 子标题左边drawableID, 0 为无
     */
    public void setTitleAndSubTitle(CharSequence title, CharSequence subText, int drawableLeftId) {
        // Unlike getTitle, this always empties the middle and then re-adds the title, which may be
        // the existing view that was just detached.
        middleLayout.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int sidePadding = ResourceUtil.getDimensionPixelFromResource(
                mContext, R.dimen.dimen_6_dip);
        int verticalPadding = ResourceUtil.getDimensionPixelFromResource(
                mContext, R.dimen.dimen_3_dip);
        params.setMargins(sidePadding, verticalPadding, sidePadding,
                verticalPadding);
        middleLayout.setLayoutParams(params);

        if (titleTextBtn == null) {
            titleTextBtn = createTitleTextView();
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With no subtitle the title is centered alone. Otherwise the title and subtitle are
        // stacked vertically because middleLayout is VERTICAL.
        if (subText == null) {
            layoutParams.gravity = Gravity.CENTER;
        }
        middleLayout.addView(titleTextBtn, layoutParams);
        // Empty or null titles are applied here as well, unlike in setTitleText.
        titleTextBtn.setText(title);
        mTitleTag = title;
        if (subText != null) {
            if (subTitleView == null) {
                subTitleView = createSubTitleTextView();
            }
            LinearLayout.LayoutParams subLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            middleLayout.addView(subTitleView, subLayoutParams);
            subTitleView.setText(subText);

            // Passing 0 for drawableLeftId removes the subtitle icon.
            subTitleView.setCompoundDrawablesWithIntrinsicBounds(drawableLeftId, 0, 0, 0);
            subTitleView.setCompoundDrawablePadding(ResourceUtil.getDimensionPixelFromResource(
                    mContext, R.dimen.dimen_2_dip));
        }

    }

    /**
     * 创建标题
     *
     * @return 标题
     */
    private TextView createTitleTextView() {
        TextView titleTextView = new TextView(getContext());
        titleTextView.setId(R.id.my_titleview);
        titleTextView.setTextColor(getResources().getColor(R.color.white));
        // The unit is stated explicitly, so this is always 18 sp whatever the default unit is.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int horizontalPadding = ResourceUtil.getDimensionPixelFromResource(
                getContext(), R.dimen.my_title_bar_middle_padding);
        titleTextView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        titleTextView.setSingleLine(true);
        // Long titles are cut at the end unless setMaxSize changes this to the middle.
        titleTextView.setEllipsize(TruncateAt.END);
        titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        return titleTextView;
    }

    /**
     * 创建子标题
     *
     * @return 子标题
     */
    private TextView createSubTitleTextView() {
        TextView subTitleTextView = new TextView(getContext());
        subTitleTextView.setId(R.id.my_sub_titleview);
        subTitleTextView.setTextColor(getResources().getColor(R.color.white));
        subTitleTextView.setTextSize(ResourceUtil.getFloatFromResource(getContext(),
                R.dimen.smallest_text_size_float));
        int horizontalPadding = ResourceUtil.getDimensionPixelFromResource(
                getContext(), R.dimen.my_title_bar_middle_padding);
        subTitleTextView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        subTitleTextView.setSingleLine(true);
        subTitleTextView.setEllipsize(TruncateAt.END);
        subTitleTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        return subTitleTextView;
    }

    /**
     * Returns the shared blank action, so using it as the right item leaves the right side visible
     * but empty.
     */
    public ActionItem getDefaultRight() {
        return nullAction;
    }

    public ActionItem getDefaultLeft() {
        return defaultLeft;
    }

    public void setFreeZing(boolean isFreezing) {
        this.isFreezing = isFreezing;
    }

    /**
     * 全空模式
     *
     * @param title title
     */
    public void setNoneMode(CharSequence title) {
        // Both sides become visible but blank with null click listeners, which also removes init's
        // finish behaviour from the left view.
        setSimpleMode(title, nullAction, nullAction);
    }

    /**
     * 简单模式，有返回标题，有右边功能条，主要是返回键
     *
     * @param title 标题
     */
    public void setSimpleMode(CharSequence title) {
        // Uses the back item on the left and a blank right side.
        setSimpleMode(title, nullAction);
    }

    /**
     * 简单模式，有返回标题，有右边功能条，主要是返回键
     *
     * @param title     标题
     * @param rightItem 右边操作项
     */
    public void setSimpleMode(CharSequence title, ActionItem rightItem) {
        setSimpleMode(title, defaultLeft, rightItem);
    }

    public void setRightMode(CharSequence title) {
        // Produces exactly the same result as setNoneMode.
        setSimpleMode(title, nullAction, nullAction);
    }

    public void setDeafultBackKey() {
        if (isFreezing) {
            return;
        }
        // Only the left side is changed; the title and the right side are left alone.
        if (defaultLeft != null) {
            setLeftText(defaultLeft.text);
            setLeftView(defaultLeft.resId);
            setLeftOnClickListener(defaultLeft.clickListener);
        }
    }


    /**
     * 简单模式，有返回标题，有右边功能条，主要是返回键
     *
     * @param title     标题
     * @param leftItem  leftItem
     * @param rightItem 右边操作项
     */
    public void setSimpleMode(CharSequence title, ActionItem leftItem, ActionItem rightItem) {
        // The freeze check comes first, so a frozen bar ignores the title as well.
        if (isFreezing) {
            return;
        }
        // A null leftItem leaves the left side exactly as it was. The text is set before the icon
        // because a non-empty text would clear an icon set earlier.
        if (leftItem != null) {
            setLeftText(leftItem.text);
            setLeftView(leftItem.resId);
            setLeftOnClickListener(leftItem.clickListener);
        }

        setTitleText(title);

        // On the right the icon is set before the text, so a non-empty text clears the icon. For
        // example, an item with "Save" and an icon shows only "Save".
        if (rightItem != null) {
            setRightView(rightItem.resId);
            setRightText(rightItem.text);
            setRightOnClickListener(rightItem.clickListener);
            // A missing long-click listener keeps any one set earlier, so a later item without one
            // does not clear it.
            if (rightItem.longClickListener != null) {
                setRightOnLongClickListener(rightItem.longClickListener);
            }
        } else {
            setRightView(0);
            setRightText(null);
            setRightOnClickListener(null);
        }
    }

    /**
     * 简单模式，有返回标题，有右边功能条，主要是返回键
     *
     * @param title 标题
     */
    public void setSimpleModeCancel(CharSequence title) {
        setSimpleModeCancel(title, nullAction);
    }

    /**
     * 简单模式，有返回标题，有右边功能条，主要是返回键
     *
     * @param title 标题
     */
    public void setSimpleModeCancelDefault(final CharSequence title) {
        // This has the same effect as setSimpleModeCancel(title).
        setSimpleMode(title);
        String cancel = getResources().getString(R.string.cancel);
        setLeftText(cancel);
    }

    /**
     * 简单模式，有返回标题，有右边功能条，主要是返回键
     *
     * @param title     标题
     * @param rightItem 右边操作项
     */
    public void setSimpleModeCancel(CharSequence title, ActionItem rightItem) {
        // The cancel text replaces the back icon and keeps defaultLeft's finish listener.
        setSimpleMode(title, rightItem);
        String cancel = getResources().getString(R.string.cancel);
        // If the cancel string is non-empty, setLeftText removes the back icon that setSimpleMode
        // set.
        setLeftText(cancel);
    }


    /**
     * 在指定View的下方弹出PopupWindow
     *
     * @param view        需要显示PopupWindow的View, 相对于此View偏移
     * @param contentView PopupWindow的内容
     * @param wrap        是否根据View的宽度调整PopupWindow的宽度
     */
    public void showWindow(View view, View contentView, boolean wrap) {
        // The content is measured with UNSPECIFIED specs to get its natural width before the popup
        // is sized.
        contentView.measure(MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int h = getMeasuredHeight();
        int height = view.getMeasuredHeight();
        int x = 0;// 相对view的x坐标
        // This offset puts the popup just below the bar and not just below the anchor. For
        // example, with a 180 px bar and a vertically centered 60 px anchor, the offset is 62, and
        // the anchor bottom at 120 plus 62 gives 182, which is the bar bottom plus 2.
        int y = (h - height) / 2 + 2;// 相对view的y坐标
        int weight = contentView.getMeasuredWidth();
        // The width is the larger of the anchor and the content. For example, anchor 200 and
        // content 150 give 200, and wrap then adds 10 for a popup 210 px wide.
        if (weight > view.getMeasuredWidth()) {
            width = contentView.getMeasuredWidth();
        }
        if (wrap) {
            popupWindow = new PopupWindow(contentView, width + 10,
                    LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, true);
        }

        // Focusable, outside-touchable and a background drawable together let a touch outside the
        // popup dismiss it.
        popupWindow.setFocusable(true);// 让popWindow可以获取点击事件, 不能点击到两个选项或者别的菜单中
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.transparent)));
        // 设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        popupWindow.showAsDropDown(view, x, y);

    }

    /**
     * Only the latest popup is kept, since each showWindow overwrites this reference.
     */
    private PopupWindow popupWindow;

    /**
     * 隐藏窗口
     */
    public void hideWindow() {
        // Nothing happens before the first showWindow call.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 点击标题，下拉显示View
     *
     * @param v view
     */
    public void setTitleTextDropDown(final View v) {
        // A null view is ignored and no listener is installed on the title.
        if (v == null) {
            return;
        }
        // getTitle creates the title if it is missing, and the popup opens under the title with
        // width wrapping on.
        getTitle().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v1) {

                showWindow(getTitle(), v, true);
            }
        });
    }


    /**
     * 设置可见性, 父视图为系统标题容器时同时设置父视图
     *
     * @param visibility 显示或隐藏
     */
    @Override
    public void setVisibility(int visibility) {
        // The visibility is passed on to the parent only when the parent's id equals the system
        // title container id; this bar's own visibility is set in every case.
        if (this.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) this.getParent();
            if (parent.getId() == getTitleContainerId()) {
                parent.setVisibility(visibility);
            }
        }
        super.setVisibility(visibility);
    }

    /**
     * Reads a public static field by class and field name through reflection. Any of the five
     * listed exceptions is printed and null is returned, and the value comes back boxed.
     */
    public static Object reflactFiled(String className, String filedName) {
        try {
            Class<?> cls = Class.forName(className);
            Field field = cls.getField(filedName);
            Object object = field.get(null);
            return object;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * get titlebar id
     *
     * @return titlebar id
     */
    protected int getTitleContainerId() {
        // The internal framework id is looked up again on every call, which means on every
        // setVisibility call, and -1 is returned when it cannot be read.
        Object value = reflactFiled("com.android.internal.R$id", "title_container");
        if (value != null) {
            return (Integer) value;
        } else {
            return -1;
        }
    }

}
