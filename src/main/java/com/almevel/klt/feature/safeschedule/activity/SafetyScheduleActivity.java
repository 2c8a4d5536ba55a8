/*
 * Collects a safety-progress report (site lead, worker count, risk rows, progress percentage, work
 * description, photos) and submits it through the presenter, or shows an existing report read-only
 * when the "submit" extra is "detail". Risk rows are inflated into layoutRepetition, and each is
 * paired by position with a ViewHolder in viewHolderList; row ids taken from mark link click
 * results back to their rows. Picked photos go through presenter getTime to createFile, which
 * compresses and watermarks them into allfilelist. After a successful submit, showSuccess uploads
 * the files one at a time, uplodSuccess chains the next one by page, and the last upload sends a
 * SchedulerEvent and finishes.
 */
package com.almevel.klt.feature.safeschedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.data.bean.event.SchedulerEvent;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.feature.safeschedule.SafeScheduleContract;
import com.almevel.klt.feature.safeschedule.data.SafetyschedulerBean;
import com.almevel.klt.feature.safeschedule.data.SchedulerRiskBean;
import com.almevel.klt.feature.safeschedule.presenter.SafetySchedulePresenter;
import com.almevel.klt.feature.workticket.adapter.ImageAdapter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.FileUtil;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.PictureUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.talkEdittext.EditTextHasSpeech;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.titlebar.ActionItem;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SafetyScheduleActivity extends BaseActivity<SafetySchedulePresenter> implements SafeScheduleContract.IView {
    @Bind(R.id.tv_projectname)
    TextView tvProjectname;
    @Bind(R.id.layout_construction)
    LinearLayout layoutConstruction;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.layout_date)
    LinearLayout layoutDate;
    @Bind(R.id.tv_organization)
    TextView tvOrganization;
    @Bind(R.id.layout_organization)
    LinearLayout layoutOrganization;
    @Bind(R.id.tv_construction)
    TextView tvConstruction;
    @Bind(R.id.layout_officer)
    LinearLayout layoutOfficer;
    @Bind(R.id.et_fuzeren)
    EditTextHasSpeech etFuzeren;
    @Bind(R.id.et_worknum)
    EditText etWorknum;
    @Bind(R.id.et_progress)
    EditText etProgress;
    @Bind(R.id.tv_problemdescribe)
    TextView tvProblemdescribe;
    @Bind(R.id.et_describe)
    FJEditTextCount etDescribe;
    @Bind(R.id.layout_describe)
    LinearLayout layoutDescribe;
    @Bind(R.id.image_recyclerview)
    WrapRecyclerView imageRecyclerview;
    @Bind(R.id.layout_uploadfile)
    LinearLayout layoutUploadfile;
    @Bind(R.id.button_submit)
    Button buttonSubmit;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @Bind(R.id.button_file)
    ImageView buttonFile;
    @Bind(R.id.layout_repetition)
    LinearLayout layoutRepetition;
    @Bind(R.id.layout_addrisk)
    LinearLayout layoutAdd;
    private String projectid;
    private String userid;
    /**
     * Set from the "submit" extra in handlerIntent; the value "detail" selects read-only display,
     * and any other value selects editing.
     */
    private String flag;
    UserInfo userInfo;
    /**
     * Raw paths returned by the image picker or preview screen; createFile reads these and
     * compresses them.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Maximum number of photos the picker lets the user select.
     */
    private int photonum = 9;
    /**
     * Compressed files waiting to be uploaded after the record is created, in the order page walks
     * through them.
     */
    private List<File> allfilelist = new ArrayList<>();
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Paths shown as photos: compressed local files in edit mode, or remote URLs split from the
     * record in detail mode; PhotoViewActivity receives this list.
     */
    private ArrayList<String> imageBeanList = new ArrayList<>();
    /**
     * Adapter data for the photo grid: imageBeanList followed, in edit mode, by one trailing "new"
     * placeholder that opens the picker.
     */
    private ArrayList<String> imgageadapterlist = new ArrayList<>();
    /**
     * Index into allfilelist of the file currently being uploaded; it starts at 0, and
     * uplodSuccess advances it.
     */
    private int page = 0;
    SafetyschedulerBean safetyschedulerBean;
    /**
     * Id of the created record, parsed from the submit response and sent with every file upload.
     */
    private String scheduleid;
    private ImageAdapter imageAdapter;
    /**
     * Risk entries of the displayed record, used only in detail mode, where a row's id is also its
     * index here.
     */
    List<SafetyschedulerBean.RiskBean> risklist;
    /**
     * One holder per child of layoutRepetition, in the same order; getRiskMessage, changerisknum
     * and the submit check index it by child position.
     */
    private List<ViewHolder> viewHolderList;
    /**
     * Source of row ids. In edit mode the first row gets 0, and each added row increments first,
     * so later rows get 1, 2, 3…; ids are not reused after a delete. In detail mode rows get 0 to
     * n-1.
     */
    private int mark = 0;
    /**
     * Names of risks already chosen, passed to the chooser screen; a name is added when a choice
     * returns and removed when its row is deleted.
     */
    private ArrayList<String> riskpointlist = new ArrayList<>();
    /**
     * Compression job in progress; while it is still subscribed, submit is refused and a new
     * selection cancels it first.
     */
    private Subscription compressSubscription;
    /**
     * Relies on handlerIntent having already set flag and, in detail mode, safetyschedulerBean,
     * because initRecyclerview reads both.
     */
    @Override
    public void initUiAndListener() {
        userInfo = UserInfoCache.getMyUserInfo();
        userid = userInfo.getId();
        // Tapping the title bar's left action just closes the screen without saving.
        getTitleBar().setLeftOnClickListener(view -> {
            finish();
        });
        etDescribe.setEdittextInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etFuzeren.setEdittextSize(14);
        initRecyclerview();
        // throttleFirst ignores further clicks within one second of the first, so a double tap
        // adds only one row.
        bindSubscription(RxView.clicks(layoutAdd)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Increment before assigning, so a new row never reuses the id 0 given to the
                    // first row in edit mode.
                    mark++;
                    View riskview = View.inflate(SafetyScheduleActivity.this, R.layout.layout_schedulerisk, null);
                    riskview.setId(mark);
                    layoutRepetition.addView(riskview);
                    getViewInstance(riskview);

                }));
        // Submit is throttled the same way to avoid sending the report twice from a double tap.
        bindSubscription(RxView.clicks(buttonSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Photos still being compressed would be missing from allfilelist, so
                    // submitting is blocked until the job has completed or been cancelled.
                    if (compressSubscription != null && !compressSubscription.isUnsubscribed()) {
                        ToastUtils.showShort(this, "图片处理中，请稍候");
                        return;
                    }
                    String fuzeren = etFuzeren.getEdittext().trim();
                    String worknum = etWorknum.getText().toString().trim();
                    // Only the first row's risk is checked as required; empty later rows are
                    // dropped by getRiskMessage instead. Assumes at least one row exists, which
                    // the delete listener preserves.
                    String riskpoint =viewHolderList.get(0).tv_riskpoint.getText().toString().trim();
                    String projectprogress = etProgress.getText().toString().trim();
                    String processdscribe = etDescribe.getText();
                    // confirmsubmit returns true when a check failed and its toast has already
                    // been shown.
                    if (confirmsubmit(fuzeren, worknum,riskpoint,projectprogress, processdscribe))
                        return;
                    String risk= getRiskMessage();
                    showProgressDialog();
                    // The report time is taken at submit time from DateUtils rather than from the
                    // date shown on screen.
                    getPresenter().submit(projectid, DateUtils.getCurrentMin(), tvOrganization.getText().toString(), userInfo.getCompany().getId(),fuzeren, worknum,risk, projectprogress, processdscribe);
                }));
    }
    /**
     * Builds a JSON array with one object per risk row that has a risk chosen, for example
     * [{"risk":"R","securityMeasures":"M"}]; rows with empty risk text are skipped. Returns ""
     * only if JSON building throws.
     */
    private String getRiskMessage(){
        try{
            JSONArray jsonArray=new JSONArray();
            // Walks layout children by position and reads the holder at the same index, which
            // depends on viewHolderList staying parallel to layoutRepetition.
            for(int i=0;i<layoutRepetition.getChildCount();i++){
                JSONObject jsonObject=new JSONObject();
                ViewHolder viewHolder=viewHolderList.get(i);
                if(StringUtil.isEmpty(viewHolder.tv_riskpoint.getText().toString())){
                    continue;
                }
                jsonObject.put("risk",viewHolder.tv_riskpoint.getText().toString().trim());
                jsonObject.put("securityMeasures",viewHolder.tvmessage.getText().toString().trim());
                jsonArray.put(jsonObject);
            }
            return jsonArray.toString();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Creates the holder list and the first, empty risk row for a new report; its id is mark's
     * starting value 0.
     */
    private void initgroupView() {
        viewHolderList=new ArrayList<>();
        View riskview = LayoutInflater.from(this).inflate(R.layout.layout_schedulerisk, null);
        riskview.setId(mark);
        layoutRepetition.addView(riskview);
        getViewInstance(riskview);

    }
    /**
     * Wraps a freshly added row in a ViewHolder and wires it up for the current mode, then
     * renumbers labels and updates the add button. It must be called right after the row is added,
     * so the holder lands at the row's index.
     */
    private void getViewInstance(View riskview){
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.id = riskview.getId();
        viewHolder.tvmessage = (TextView) riskview.findViewById(R.id.tv_message);
        viewHolder.tv_riskpoint = (TextView) riskview.findViewById(R.id.tv_riskpoint);
        viewHolder.tv_riskposition = (TextView) riskview.findViewById(R.id.tv_riskposition);
        viewHolder.layoutChoose = (LinearLayout) riskview.findViewById(R.id.layout_choose);
        viewHolder.layoutdel = (LinearLayout) riskview.findViewById(R.id.layout_del);
        // In detail mode the row id is used as an index into risklist, which holds because
        // setRiskLayout numbers rows 0 to n-1 in list order.
        if (flag.equals("detail")) {
            viewHolder.layoutdel.setVisibility(View.GONE);
            viewHolder.tv_riskpoint.setText(risklist.get(viewHolder.id).getRisk());
            viewHolder.tvmessage.setText(risklist.get(viewHolder.id).getSecurityMeasures());
            // Read-only rows open a detail screen showing the risk and its measures instead of the
            // chooser.
            viewHolder.layoutChoose.setOnClickListener(view -> {
                Intent intent = new Intent(SafetyScheduleActivity.this, RiskMeasureDetailActivity.class);
                intent.putExtra("risk", viewHolder.tv_riskpoint.getText().toString());
                intent.putExtra("riskmesure", viewHolder.tvmessage.getText().toString());
                startActivity(intent);
            });
        } else {
            viewHolder.layoutdel.setVisibility(View.VISIBLE);
            viewHolder.layoutdel.setOnClickListener(riskdelListener);
            viewHolder.layoutChoose.setOnClickListener(riskpointListener);
        }
        // Adding the holder before changerisknum matters, because that loop indexes viewHolderList
        // up to the child count, which already includes this row.
        viewHolderList.add(viewHolder);
        changerisknum();
        judgelistsize();
    }
    /**
     * Labels rows by current position rather than id, so after deleting the second of three rows
     * the remaining two read 风险点1 and 风险点2.
     */
    private void changerisknum(){
        for(int i=0;i<layoutRepetition.getChildCount();i++){
            viewHolderList.get(i).tv_riskposition.setText("风险点" + (i + 1));
        }
    }
    /**
     * Hides the add button in detail mode and once 25 rows exist; below 25 it is shown again.
     */
    private void judgelistsize() {
        if (flag.equals("detail"))
            layoutAdd.setVisibility(View.GONE);
        else {
            if (layoutRepetition.getChildCount() >= 25) {
                layoutAdd.setVisibility(View.GONE);
            } else {
                layoutAdd.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Deletes the tapped row, but never the last remaining one. The delete button's parent is
     * taken as the row root, whose id identifies the holder.
     */
    View.OnClickListener riskdelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (layoutRepetition.getChildCount() > 1) {
                View loaclview = (View) view.getParent();
                for (int i = 0; i < layoutRepetition.getChildCount(); i++) {
                    ViewHolder holder = viewHolderList.get(i);
                    if (loaclview.getId() == holder.id) {
                        // The view and the holder are removed at the same position, which keeps
                        // the two lists parallel.
                        layoutRepetition.removeViewAt(i);
                        viewHolderList.remove(holder);
                        // After a delete the count is below the 25-row limit, so the add button is
                        // shown directly.
                        layoutAdd.setVisibility(View.VISIBLE);
                        // Frees the deleted row's risk name so the chooser offers it again.
                        riskpointlist.remove(holder.tv_riskpoint.getText().toString());
                        break;
                    }
                }
            }else{
                ToastUtils.showShort(SafetyScheduleActivity.this, "至少需要添加一项风险点");
            }
            changerisknum();
        }
    };
    /**
     * Opens the chooser for the tapped row, passing the row id back as "view" so onActivityResult
     * can find the row, plus the already chosen names and the row's current values.
     */
    View.OnClickListener riskpointListener = view -> {
        View loacalview = (View) view.getParent();
        Intent intent = new Intent(SafetyScheduleActivity.this, ChooseRiskpointandMeasureActivity.class);
        intent.putExtra("view", loacalview.getId());
        intent.putStringArrayListExtra("riskpointlist", riskpointlist);
        for (int i = 0; i < viewHolderList.size(); i++) {
            ViewHolder holder = viewHolderList.get(i);
            if (loacalview.getId() == holder.id) {
                intent.putExtra("risk", holder.tv_riskpoint.getText());
                intent.putExtra("measure", holder.tvmessage.getText());
                intent.putParcelableArrayListExtra("list", holder.riskBeanArrayList);
                intent.putExtra("riskid", holder.riskid);
                break;
            }
        }
        startActivityForResult(intent, 222);
    };
    /**
     * Checks fields in order and stops at the first failure with a toast: lead and worker count
     * must be non-empty, the count must parse above 0, a risk must be chosen, the progress must
     * parse to 1–100, and the description must be non-empty. For example, progress "100" passes
     * while "0" and "101" are rejected.
     */
    private boolean confirmsubmit(String fuzeren, String worknum,String riskpoint, String projectprogress, String processdscribe) {
        if (StringUtil.isEmpty(fuzeren)) {
            ToastUtils.showShort(this, "请输入现场负责人");
            return true;
        }
        if (StringUtil.isEmpty(worknum)) {
            ToastUtils.showShort(this, "请输入工作人数");
            return true;
        }
            if (Integer.parseInt(worknum) <= 0) {
                ToastUtils.showShort(this, "工作人数必须大于0");
                return true;
            }
        if (StringUtil.isEmpty(riskpoint)) {
            ToastUtils.showShort(this, "请选择风险点");
            return true;
        }
        if (StringUtil.isEmpty(projectprogress)) {
            ToastUtils.showShort(this, "请输入工程进度百分比");
            return true;
        }
        if (Integer.parseInt(projectprogress) <= 0) {
            ToastUtils.showShort(this, "工程进度百分比必须大于0");
            return true;
        }
        if (Integer.parseInt(projectprogress) > 100) {
            ToastUtils.showShort(this, "工程进度百分比不能大于100");
            return true;
        }
        if (StringUtil.isEmpty(processdscribe)) {
            ToastUtils.showShort(this, "请填写工作内容");
            return true;
        }
        return false;
    }

    /**
     * Reads the launch extras. "detail" fills every field from the passed record and locks them;
     * otherwise it shows today's date and the user's company and creates the first empty row.
     */
    @Override
    public void handlerIntent(Bundle bundle) {
        projectid = bundle.getString("projectid");
        tvProjectname.setText(bundle.getString("projectname"));
        flag = bundle.getString("submit");
        if (flag.equals("detail")) {
            // The download action reads safetyschedulerBean when tapped, so assigning it on the
            // following lines is early enough.
            getTitleBar().setSimpleMode(bundle.getString("localename"), new ActionItem(R.drawable.nav_btn_download_normal, view -> {
                showProgressDialog();
                getPresenter().downloaddetail(safetyschedulerBean.getId());
            }));
            safetyschedulerBean = bundle.getParcelable("scheduler");
            // Shows only the first 16 characters of the creation time, which requires the string
            // to be at least that long.
            tvDate.setText(safetyschedulerBean.getCreateTime().substring(0, 16));
            tvConstruction.setText(safetyschedulerBean.getConstructionUnitId());
            etDescribe.setText(safetyschedulerBean.getWorkInfo());
            etFuzeren.setEdittext(safetyschedulerBean.getPrincipal());
            // Strips leading zeros from the stored worker count, so "007" is shown as "7".
            etWorknum.setText(safetyschedulerBean.getWorkerOfNumber().replaceFirst("^0*", ""));
            etProgress.setText(safetyschedulerBean.getWorkProgress());
            etFuzeren.setChildEnable(false);
            etWorknum.setEnabled(false);
            etDescribe.setNumHide();
            etProgress.setEnabled(false);
            buttonFile.setVisibility(View.GONE);
            buttonSubmit.setVisibility(View.GONE);
            setRiskLayout();
        } else {
            getTitleBar().setSimpleMode(bundle.getString("localename"));
            tvDate.setText(DateUtils.getCurrentDate());
            tvConstruction.setText(UserInfoCache.getMyUserInfo().getCompanyName());
            initgroupView();
        }


    }

    /**
     * Lays the photos out four per row. Detail mode shows the record's comma-separated photo URLs
     * (spaces removed), or hides the section when there are none; edit mode starts with only the
     * "new" placeholder.
     */
    private void initRecyclerview() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        imageRecyclerview.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(this, flag);
        imageRecyclerview.setAdapter(imageAdapter);
        if (flag.equals("detail")) {
            if (StringUtil.isNotEmpty(safetyschedulerBean.getCompanyId())) {
                layoutUploadfile.setVisibility(View.VISIBLE);
                String urlphoto = safetyschedulerBean.getCompanyId().replace(" ", "");
                imageBeanList.addAll(Arrays.asList(urlphoto.split(",")));
                imgageadapterlist.addAll(imageBeanList);
                imageAdapter.refreshData(imgageadapterlist);
            } else {
                layoutUploadfile.setVisibility(View.GONE);
            }
        } else {
            imgageadapterlist.add("new");
            imageAdapter.refreshData(imgageadapterlist);
        }
        // onItemClick opens a full-screen viewer over imageBeanList; onClick handles the edit
        // grid, where the last position is always the placeholder.
        imageAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent photo = new Intent(SafetyScheduleActivity.this, PhotoViewActivity.class);
                photo.putExtra("position", position);
                photo.putExtra("flag", "safetyschedule");
                photo.putStringArrayListExtra("url", imageBeanList);
                startActivity(photo);
            }

            @Override
            public void onClick(View view, int position) {
                // the last item is the "add picture" placeholder
                if (position == imgageadapterlist.size() - 1)
                    chosepicture();
                else {
                    // Other positions open the picker's preview screen on the current selection;
                    // deletions come back with result code 1005.
                    Intent intent = new Intent(SafetyScheduleActivity.this, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", mSelectPath);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                }

            }
        });

    }
     /**
      * Last selection from the picker, given back to the picker to preselect items and to the
      * preview screen to show them.
      */
     private ArrayList<ImageItem> mSelectPath = null;

    /**
     * Creates one row per saved risk. The id is assigned before mark is incremented, so rows are
     * numbered 0, 1, 2… to match risklist indices.
     */
    private void setRiskLayout() {
        risklist = safetyschedulerBean.getRisk();
        viewHolderList = new ArrayList<>();
        for (int i = 0; i < risklist.size(); i++) {
            View riskview = View.inflate(this, R.layout.layout_schedulerisk, null);
            riskview.setId(mark);
            layoutRepetition.addView(riskview);
            getViewInstance(riskview);
            mark++;
        }
    }

    /**
     * State for one risk row: its views, its id (matching the row root), and the risk id and
     * sub-list returned by the chooser, which are sent back to it on the next choice.
     */
    public class ViewHolder {
        private TextView tv_riskposition;
        private TextView tv_riskpoint;
        private TextView tvmessage;
        private LinearLayout layoutChoose;
        private LinearLayout layoutdel;
        private int id = -1;
        private String riskid = "";
        private ArrayList<SchedulerRiskBean> riskBeanArrayList = new ArrayList<>();

        public ViewHolder() {
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_safetyschedule;
    }

    @Nullable
    @Override
    protected SafetySchedulePresenter createPresenter() {
        return new SafetySchedulePresenter(this);
    }

    /**
     * Submit or request failure: closes the dialog and shows the message while the form stays
     * editable.
     */
    @Override
    public void showError(String error) {
        hideProgressDialog();
        ToastUtils.showShort(this, error);
    }

    /**
     * The record now exists, so the inputs are locked, and its id is taken from the response
     * before any file upload. With no photos it finishes at once; otherwise it uploads the file at
     * page, which is 0 at this point.
     */
    @Override
    public void showSuccess(String response) {
        hideProgressDialog();
        etFuzeren.setChildEnable(false);
        etWorknum.setEnabled(false);
        etProgress.setEnabled(false);
        etDescribe.setNumHide();
        scheduleid = new Gson().fromJson(response, SafetyschedulerBean.class).getId();
        if (allfilelist.size() == 0) {
            ToastUtils.showShort(this, "安全进度上传成功");
            RxBusUtil.getInstance().send(new SchedulerEvent());
            finish();
        } else {
            showProgressDialog(getString(R.string.file_uploading));
            getPresenter().uploadfile(scheduleid, userid, allfilelist.get(page));
        }
    }

    /**
     * Maps upload error codes to messages; any other code falls back to a generic request error.
     * The event is still sent and the screen closed, because the record itself was created before
     * file uploads began.
     */
    @Override
    public void uploadError(int error) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (error) {
            case 403:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_empty));
                break;
            case 406:
                ToastUtils.showShort(this, getResources().getString(R.string.show_analysis_error));
                break;
            case 407:
                ToastUtils.showShort(this, getString(R.string.show_fileupload_error));
                break;
            case 408:
                ToastUtils.showShort(this, getString(R.string.show_filenotfind_error));
                break;
            case 409:
                ToastUtils.showShort(this, getString(R.string.show_filenlarge_error));
                break;
            default:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_error));
                break;

        }
        RxBusUtil.getInstance().send(new SchedulerEvent());
        // Removes the compressed copies created by compressedFile.
        FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
        finish();
    }

    /**
     * Same code-to-message mapping as uploadError, but the screen stays open after a failed
     * download.
     */
    @Override
    public void downloadError(int error) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        switch (error) {
            case 403:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_empty));
                break;
            case 406:
                ToastUtils.showShort(this, getResources().getString(R.string.show_analysis_error));
                break;
            case 407:
                ToastUtils.showShort(this, getString(R.string.show_fileupload_error));
                break;
            case 408:
                ToastUtils.showShort(this, getString(R.string.show_filenotfind_error));
                break;
            case 409:
                ToastUtils.showShort(this, getString(R.string.show_filenlarge_error));
                break;
            default:
                ToastUtils.showShort(this, getResources().getString(R.string.show_request_error));
                break;

        }
    }

    /**
     * Uploads run one after another. With three files, showSuccess sends index 0, and each success
     * moves page to 1 and then 2; when page reaches 3 the uploads are done, the compressed copies
     * are deleted and the screen closes.
     */
    @Override
    public void uplodSuccess(String url) {
        layoutProgress.setVisibility(View.GONE);
        page++;
        if (page < allfilelist.size()) {
            getPresenter().uploadfile(scheduleid, userid, allfilelist.get(page));
        } else {
            hideProgressDialog();
            ToastUtils.showShort(this, "安全进度上传成功");
            RxBusUtil.getInstance().send(new SchedulerEvent());
            FileUtil.deleteDir(ConstansUrl.DOWNLOADPATH + "compress/");
            finish();
        }

    }

    /**
     * progress is a fraction that is rounded to a whole percent, so 0.456 is shown as 46%.
     */
    @Override
    public void uploadProgerss(float progress) {
        Logger.e("上传文件progress" + progress);
        layoutProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("文件上传进度:" + Math.round(progress * 100) + "%");
    }

    @Override
    public void downProgerss(float progress) {
        Logger.e("下载文件progress" + progress);
        layoutProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("文件下载进度:" + Math.round(progress * 100) + "%");
    }

    @Override
    public void downloadSuccess(String path) {
        hideProgressDialog();
        layoutProgress.setVisibility(View.GONE);
        ToastUtils.showLong(this, "下载成功,请前往文件管理klt文件夹下查询" + path);
    }

    /**
     * Callback for presenter getTime, which every photo selection triggers; the returned time
     * becomes the watermark text.
     */
    @Override
    public void returntime(String currenttime) {
        createFile(currenttime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of the risk chooser: the returned "view" id selects the row to fill, and
                // the chosen name is recorded as taken.
                case 222:
                    int viewid = data.getIntExtra("view", 0);
                    riskpointlist.add(data.getStringExtra("risk"));
                    for (int i = 0; i < viewHolderList.size(); i++) {
                        ViewHolder viewHolder = viewHolderList.get(i);
                        if (viewid == viewHolder.id) {
                            viewHolder.tv_riskpoint.setText(data.getStringExtra("risk"));
                            viewHolder.tvmessage.setText(data.getStringExtra("riskmessage"));
                            viewHolder.riskid = data.getStringExtra("riskid");
                            viewHolder.riskBeanArrayList = data.getParcelableArrayListExtra("risklist");
                            break;
                        }
                    }
                    break;

            }
        }else if (resultCode == 1004) {
            // Result from the picker grid: any running compression is cancelled and all photo
            // lists are rebuilt from the new selection. Compression starts only after the server
            // time arrives in returntime.
            if (data != null && requestCode == 333) {
                if (compressSubscription != null) compressSubscription.unsubscribe();
                images.clear();
                allfilelist.clear();
                imageBeanList.clear();
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (mSelectPath != null) {
                    for (ImageItem item : mSelectPath) {
                        images.add(item.path);
                    }
                    getPresenter().getTime();
                }


            }
        }else if(resultCode==1005){
            // Result from the preview screen after deletions. If photos remain they are compressed
            // again; if none remain, the grid falls back to just the placeholder, because
            // imageBeanList was cleared above.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                if (compressSubscription != null) compressSubscription.unsubscribe();
                images.clear();
                allfilelist.clear();
                imageBeanList.clear();
                mSelectPath = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (mSelectPath != null&&mSelectPath.size()>0) {
                    for (ImageItem item : mSelectPath) {
                        images.add(item.path);
                    }
                    getPresenter().getTime();
                }else{
                    imgageadapterlist.clear();
                    imgageadapterlist.addAll(imageBeanList);
                    imgageadapterlist.add("new");
                    imageAdapter.refreshData(imgageadapterlist);
                }


            }
        }
    }
    /**
     * Hides buttonFile once the list holds 9 entries and shows it otherwise.
     */
    private void queryPhoto(List<String> filelist) {
        if (filelist.size() == 9)
            buttonFile.setVisibility(View.GONE);
        else
            buttonFile.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the multi-select picker without cropping, limited to photonum items and preselecting
     * the previous choice; the result comes back with request code 333.
     */
    private void chosepicture() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(photonum);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("IMAGES", mSelectPath);
        startActivityForResult(intent, 333);
    }

    /**
     * Compression runs on the io scheduler. Each result is added to allfilelist and imageBeanList
     * on the main thread, where the grid is then rebuilt, so photos appear one at a time.
     */
    private void createFile(final String currenttime) {
         // A new selection replaces the old one, so its unfinished job is cancelled before the
         // lists are refilled.
         if (compressSubscription != null) compressSubscription.unsubscribe();
         // Works on a copy of images, so clearing or changing the field during compression does
         // not affect this run.
         compressSubscription = Observable.from(new ArrayList<String>(images))
                 .flatMap(s -> {
                     File compressed = compressedFile(new File(s),currenttime);
                     return Observable.just(compressed);
                 })
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Subscriber<Object>() {
                     @Override
                     public void onCompleted() {

                     }

                     @Override
                     public void onError(Throwable e) {

                     }

                     @Override
                     public void onNext(Object o) {
                            // A null result means the file had no image extension; it is skipped
                            // but the grid is still refreshed.
                            if (o != null) {
                                allfilelist.add((File) o);
                                imageBeanList.add(((File) o).getPath());
                            }
                            imgageadapterlist.clear();
                            imgageadapterlist.addAll(imageBeanList);
                            imgageadapterlist.add("new");
                            imageAdapter.refreshData(imgageadapterlist);
                     }
                 });
         // Registering the job with the base activity ties its lifetime to the screen as well as
         // to compressSubscription.
         bindSubscription(compressSubscription);

    }

    /**
     * Synchronous version of one compression step, adding the result to the same two lists that
     * createFile fills.
     */
    public void compressFile(File file,String currentime) {
        File result = compressedFile(file, currentime);
        if (result != null) {
            allfilelist.add(result);
            imageBeanList.add(result.getPath());
        }
    }

    /**
     * Returns a watermarked compressed copy for image files, the original file if no copy was
     * produced, or null for other types. The extension match is case-sensitive, so "a.JPG" yields
     * null.
     */
    private File compressedFile(File file,String currentime) {
        String fileName = file.getName();// 获取文件名称（带后缀）
        String end = fileName.substring((fileName.lastIndexOf(".") + 1));
        //判断文件类型——目前仅对图片进行压缩添加水印
        if (end.equals("jpg") || end.equals("png") || end.equals("gif") ||
                end.equals("tif") || end.equals("bmp") || end.equals("jpeg")|| end.equals("webp")) {

            String path = file.getPath();//原文件地址

            // The copy is named with the current millisecond time plus the original extension, for
            // example "1700000000000.jpg" inside the compress folder.
            String newAllPath = ConstansUrl.DOWNLOADPATH + "compress/" + System.currentTimeMillis() + file.getName().substring(file.getName().lastIndexOf("."));

            StringBuffer sb=new StringBuffer();
            if(StringUtil.isNotEmpty(currentime)){
                // For a time "A B" split at spaces, the text becomes "A", then the weekday
                // DateUtils gives for A if any, then "B". If that produces nothing, the raw time
                // is used.
                String[] strings= currentime.split(" ");
                if(ObjUtil.isNotEmpty(strings)&&strings.length>=2){
                    sb.append(strings[0]);
                    sb.append(" ");
                    String weekday= DateUtils.getWeekDay(strings[0]);
                    if(StringUtil.isNotEmpty(weekday)){
                        sb.append(weekday);
                        sb.append(" ");
                    }
                    sb.append(strings[1]);
                }
            }
            if(StringUtil.isEmpty(sb.toString())){
                sb.append(currentime);
            }
            // Compresses with quality 75 and draws the text as a watermark; the result counts only
            // if a file exists at the returned path.
            String newPath=PictureUtil.compressImageAndSigned(path, newAllPath, 75,sb.toString());  //图片压缩并加上时间水印
            File newFile = new File(newPath);

            if (newFile.exists()) {
                return newFile;
            } else {
                return file;
            }
        }
        return null;

    }

    /**
     * Back cancels this screen's HTTP requests before finishing, so no late callback reaches the
     * closed activity; the key is then still passed to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                HttpUtils.getInstance().cancel(this);
                finish();
                break;

        }
        return super.onKeyDown(keyCode, event);
    }
}
