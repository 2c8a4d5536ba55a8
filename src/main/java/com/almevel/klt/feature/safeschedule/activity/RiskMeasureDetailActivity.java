/*
 * Shows one risk point and its control measures, both read from intent extras in handlerIntent.
 * The semicolon-separated measure string is turned into a numbered list in initUiAndListener, and
 * the screen uses no presenter.
 */
package com.almevel.klt.feature.safeschedule.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class RiskMeasureDetailActivity extends BaseActivity {
    @Bind(R.id.tv_riskpoint)
    TextView tvRiskpoint;
    @Bind(R.id.tv_measure)
    TextView tvMeasure;
    private String risk, riskmesure;

    private ArrayList<String> imageBeanList = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_riskmeasuredetail;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode(getString(R.string.riskpoint));
        getTitleBar().setLeftOnClickListener(v -> finish());
        tvRiskpoint.setText(risk);
        // When no measures were passed, tvMeasure keeps whatever text the layout gives it.
        if(StringUtil.isNotEmpty(riskmesure)){
            // Spaces are removed everywhere, even inside a measure, so "a; b c" becomes "a;bc" and
            // then prints as "1.a", a blank line, "2.bc", and a blank line.
            String measure = riskmesure.replace(" ", "");
            // String.split drops trailing empty strings, so a final ";" adds no item, but ";;" in
            // the middle gives an empty numbered entry.
            imageBeanList.addAll(Arrays.asList(measure.split(";")));
            StringBuilder htlMeasure = new StringBuilder();
            for (int i = 0; i < imageBeanList.size(); i++) {
                htlMeasure.append((i + 1) + "." + imageBeanList.get(i));
                htlMeasure.append("\n");
                htlMeasure.append("\n");
            }
            tvMeasure.setText(htlMeasure.toString());
        }

    }

    @Override
    public void handlerIntent(Bundle bundle) {
        risk = bundle.getString("risk");
        riskmesure = bundle.getString("riskmesure");
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // The screen only displays extras, so it has no presenter.
        return null;
    }


}
