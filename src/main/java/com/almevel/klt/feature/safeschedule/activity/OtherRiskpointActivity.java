/*
 * Screen for typing a new risk point as free text and returning it. handlerIntent reads the title
 * and any prefilled content. initUiAndListener puts that title on the bar, so it shows only if
 * handlerIntent ran first. Submit returns the edited text under "data" with RESULT_OK, and the
 * back button finishes without a result.
 */
package com.almevel.klt.feature.safeschedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.titlebar.ActionItem;

/**
 * 新增风险点
 */
public class OtherRiskpointActivity extends BaseActivity {
    @Bind(R.id.et_describe)
    FJEditTextCount etDescribe;

    private String title;
    private String content;

    @Override
    public void initUiAndListener() {
        Logger.e("我添加了风险点及管控措施");
        // The multi-line flag lets the description span several lines while input stays plain
        // text.
        etDescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        getTitleBar().setLeftOnClickListener(v -> {
            finish();

        });
        getTitleBar().setSimpleMode(title, new ActionItem(getString(R.string.submit), v -> {
            // Rejects only when both the prefilled content and the current text are empty; if
            // content was prefilled and the user cleared the box, an empty string is still
            // returned.
            if (StringUtil.isEmpty(content) && StringUtil.isEmpty(etDescribe.getText())) {
                ToastUtils.showShort(this, "内容不能为空");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("data", etDescribe.getText());
            setResult(RESULT_OK, intent);
            finish();

        }));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_addriskpoint;
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        title = bundle.getString("title");
        content = bundle.getString("content");
        if (StringUtil.isNotEmpty(content)) {
            etDescribe.setText(content);
        }
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
