/*
 * A bottom-anchored list dialog that shows each entry of a string array as a row and forwards row
 * clicks to the caller's listener. The data-taking constructors store the arguments and then call
 * initView, which inflates the layout, attaches the shared adapter and sizes the window. The type
 * value is read in two places: in initView to size the list, and in the adapter's getView to pick
 * how each row is laid out. Entries from the optional description array are matched to rows by
 * index.
 */
package com.almevel.klt.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.util.StringUtil;

/**
 * 自定义ListView弹窗
 */
public class MultiSelectDialog extends Dialog {
    private Context     context;        //上下文
    ListView            listView;       //弹窗上的listView
    TextView            tvTitle;        //弹窗上的标题
    private String[]    location;       //列表上显示的值
    private String[]    locationDesc;   //地址显示的描述
    private String      title;          //标题
    /**
     * Defaults to 0, which is FORMAT_ATTENDANCE_LOCATION, so every constructor that takes no type
     * renders rows in the attendance-location style and shows descriptions when locationDesc is
     * present.
     */
    private int         type              = 0;              //会对不同的类型有不同的响应

    //定义不同的类型
    public static final int FORMAT_ATTENDANCE_LOCATION  = 0;      //考勤预设位置功能
    public static final int FORMAT_VEHICLE_ALARM        = 1;      //实时位置，车辆报警处理
    public static final int FORMAT_VEHICLE_WARP         = 2;      //历史轨迹
    public static final int FORMAT_HOMEPAGE             = 3;      //首页功能


    private int     currentPosition;            //当前位置
    //点击事件
    private AdapterView.OnItemClickListener onItemClickListener;
    private boolean isNeedBingGo;

    /**
     * 构造方法
     * @param context       上下文
     */
    public MultiSelectDialog(@NonNull Context context) {
        // These three constructors only pass through to Dialog and never call initView, so no list
        // or content view is built and context stays null.
        super(context);
    }

    public MultiSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds the dialog at once. data must be non-null because getCount reads its length. The
     * listener receives the row position, and getItem returns that position rather than the
     * string, so callers index their own array.
     */
    public MultiSelectDialog(Context context, String title, String[] data, AdapterView.OnItemClickListener listener) {
        super(context, R.style.transdialog);
        this.context                = context;
        this.location               = data;
        this.title                  = title;
        this.onItemClickListener    = listener;

        initView();
    }

    /**
     * type selects the row style in getView and, for FORMAT_HOMEPAGE, lets the list height wrap
     * its rows.
     */
    public MultiSelectDialog(Context context, String title, String[] data, AdapterView.OnItemClickListener listener, int type) {
        super(context, R.style.transdialog);
        this.context                = context;
        this.location               = data;
        this.title                  = title;
        this.onItemClickListener    = listener;
        this.type                   = type;

        initView();
    }

    protected MultiSelectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * title stays null, so the title view is hidden; isNeedBingGo is only stored.
     */
    public MultiSelectDialog(Context context, boolean isNeedBingGo, String[] data, AdapterView.OnItemClickListener listener) {
        super(context, R.style.transdialog);
        this.context = context;
        this.location = data;
        this.onItemClickListener = listener;
        this.isNeedBingGo = isNeedBingGo;

        initView();
    }

    /**
     * 显示有描述的文字
     * @param context           上下文
     * @param data              列表数据
     * @param locationDesc      描述数据
     * @param listener          监听
     */
    public MultiSelectDialog(Context context, String[] data, String[] locationDesc, AdapterView.OnItemClickListener listener) {
        // locationDesc may be null or shorter than data, since getView checks the index before
        // reading it.
        super(context, R.style.transdialog);
        this.context        = context;
        this.location       = data;
        this.locationDesc   = locationDesc;
        this.onItemClickListener = listener;

        initView();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        View                view;
        view                        = LayoutInflater.from(context).inflate(R.layout.dialog_multi_select, null);
        listView                    = (ListView) view.findViewById(R.id.listview);
        tvTitle                     = (TextView) view.findViewById(R.id.tv_title);

        // The adapter field initializer has already run before the constructor body, so adapter is
        // non-null when initView is called from a constructor.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        // GONE removes the title's space entirely when there is no title text.
        if (StringUtil.isNotEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if(type == FORMAT_HOMEPAGE) {
            // The cast requires the list's parent in dialog_multi_select to be a RelativeLayout.
            // WRAP_CONTENT lets the list shrink to fit its rows.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            listView.setLayoutParams(layoutParams);
            listView.invalidate();
        }

        setContentView(view);
        Window      window = getWindow();
        // Bottom gravity, full-width match-parent sizing and zero decor padding make the dialog
        // sit flush along the screen's bottom edge. The attributes are applied after
        // setContentView has attached the view.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams  params = window.getAttributes();
        params.width    = WindowManager.LayoutParams.MATCH_PARENT;
        params.height   = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }


    /**
     * Shows one row per entry in location; positions run from 0 to location.length - 1.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return location.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View                    view;
            // A fresh row is inflated on each call and convertView is not used. Passing parent
            // with attach set to false gives the row the parent's layout params without adding it
            // to the parent.
            view                    = LayoutInflater.from(context).inflate(R.layout.list_item_dialog_muliti_select, parent, false);

            // The single text is centred in the row, and INVISIBLE keeps the description's space,
            // unlike GONE. For example, an alarm row "A" shows only "A", centred.
            if(type == FORMAT_VEHICLE_ALARM) {
                TextView            tv_location;
                TextView            tv_locationDesc;
                RelativeLayout.LayoutParams layoutParams;

                tv_location         = (TextView) view.findViewById(R.id.tv_location);
                tv_locationDesc     = (TextView) view.findViewById(R.id.tv_locationDesc);
                layoutParams        = (RelativeLayout.LayoutParams) tv_location.getLayoutParams();

                tv_location.setText(location[position]);

                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                tv_location.setLayoutParams(layoutParams);
                tv_locationDesc.setVisibility(View.INVISIBLE);
            } else if(type == FORMAT_ATTENDANCE_LOCATION) {
                TextView            tv_location;
                TextView            tv_locationDesc;

                tv_location         = (TextView) view.findViewById(R.id.tv_location);
                tv_locationDesc     = (TextView) view.findViewById(R.id.tv_locationDesc);

                tv_location.setText(location[position]);
                // 没有描述数据时不设置描述
                if (locationDesc != null && position < locationDesc.length) {
                    tv_locationDesc.setText(locationDesc[position]);
                }
            }  else if(type == FORMAT_VEHICLE_WARP) {
                TextView            tv_location;
                TextView            tv_locationDesc;
                RelativeLayout.LayoutParams listViewLP;
                // Sets the list height to wrap its rows each time a row is bound, which matches
                // what initView does for FORMAT_HOMEPAGE.
                listViewLP          = (RelativeLayout.LayoutParams) listView.getLayoutParams();

                listViewLP.height   = RelativeLayout.LayoutParams.WRAP_CONTENT;
                listView.setLayoutParams(listViewLP);

                RelativeLayout.LayoutParams layoutParams;
                tv_location         = (TextView) view.findViewById(R.id.tv_location);
                tv_locationDesc     = (TextView) view.findViewById(R.id.tv_locationDesc);
                layoutParams        = (RelativeLayout.LayoutParams) tv_location.getLayoutParams();

                tv_location.setText(location[position]);

                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                tv_location.setLayoutParams(layoutParams);
                tv_locationDesc.setVisibility(View.INVISIBLE);
            }  else if(type == FORMAT_HOMEPAGE) {
                TextView            tv_location;

                // Only the main text is set, and the description view keeps whatever the row
                // layout gives it.
                tv_location         = (TextView) view.findViewById(R.id.tv_location);

                tv_location.setText(location[position]);
            }

            // If type is outside 0 to 3, the row is returned with no text set.
            return view;
        }
    };
}
