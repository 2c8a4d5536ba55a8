/*
 * Shows a header with two tabs above a two-page pager holding Myselfsharefragment (page 0) and
 * Workmatesharefragment (page 1). getInstance stores the start page, handlerIntent reads it back,
 * and initUIAndListener builds the pages, selects that start page and wires the header taps,
 * page-change callback and bus listener. Every page change runs setHeadView to recolor the header
 * and passes a mode value to the host DocumentmanagementActivity through setBatch. A
 * DocumentReadEvent on the shared RxBus shows or hides the ivRead indicator.
 */
package com.almevel.klt.feature.document.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseFragment;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.data.bean.event.DocumentReadEvent;
import com.almevel.klt.feature.document.activity.DocumentmanagementActivity;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.VPFragmentAdapter;
import com.almevel.klt.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Sharelistfragment extends BaseFragment {
    @Bind(R.id.viewpager)
    XViewPager viewPager;

    @Bind(R.id.iv_myshare)
    ImageView ivMyshare;
    @Bind(R.id.iv_othershare)
    ImageView ivOthershare;
    @Bind(R.id.tv_myshare)
    TextView tvMyshare;
    @Bind(R.id.tv_othershare)
    TextView tvOthershare;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Start page index, read from the arguments in handlerIntent; it stays 0 if nothing sets it.
     */
    private int preposition ;

    /**
     * Stores position under the "position" key that handlerIntent reads back, so getInstance(1)
     * opens on the second page.
     */
    public static Sharelistfragment getInstance (int position){
        Sharelistfragment sharelistfragment = new Sharelistfragment() ;
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        sharelistfragment.setArguments(bundle);
        return sharelistfragment ;
    }



    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; this screen only switches between its child pages.
        return null;
    }

    @Bind(R.id.myshare)
    LinearLayout myshare;
    @Bind(R.id.othershare)
    LinearLayout othershare;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.iv_read)
    ImageView ivRead;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sharelist,container,false);
    }

    @Override
    public void initUIAndListener(View view) {
        fragmentList.add(new Myselfsharefragment());
        fragmentList.add(new Workmatesharefragment());
        // Setting the limit to the page count (2) keeps both child fragments alive while the other
        // page is shown, so switching back does not recreate them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new VPFragmentAdapter(getChildFragmentManager(), fragmentList));
        setHeadView(preposition);
        // With swiping off, pages change only through the header taps below or through code
        // calling setCurrentItem, for example via getViewPager.
        viewPager.setEnableScroll(false);//是否可以进行滑动
        // throttleFirst passes the first tap and drops further taps within the next second, so a
        // burst of taps causes a single page switch.
        bindSubscription(RxView.clicks(myshare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    viewPager.setCurrentItem(0);
                }));
        bindSubscription(RxView.clicks(othershare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    viewPager.setCurrentItem(1);
                }));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setHeadView(position);
                // The host must be a DocumentmanagementActivity or these casts throw
                // ClassCastException. Page 0 passes 0, and any other page passes 4.
                if(position==0) {
                    ((DocumentmanagementActivity)getActivity()).setBatch(0);
                }else{
                    ((DocumentmanagementActivity)getActivity()).setBatch(4);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // compose(bindToLifecycle()) ties this subscription to the fragment's lifecycle. Events of
        // any type other than DocumentReadEvent are ignored.
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(bindToLifecycle()).subscribe(o -> {
            if(o instanceof DocumentReadEvent){
                // An isAllRead of "1" hides the indicator, and any other value shows it. INVISIBLE
                // rather than GONE keeps its space, so the header does not shift when it toggles.
                if(((DocumentReadEvent)o).getIsAllRead().equals("1")){
                    ivRead.setVisibility(View.INVISIBLE);
                }else {
                    ivRead.setVisibility(View.VISIBLE);
                }
            }
        }));
    }
    /**
     * 头部颜色设置
     *
     * @param position
     */
    private void setHeadView(int position) {
        // Selecting the page here lets one method serve both the first selection from preposition
        // and later page changes; when called from onPageSelected, it re-selects the page that is
        // already current.
        viewPager.setCurrentItem(position);
        // Position 0 highlights the my-share tab, and any other value highlights the other tab.
        // For example, preposition 1 gives ivOthershare its _sel icon and tvOthershare the
        // title_008ff3 color, while the my-share tab gets its _nor icon and the 666666 color.
        if (position == 0) {
            ivMyshare.setImageDrawable(getResources().getDrawable(R.drawable.document_btn_myshare_sel));
            ivOthershare.setImageDrawable(getResources().getDrawable(R.drawable.document_btn_othershare_nor));
            tvMyshare.setTextColor(getResources().getColor(R.color.title_008ff3));
            tvOthershare.setTextColor(getResources().getColor(R.color.color_black_666666));
        } else {
            ivMyshare.setImageDrawable(getResources().getDrawable(R.drawable.document_btn_myshare_nor));
            ivOthershare.setImageDrawable(getResources().getDrawable(R.drawable.document_btn_othershare_sel));
            tvMyshare.setTextColor(getResources().getColor(R.color.color_black_666666));
            tvOthershare.setTextColor(getResources().getColor(R.color.title_008ff3));
        }
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // getInt returns 0 when the key is missing, so a fragment created without getInstance
        // opens on page 0.
        preposition= bundle.getInt("position");
    }

    /**
     * Exposes the pager so outside code can read or change the current page, which matters because
     * swiping is disabled.
     */
    public XViewPager getViewPager(){
        return viewPager;
    }
}
