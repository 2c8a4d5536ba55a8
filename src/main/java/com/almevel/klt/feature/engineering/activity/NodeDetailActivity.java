/*
 * Shows a task's nodes as pages of a pager, one NodeFragment per node, opening on the position
 * chosen in the node list. handlerIntent copies the position, the node list and the title out of
 * the launch bundle. initUiAndListener then builds the pages from that list, so it must run
 * afterwards or the pager has no pages.
 */
package com.almevel.klt.feature.engineering.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.feature.engineering.bean.NodelistBean;
import com.almevel.klt.feature.engineering.fragment.NodeFragment;
import com.almevel.klt.widget.VPFragmentAdapter;
import com.almevel.klt.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class NodeDetailActivity extends BaseActivity {
    @Bind(R.id.viewpager)
    XViewPager viewPager;
    private List<Fragment> fragmentList;
    private int current;
    private ArrayList<NodelistBean> nodelist = new ArrayList<>();
    @Override
    public void initUiAndListener() {

        fragmentList = new ArrayList<>();
        for (int i = 0; i < nodelist.size(); i++) {
            // Each page receives its own index, the total page count and the whole node list.
            fragmentList.add(NodeFragment.newInstance(i,nodelist.size(),nodelist));
        }

        viewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setCurrentItem(current);

        viewPager.setEnableScroll(false);

        getTitleBar().setLeftOnClickListener(v -> finish());

    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter because this screen only displays the nodes it was handed.
        return null;
    }
    @Override
    public int initContentView() {
        return R.layout.activity_nodedetail;
    }


    @Override
    public void handlerIntent(Bundle bundle) {
        current = bundle.getInt("position");
        nodelist.clear();
        // The bundle must carry a "list" entry, because addAll throws on a null collection.
        nodelist.addAll(bundle.getParcelableArrayList("list"));
        getTitleBar().setSimpleMode(bundle.getString("title"));

    }

    /**
     * Exposes the pager to code outside the activity.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }
}
