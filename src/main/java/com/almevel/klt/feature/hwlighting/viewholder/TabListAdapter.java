/*
 * Lists control groups by name, one row each, and passes a tapped row's LoopControlListBean to the
 * Callback given at construction. Each holder keeps a reference to its adapter, so the click
 * handler can reach that callback. Taps are throttled: only the first in any one-second window is
 * passed on. The list is held by reference, so changes to it appear only after the owner notifies
 * the adapter.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.feature.hwlighting.bean.LoopControlListBean;
import com.almevel.klt.util.ObjUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class TabListAdapter extends RecyclerView.Adapter<TabListAdapter.TabListViewHolder> {

    /**
     * Read through the holder's adapter reference on every tap, so it must be non-null before the
     * first click.
     */
    private Callback callback;
    private List<LoopControlListBean> mDataList;

    public TabListAdapter(List<LoopControlListBean> dataList, Callback callback) {
        this.mDataList = dataList;
        this.callback = callback;

    }

    @Override
    public TabListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_list, parent, false);
        return new TabListViewHolder(view,this);
    }

    @Override
    public void onBindViewHolder(final TabListViewHolder holder, int position) {
        holder.initContent(mDataList.get(position));
    }
    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null; it is used here and in
        // onBindViewHolder without a check.
        return mDataList.size();
    }

    public interface Callback {

        void onItemClick(LoopControlListBean dataBean);
    }

    /**
     * As a static nested class it has no implicit link to the adapter; the explicit adapter field
     * is its only route to the callback.
     */
    public static class TabListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        private TabListAdapter adapter;

        public TabListViewHolder(View itemView,TabListAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        private void initContent(final LoopControlListBean dataBean) {
            // When this check fails, the row keeps whatever text it had before and gets no new
            // click subscription.
            if (ObjUtil.isNotEmpty(dataBean)) {
                tvName.setText(dataBean.getControlGroupName());

                // throttleFirst lets the first click through and drops further clicks for one
                // second, so a double tap reports once. The reported bean is the one captured at
                // bind time.
                RxView.clicks(itemView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                adapter.callback.onItemClick(dataBean);
                            }
                        });
            }

        }
    }
}
