/*
 * Shows a ModuleFragment under the title "模块", with no presenter. The fragment is added into
 * rl_root with tag "f1" only when no fragment with that tag already exists, so a fragment restored
 * after recreation is not added a second time.
 */
package com.almevel.klt.feature.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.main.fragment.ModuleFragment;

public class ModuleActivity extends BaseActivity
{
    @Nullable
    @Override
    protected BasePresenter createPresenter()
    {
        return null;
    }

    @Override
    public int initContentView()
    {
        return R.layout.activity_module;
    }

    @Override
    public void initUiAndListener()
    {
        getTitleBar().setSimpleMode("模块");
        // This fragment is built on every call but only attached when the tag lookup finds
        // nothing.
        ModuleFragment moduleFragment = new ModuleFragment();
        if (getSupportFragmentManager().findFragmentByTag("f1") == null)
        {
            getSupportFragmentManager().beginTransaction().add(R.id.rl_root, moduleFragment, "f1").commit();
        }
    }

    @Override
    public void handlerIntent(Bundle bundle)
    {

    }
}
