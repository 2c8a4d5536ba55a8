/*
 * Draws one row of the loop-monitoring list from the entry at the given position in a list shared
 * with its creator. The main status picks a mode badge. In auto mode, the sub-status also picks
 * which of three control buttons (light control, time control, manual) is highlighted. Taps on
 * these buttons go to a caller-supplied listener with the row's entry, its position and a code
 * from 1 to 3. Views are bound in the constructor, before onBindViewHolder can use them.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.hwlighting.bean.AllLoopMonitoringBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ManagementViewHolder extends BaseViewHolder {

    @Bind(R.id.tv_current_strategy)
    TextView tvCurrentStrategy;

    @Bind(R.id.tv_loop_title)
    TextView tvLoopTitle;
    @Bind(R.id.tv_light_control)
    TextView tvLightControl;
    @Bind(R.id.tv_time_control)
    TextView tvTimeControl;
    @Bind(R.id.tv_manual)
    TextView tvManual;
    /**
     * The constructor replaces this empty list with the caller's list, so later edits to that list
     * are seen by the next bind and by clicks.
     */
    private List<AllLoopMonitoringBean> mData = new ArrayList<>();
    private onViewClickListener onViewClickListener;
    private Context mContext;

    /**
     * The context is needed by every bind to load drawables and colors. The listener is called on
     * each button tap and must be non-null.
     */
    public ManagementViewHolder(View itemView, List<AllLoopMonitoringBean> data, Context context, onViewClickListener onViewClickListener) {
        super(itemView);
        this.mData = data;
        this.mContext=context;
        this.onViewClickListener=onViewClickListener;
        ButterKnife.bind(this, itemView);

    }

    /**
     * mainStatus "1" means auto ("自动"), "2" manual ("手动") and "3" stop ("停止"). With an empty or
     * other value no branch runs, so the badge and buttons keep whatever a previous bind of this
     * recycled view set.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(int position) {
        if (ObjUtil.isNotEmpty(mData.get(position).getMainStatus())&&mData.get(position).getMainStatus().equals("1")){
            tvCurrentStrategy.setText("自动");
            tvCurrentStrategy.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_light_blue));
            tvLoopTitle.setTextColor(mContext.getResources().getColor(R.color.color_black_333333));

            // Only in auto mode does status choose one highlighted button: "1" light, "2" time,
            // "3" manual. For example, status "2" resets the light and manual buttons and
            // highlights the time button. An unmatched status leaves all three as they were.
            if (ObjUtil.isNotEmpty(mData.get(position).getStatus())&&mData.get(position).getStatus().equals("1")){ //光控
                resetView(tvManual,R.drawable.strategy_icon_sd_nor);
                resetView(tvTimeControl,R.drawable.strategy_icon_sk_nor);
                setCurrentView(tvLightControl,R.color.color_ff65bdfb,R.drawable.strategy_icon_gk_sel);
            }

            if (ObjUtil.isNotEmpty(mData.get(position).getStatus())&&mData.get(position).getStatus().equals("2")){
                resetView(tvLightControl,R.drawable.strategy_icon_gk_nor);
                resetView(tvManual,R.drawable.strategy_icon_sd_nor);
                setCurrentView(tvTimeControl,R.color.color_ff65bdfb,R.drawable.strategy_icon_sk_sel);
            }

            if (ObjUtil.isNotEmpty(mData.get(position).getStatus())&&mData.get(position).getStatus().equals("3")){
                resetView(tvTimeControl,R.drawable.strategy_icon_sk_nor);
                resetView(tvLightControl,R.drawable.strategy_icon_gk_nor);
                setCurrentView(tvManual,R.color.color_ff65bdfb,R.drawable.strategy_icon_sd_sel);
            }
        }
        else if (ObjUtil.isNotEmpty(mData.get(position).getMainStatus())&&mData.get(position).getMainStatus().equals("2")){

            // Manual mode highlights no button; all three are reset, and the badge turns gray.
            tvCurrentStrategy.setText("手动");
            tvCurrentStrategy.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_light_gray));
            tvLoopTitle.setTextColor(mContext.getResources().getColor(R.color.color_black_333333));

            resetView(tvTimeControl,R.drawable.strategy_icon_sk_nor);
            resetView(tvLightControl,R.drawable.strategy_icon_gk_nor);
            resetView(tvManual,R.drawable.strategy_icon_sd_nor);
        }

        else if (ObjUtil.isNotEmpty(mData.get(position).getMainStatus())&&mData.get(position).getMainStatus().equals("3")){
            // Stop mode dims the title to the same gray as the reset buttons, unlike the dark
            // title of the other two modes.
            tvCurrentStrategy.setText("停止");

            tvCurrentStrategy.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_light_gray));
            tvLoopTitle.setTextColor(mContext.getResources().getColor(R.color.color_dddddd));

            resetView(tvTimeControl,R.drawable.strategy_icon_sk_nor);
            resetView(tvLightControl,R.drawable.strategy_icon_gk_nor);
            resetView(tvManual,R.drawable.strategy_icon_sd_nor);

        }

        // An empty name leaves the title from the previous bind in place.
        if (ObjUtil.isNotEmpty(mData.get(position).getName())){
            tvLoopTitle.setText(mData.get(position).getName());
        }

        // Listeners are set again on every bind so the captured position matches the row now
        // shown. The entry is read from the list only when the tap happens.
        tvLightControl.setOnClickListener(view -> {
            onViewClickListener.onViewClick(mData.get(position),position,1);
        });
        tvTimeControl.setOnClickListener(view -> {
            onViewClickListener.onViewClick(mData.get(position),position,2);
        });

        tvManual.setOnClickListener(view -> {
            onViewClickListener.onViewClick(mData.get(position),position,3);
        });
    }

    /**
     * Shows the unselected look: the icon above the text, gray text, and no background.
     */
    private void resetView(TextView textView, final int drawableId){
        textView.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(drawableId), null, null);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
        textView.setBackground(null);
    }

    /**
     * Shows the selected look: the given text color, the icon above the text, a shadowed rounded
     * background and, on API 21 or later, a raise of 10 in translation Z.
     */
    private void setCurrentView(TextView textView,final int colorId,final int drawableId){
        textView.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(drawableId), null, null);
        textView.setTextColor(mContext.getResources().getColor(colorId));

        textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cornerd_shadow));
        if (Build.VERSION.SDK_INT>=21){
            textView.setTranslationZ(10);
        }

    }

    /**
     * Taps on the row itself do nothing; only the three buttons react.
     */
    @Override
    public void onItemClick(View itemView, int position) {

    }

    /**
     * from is 1 for light control, 2 for time control and 3 for manual, matching the button that
     * was tapped.
     */
    public interface onViewClickListener{
        void onViewClick(AllLoopMonitoringBean item, int position, int from);
    }

}
