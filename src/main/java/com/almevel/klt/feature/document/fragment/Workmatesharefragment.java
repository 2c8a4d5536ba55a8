/*
 * Shows a paged list of documents shared with the current user and lets a tap on an item start a
 * download through SharelistPresenter. A load starts from recycler.setRefreshing, which is called
 * on setup, when the page becomes visible and on each ShareDocumentEvent from RxBus. onRefresh
 * then asks the presenter for the current page. The presenter answers through showSuccess or
 * showError. These parse the "shareFiles" array into mDataList, switch load-more on or off by page
 * size and broadcast the "readAll" value. The page counter and mDataList are shared by all of
 * these callbacks, and action 1 (refresh) versus action 2 (load more) decides whether the list is
 * replaced or extended.
 */
package com.almevel.klt.feature.document.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListFragment;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.DocumentReadEvent;
import com.almevel.klt.data.bean.event.ShareDocumentEvent;
import com.almevel.klt.feature.document.SharelistContract;
import com.almevel.klt.feature.document.adapter.SharelistViewholder;
import com.almevel.klt.feature.document.bean.DocumentBean;
import com.almevel.klt.feature.document.presenter.SharelistPresenter;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class Workmatesharefragment extends BaseListFragment<DocumentBean,SharelistPresenter> implements SharelistContract.IView {
    /**
     * Set only in inflateView; setUserVisibleHint checks it because the hint can arrive before the
     * view and recycler exist.
     */
    private boolean isViewCreated;
    /**
     * Next page to request: reset to 1 on refresh and post-incremented on each request. A refresh
     * asks for page 1 and leaves 2, so the following load-more asks for page 2.
     */
    private int page=1;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    /**
     * Created in initUIAndListener, so the view must be set up before showSuccess parses items
     * with it.
     */
    private Gson mGson;
    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workmateshare, container, false);
        isViewCreated = true;
        return view;
    }

    @Nullable
    @Override
    protected SharelistPresenter createPresenter() {
        return new SharelistPresenter(getActivity());
    }

    @Override
    public void initUIAndListener(View view) {
        super.initUIAndListener(view);
        mGson = new Gson();
        recycler.setRefreshing();
        // The bus carries any object, so the instanceof check keeps only ShareDocumentEvent. This
        // fragment itself sends that event from downloadSuccess, so a finished download makes the
        // list refresh. bindToLifecycle ends the subscription with the fragment.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(this.<Object>bindToLifecycle()).subscribe(new Action1<Object>() {

                    @Override
                    public void call(Object rxBusBaseMessage) {
                        if (rxBusBaseMessage instanceof ShareDocumentEvent) {
                            recycler.setRefreshing();
                        }
                    }
                })
        );
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mydocumentlist, parent, false);
        SharelistViewholder shareviewholder = new SharelistViewholder(view, mDataList,getActivity());
        shareviewholder.setOnItemClickListener(new SharelistViewholder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showProgressDialog("文件下载中...");
                // The position indexes mDataList at click time. The dialog shown above stays up
                // until the presenter calls downloadSuccess or downloadError. The call passes the
                // document id, sharer id, current user id, file URL and original name.
                getPresenter().changefileread(mDataList.get(position).getId(),mDataList.get(position).getShareUserId(),UserInfoCache.getMyUserInfo().getId(), mDataList.get(position).getFileUrl(),mDataList.get(position).getFileOriginalName());

            }
        });
        return shareviewholder;
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {//当获取的的数据为空时，为其赋值为新的集合，便于之后的添加集合的操作
            mDataList = new ArrayList<>();
        }
        // Only a refresh (action 1) restarts paging; any other action continues from the stored
        // counter.
        if (action == 1) {
            page = 1;
        }
        showProgressDialog();

        // Without a cached user no request is sent; the user is told the login expired and is
        // logged out.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            UserInfo myUserInfo = UserInfoCache.getMyUserInfo();
            // page++ passes the current value and advances the counter before any response
            // arrives.
            getPresenter().getMydocumentlist(myUserInfo.getId(), "2", page++, action);
        } else {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(getActivity(), false);
        }
    }

    @Override
    public void cancelSuccess(String s, int action) {

    }

    @Override
    public void showError(String msg, int action) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // On a failed refresh the old items are dropped so stale data is not shown under the error
        // toast.
        if (action == 1) {

            mDataList.clear();
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(getActivity(), msg);
        }
        // A load-more error is treated as the end of the data: paging is switched off and the "all
        // data loaded" toast is shown instead of the message.
        if (action == 2) {
            recycler.enableLoadMore(false);
            ToastUtils.showShort(getActivity(), "全部数据请求完成...");
        }
        // The empty view follows the list as it stands after the branches above, so a failed
        // load-more keeps showing earlier items.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            isShowEmptyView(true);
        }
    }

    @Override
    public void showSuccess(String response, int action) {
        Logger.e("分享列表==" + response);
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // The empty view is hidden up front and is re-checked only in the blank-response branch
        // below.
        isShowEmptyView(false);


        // Clearing only on refresh makes page 1 replace the list while later pages append to it.
        if (action == 1) {
            mDataList.clear();
        }
        if (StringUtil.isNotEmptyResponse(response)) {
            try {
                JSONObject object = new JSONObject(response.toString());
                JSONArray jsonArray = object.getJSONArray("shareFiles");
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    DocumentBean DocumentBean = mGson.fromJson(jsonObject.toString(), DocumentBean.class);
                    mDataList.add(DocumentBean);
                }
                // a full page of 20 items means more may follow
                if (jsonArray.length() == 0 || jsonArray.length() < 20) {
                    // For example, 20 items keep load-more enabled, while 7 or 0 items disable it,
                    // and a load-more that comes back short also shows the completion toast.
                    recycler.enableLoadMore(false);
                    if (action == 2) {
                        ToastUtils.showShort(getActivity(), "全部数据请求完成...");
                    }
                } else {
                    recycler.enableLoadMore(true);

                }
                // getString throws JSONException when "readAll" is missing, which jumps to the
                // catch before notifyDataSetChanged, after the items were already added.
                String readAll = object.getString("readAll");
                // Other RxBus subscribers receive the read-all value carried in this list
                // response.
                RxBusUtil.getInstance().send(new DocumentReadEvent(readAll));


                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // Parse failures reuse showError with the same action, so a refresh clears the
                // list and a load-more ends paging.
                showError("解析错误", action);
                e.printStackTrace();
            }
        } else {
            // A blank response leaves paging as it was and only decides whether the empty view
            // shows.
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                isShowEmptyView(true);
            }

        }
    }

    @Override
    public void downloadError(String s) {
        hideProgressDialog();
        // The inline progress layout is hidden on failure along with the dialog.
        layoutProgress.setVisibility(View.GONE);
        ToastUtils.showShort(getActivity(), s);
    }

    @Override
    public void downProgerss(float progerss) {
        // Progress is only logged; tvProgress is not updated from here.
        Logger.e("下载文件progress"+progerss);

    }

    @Override
    public void downloadSuccess() {
        hideProgressDialog();
        // Besides any other subscribers, this fragment's own bus subscription receives this event
        // and refreshes the list.
        RxBusUtil.getInstance().send(new ShareDocumentEvent());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            recycler.setRefreshing();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible when its activity is created, since no later
        // visibility change may arrive to start the load.
        if (getUserVisibleHint()) {
            recycler.setRefreshing();
        }
    }

    /**
     * 判断该文件是否存在
     *
     * @param mFileName
     * @return
     */
    public boolean isExist(String mFileName) {
        // The path is a plain concatenation, so mFileName must be a bare file name. When the file
        // exists it is opened as a side effect before returning true.
        String fileUrlPath = ConstansUrl.DOWNLOADPATH + mFileName;
        File file = new File(fileUrlPath);//下载文件保存的路径
        if (file.exists()) {//文件存在，直接打开
            FileUtil.openFile(getContext(), file);
            return true;
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks HttpUtils to cancel requests for this activity once the view is gone, so their
        // callbacks stop arriving at this fragment.
        HttpUtils.getInstance().cancel(getActivity());
    }
}
