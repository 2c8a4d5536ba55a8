/*
 * Shows a screen titled "参数设置" whose content is a single TabListFragment placed inside rl_root.
 * Setup first adds that child and then sets the title bar to its simple mode.
 */
package com.almevel.klt.feature.hwlighting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.feature.hwlighting.presenter.MonitoringPresenter;

import java.util.List;

public class SettingFragment extends BaseFragment {

    private List<Fragment> fragments;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void initUIAndListener(View view) {

        //初始化视图
        initViews();
    }

    /**
     * 初始化View视图
     */
    private void initViews() {

        //初始化子fragment
        initFragments();

        //设置标题栏的样式
        getTitleBar().setSimpleMode("参数设置");
    }

    /**
     * 加载第一的子fragment
     */
    private void initFragments() {
        // This uses the child manager. A TabListFragment tagged "f1" is added only once.
        FragmentManager fm = getChildFragmentManager();
        // After the fragment is recreated, the child manager brings back the earlier child under
        // the same tag, so returning here keeps a second copy from stacking in rl_root.
        if (fm.findFragmentByTag("f1") != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        Fragment guidenceFrag = new TabListFragment();
        ft.add(R.id.rl_root, guidenceFrag, "f1");
        // commit schedules the add rather than running it at once, so the child is not attached
        // when this method returns.
        ft.commit();

    }

	@Nullable
	@Override
	protected MonitoringPresenter createPresenter() {
		// Returns no presenter; this screen makes no requests of its own.
		return null;
	}

	/**
	 * The bundle is ignored.
	 */
	@Override
	public void handlerIntent(Bundle bundle) {
		
	}

}
