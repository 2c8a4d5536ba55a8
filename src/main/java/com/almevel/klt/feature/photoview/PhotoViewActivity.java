/*
 * Shows a swipeable image preview. handlerIntent fills list from the bundle according to flag, and
 * initUiAndListener then builds the pager over that same list. flag must therefore be set before
 * initUiAndListener runs, or flag.equals throws. In "repetition" mode a delete button removes the
 * current photo and records its id in returnlist. Both lists go back to the caller as the result
 * when the user leaves.
 */
package com.almevel.klt.feature.photoview;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import butterknife.Bind;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.base.BasePresenter;
import com.almevel.klt.widget.XViewPager;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.ArrayList;

/**
 * 图片预览
 */
public class PhotoViewActivity extends BaseActivity {
    @Bind(R.id.viewPager)
    XViewPager viewPager;
    ImageViewPagerAdapter adapter;
    /**
     * The adapter holds this same instance, so removing an entry here removes its page once
     * notifyDataSetChanged runs.
     */
    private ArrayList<String> list=new ArrayList<>();
    int currentitem;
    private ArrayList<String> idlist = new ArrayList<>();
    /**
     * Ids of the photos deleted during this session, returned to the caller.
     */
    private ArrayList<String> returnlist = new ArrayList<>();

    /**
     * Overwritten in handlerIntent. Bundle.getInt gives 0 when "position" is absent.
     */
    int position = 1;
    String flag;

    @Override
    public void initUiAndListener() {
        if (flag.equals("repetition")){
            getTitleBar().setSimpleMode("图片预览", new ActionItem(R.drawable.delete, v -> {
                showDeleteDialog();
            }));
            getTitleBar().setLeftOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("list",list);
                intent.putStringArrayListExtra("returnlist",returnlist);
                setResult(RESULT_OK, intent);
                finish();
            });
        }else {
            getTitleBar().setSimpleMode("图片预览");
            getTitleBar().setLeftOnClickListener(v -> {finish();
            });
        }

        adapter = new ImageViewPagerAdapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        list.clear();
        position = bundle.getInt("position");
        flag = bundle.getString("flag");
        // "penalty" carries a single url string. "repetition" carries a url list plus a parallel
        // idlist. Any other flag carries only the url list.
        if (flag.equals("penalty")){
            list.add(bundle.getString("url"));
        }else if (flag.equals("repetition")){
            list.addAll(bundle.getStringArrayList("url"));
            idlist.addAll(bundle.getStringArrayList("idlist"));
        }else {
            list.addAll(bundle.getStringArrayList("url"));
        }
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_photoview;
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isOnGestureBack(MotionEvent event) {
        return false;
    }

    private void showDeleteDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(PhotoViewActivity.this, null, "要删除这张照片吗？", getString(R.string.ok), getString(R.string.cancel), true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                currentitem= viewPager.getCurrentItem();
                // idlist may be shorter than list, so an id moves to returnlist only when one
                // exists at this index. For example, with 3 urls and 2 ids, deleting the third
                // page removes only its url.
                if (idlist.size()>currentitem) {
                    returnlist.add(idlist.get(currentitem));
                    idlist.remove(currentitem);
                }
                calculate();
            }
        }).show();
    }

    private void calculate() {
        list.remove(currentitem);
        // A non-empty list redraws the pages. Removing the last photo leaves through
        // onBackPressed, which returns the now-empty list.
        if (list.size()>0){
            adapter.notifyDataSetChanged();
        }else {
           onBackPressed();
        }

    }
    @Override
    public void onBackPressed() {
        // Both lists are returned with RESULT_OK whether or not anything was deleted.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("list",list);
        intent.putStringArrayListExtra("returnlist",returnlist);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }
}
