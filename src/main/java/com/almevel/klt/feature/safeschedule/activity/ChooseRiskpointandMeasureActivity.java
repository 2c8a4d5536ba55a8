/*
 * Screen where the user picks one risk point and then its control measures, returning both to the
 * caller. handlerIntent restores earlier choices. The risk-point row opens RiskpointActivity with
 * request 111, and the measure row opens RiskmeasureActivity with request 222 once a risk id
 * exists. onActivityResult stores what comes back, and the title bar's confirm action returns the
 * view id, risk id, risk text, measure list and joined measure text.
 */
package com.almevel.klt.feature.safeschedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.safeschedule.data.SchedulerRiskBean;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 选择风险点跟风险措施的
 */
public class ChooseRiskpointandMeasureActivity extends BaseActivity {
    @Bind(R.id.tv_riskpoint)
    TextView tvRiskpoint;//风险点的值
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.layout_riskpoint)
    LinearLayout layoutRiskpoint;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_next2)
    ImageView ivNext2;
    @Bind(R.id.layout_type)
    LinearLayout layoutType;

    /**
     * Caller's view id, read from "view" and written back unchanged under the same key.
     */
    private int viewid;//当前编辑风险点的view的  id
    private String risk;//风险点
    private String riskid;///风险点获取管控措施的id
    private String riskmesage;//管控措施
    /**
     * Handed to RiskpointActivity as is; this class never changes it.
     */
    private ArrayList<String> riskpointlist;//已经选择的总风险点
    /**
     * Chosen measures, sent to RiskmeasureActivity as the current selection and returned to the
     * caller; null if the launching bundle had no "list".
     */
    private ArrayList<SchedulerRiskBean> riskBeanArrayList;//管控措施的list

    @Override
    public void initUiAndListener() {
        // Confirm only returns a result when both the risk text and the measure text are
        // non-empty.
        getTitleBar().setSimpleMode(getString(R.string.riskpoint), new ActionItem(getString(R.string.ok), v -> {
            if (StringUtil.isEmpty(risk)) {
                ToastUtils.showShort(this, "请选择风险点");
                return;
            }
            if (StringUtil.isEmpty(riskmesage)) {
                ToastUtils.showShort(this, "请选择管控措施");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("view", viewid);
            intent.putExtra("riskid", riskid);
            intent.putExtra("risk", risk);
            intent.putParcelableArrayListExtra("risklist", riskBeanArrayList);
            intent.putExtra("riskmessage", riskmesage);
            setResult(RESULT_OK, intent);
            finish();
        }));
        getTitleBar().setLeftOnClickListener(v -> {
            finish();

        });
        // throttleFirst(1, SECONDS) drops repeat taps within a second, so a double tap opens the
        // picker once.
        bindSubscription(RxView.clicks(layoutRiskpoint).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(this, RiskpointActivity.class);
            intent.putExtra("title", getString(R.string.riskpoint));
            // An empty id goes to the risk-point picker, while the measure picker gets the chosen
            // risk id.
            intent.putExtra("id", "");
            intent.putExtra("riskpointlist", riskpointlist);
            startActivityForResult(intent, 111);
        }));
        bindSubscription(RxView.clicks(layoutType).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Measures are looked up by the risk point's id, so this picker stays blocked until a
            // risk point is chosen.
            if (StringUtil.isEmpty(riskid)) {
                ToastUtils.showShort(this, "请先选择风险点");
                return;
            }
            Intent intent = new Intent(this, RiskmeasureActivity.class);
            intent.putExtra("title", getString(R.string.riskmessage));
            intent.putExtra("id", riskid);//风险点对应的id
            intent.putParcelableArrayListExtra("risklist", riskBeanArrayList);//已经选择的管控措施的集合
            startActivityForResult(intent, 222);
        }));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_scheduleriskandmessage;
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Input keys differ from the output keys: the measure text arrives as "measure" and the
        // list as "list", but they go back as "riskmessage" and "risklist".
        viewid = bundle.getInt("view");
        risk = bundle.getString("risk");
        riskid = bundle.getString("riskid");
        riskmesage = bundle.getString("measure");
        riskBeanArrayList = bundle.getParcelableArrayList("list");
        riskpointlist = bundle.getStringArrayList("riskpointlist");
        // Labels are only set when a value came in; otherwise they are left untouched.
        if (StringUtil.isNotEmpty(risk)) {
            tvRiskpoint.setText(risk);
        }
        if (StringUtil.isNotEmpty(riskmesage)) {
            tvType.setText(riskmesage);
        }

        //拿到当前 view的位置，风险点的id,风险点的集合，管控措施的集合(选择框已经存在的)
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen only passes data between activities.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // Request 111 returns the shown text under "data" and the id under "riskid";
                    // the measure picker uses that id.
                    risk = data.getStringExtra("data");
                    tvRiskpoint.setText(risk);
                    riskid = data.getStringExtra("riskid");//风险点获取管控措施的id 注意(这里是后台需要的是id,而不是我们需要显示的值)
                    // A new risk point blanks the earlier measure text; riskBeanArrayList is kept
                    // as is.
                    riskmesage = "";
                    tvType.setText(riskmesage);
                    //清空之前选择的管控措施
                    break;
                case 222:
                    StringBuilder builder = new StringBuilder();
                    riskBeanArrayList = data.getParcelableArrayListExtra("data");
                    // Joins each measure's content with a trailing semicolon, e.g. contents A and
                    // B give "A;B;"; an empty list gives an empty string.
                    for (int i = 0; i < riskBeanArrayList.size(); i++) {
                        builder.append(riskBeanArrayList.get(i).getRiskContent() + ";");
                    }
                    riskmesage = builder.toString();
                    tvType.setText(riskmesage);
                    break;
                default:
                    break;
            }
        }
    }
}
