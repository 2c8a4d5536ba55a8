/*
 * Collects one goods entry (name, spec, length, remark and a photo) and returns it to the calling
 * screen as an EntryBean.CommodityReoqListBean. The spec comes from SpecTypeActivity and the photo
 * from the image picker, both through onActivityResult and told apart by the two request codes.
 * Pressing OK validates the form, compresses the chosen photo and asks the presenter to upload it.
 * showSuccess treats its message as the uploaded image URL, and saveGoodsInfo packs that URL with
 * the form values into a RESULT_OK intent. Both showSuccess and showError hide the progress dialog
 * that is shown before the upload.
 */
package com.almevel.klt.feature.inventoryManagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.commen.constans.ConstansUrl;
import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.inventoryManagement.AddGoodsContract;
import com.almevel.klt.feature.inventoryManagement.bean.EntryBean;
import com.almevel.klt.feature.inventoryManagement.presenter.AddGoodsPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.PictureUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Description: 添加商品
 */
public class AddGoodsActivity extends BaseActivity<AddGoodsPresenter>
        implements AddGoodsContract.IView {

    /**
     * Request code for the image picker; onActivityResult matches it together with
     * ImagePicker.RESULT_CODE_ITEMS rather than RESULT_OK.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Request code for SpecTypeActivity, whose result must be RESULT_OK and carry the "specId" and
     * "specName" extras.
     */
    private static final int REQUEST_SPEC = 0;


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layout_titlebar)
    ConstraintLayout layoutTitlebar;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.iv_select_name)
    ImageView ivSelectName;
    @Bind(R.id.tv_spec_type)
    TextView tvSpecType;
    @Bind(R.id.iv_select_spec)
    ImageView ivSelectSpec;
    @Bind(R.id.et_length)
    EditText etLength;
    @Bind(R.id.etcount_remarks)
    FJEditTextCount etcountRemarks;
    @Bind(R.id.iv_add_photo)
    KSimpleDraweeView ivAddPhoto;
    @Bind(R.id.btn_ok)
    Button btnOk;

    //图片
    private ImageItem curImage;
    /**
     * Holds the latest text of etLength; the watcher copies it after each edit, and saveGoodsInfo
     * reads it.
     */
    private String length;

    /**
     * Set only from the SpecTypeActivity result. specName is also written to tvSpecType, so the
     * spec check in confirmNotEmpty passes only after a spec has been picked.
     */
    private String specId;
    private String specName;
    /**
     * Assigned only when the cache returns a non-empty value; it supplies the inventory user id
     * for the upload.
     */
    private UserInfo userInfo;

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_goods_add;
    }

    @Override
    public void initUiAndListener() {
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            userInfo = UserInfoCache.getMyUserInfo();
        }
        // initView runs before the listeners are bound, so the photo slot is already reset and
        // curImage is null before any click can arrive.
        initView();
        initEditEvent();
        initOnClick();
    }

    /**
     * description 文本框监听
     */
    private void initEditEvent() {
        etLength.addTextChangedListener(watcher);
    }

    private void initOnClick() {
        // Each click stream lets through at most one event per second, so a double tap cannot open
        // two screens or start two uploads.
        bindSubscription(RxView.clicks(ivBack)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> finish()));

        bindSubscription(RxView.clicks(ivSelectSpec)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    startActivityForResult(new Intent(AddGoodsActivity.this, SpecTypeActivity.class),
                            REQUEST_SPEC
                    );
                }));

        bindSubscription(RxView.clicks(btnOk)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(aVoid -> {
                if (confirmNotEmpty()) {
                    showProgressDialog();
                    // Uploads a compressed copy instead of the picked file and passes "1" as the
                    // type. The dialog shown here is hidden by showSuccess or showError.
                    getPresenter().uploadPhoto(compressFile(new File(curImage.path)),userInfo.getInventoryUserId(),"1");
                }
            }));

        bindSubscription(RxView.clicks(ivAddPhoto)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(aVoid -> {
                pickImage();
            }));
    }

    private void pickImage() {
        // Single selection without cropping, so the returned list holds one image, which
        // onActivityResult reads at index 0.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Resets the photo slot to the add-image drawable. confirmNotEmpty then fails on the photo
     * check until an image is picked.
     */
    private void clearSelectImage() {
        curImage = null;
        ivAddPhoto.setDraweeViewResId(R.drawable.entry_btn_addimg_nor);
    }

    /**
     * description 压缩文件
     */
    private File compressFile(File file) {
        //图片压缩
        String compressFilePath =
                PictureUtil.compressImage(file.getPath(),
                        ConstansUrl.DOWNLOADPATH + "compress/" + System.currentTimeMillis() + file.getName().substring(file.getName().lastIndexOf(".")), 50);
        // The copy's path is DOWNLOADPATH + "compress/" + current millis + the original extension.
        // For example, photo.jpg at millis 1000 becomes compress/1000.jpg. The extension starts at
        // the last '.', so a name with no dot makes substring(-1) throw. The value 50 goes to
        // compressImage's third argument.
        return new File(compressFilePath);
    }

    //文字输入监听
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s; both refer to the same edited text.
            length = etLength.getText().toString();
        }
    };

    /**
     * description 保存添加的数据
     */
    private void saveGoodsInfo(String url) {
        // The uploaded URL (image) and the local picked path (imageFilePath) are stored side by
        // side in the bean.
        EntryBean.CommodityReoqListBean goodsInfo = new EntryBean.CommodityReoqListBean();
        goodsInfo.setCommodityName(tvGoodsName.getText().toString());
        goodsInfo.setCommoditySpecificationId(specId);
        goodsInfo.setCommoditySpecificationName(specName);
        goodsInfo.setLength(length);
        goodsInfo.setRemark(etcountRemarks.getText());
        goodsInfo.setImage(url);
        goodsInfo.setImageFilePath(curImage.path);
        // The caller receives the bean under the "data" extra with RESULT_OK, and finish closes
        // this screen so the result is delivered.
        Intent data = new Intent();
        data.putExtra("data", goodsInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    private boolean confirmNotEmpty() {
        // Checks run in a fixed order: name, spec, length, remark, photo. The first empty one
        // shows its toast and stops, so each press shows at most one message. initView presets the
        // name to "电缆" (cable).
        if (StringUtil.isEmpty(tvGoodsName.getText().toString())) {
            ToastUtils.showShort(AddGoodsActivity.this, "商品名称不能为空");
            return false;
        }
        if (StringUtil.isEmpty(tvSpecType.getText().toString())) {
            ToastUtils.showShort(AddGoodsActivity.this, "规格型号不能为空");
            return false;
        }
        if (StringUtil.isEmpty(etLength.getText().toString())) {
            ToastUtils.showShort(AddGoodsActivity.this, "长度不能为空");
            return false;
        }
        if (StringUtil.isEmpty(etcountRemarks.getText().toString())) {
            ToastUtils.showShort(AddGoodsActivity.this, "备注不能为空");
            return false;
        }
        if (ObjUtil.isEmpty(curImage)) {
            ToastUtils.showShort(AddGoodsActivity.this, "请选择商品照片");
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    protected AddGoodsPresenter createPresenter() {
        return new AddGoodsPresenter(this);
    }

    private void initView() {
        // Hides the base activity's title bar and uses the layout's own title bar, which gets the
        // same background as the status bar.
        getTitleBar().setVisibility(View.GONE);
        setStatusBarBackgroundResource(R.drawable.bg_base);
        tvTitle.setText(R.string.add_goods);
        // 设置背景颜色
        layoutTitlebar.setBackgroundResource(R.drawable.bg_base);
        // No click handler is bound to ivSelectName here, so this preset name is the one that gets
        // submitted.
        tvGoodsName.setText("电缆");

        clearSelectImage();
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(AddGoodsActivity.this, msg);
    }

    @Override
    public void showSuccess(String msg) {
        hideProgressDialog();
        // The message is used as the image URL. When isNotEmptyResponse rejects it, the dialog
        // closes but the screen stays open with no message.
        if (StringUtil.isNotEmptyResponse(msg)) {
            ToastUtils.showShort(AddGoodsActivity.this, "商品图片上传成功。");
            saveGoodsInfo(msg);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports with ImagePicker.RESULT_CODE_ITEMS; because of single mode, only the
        // first item is kept.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == REQUEST_IMAGE) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (ObjUtil.isNotEmpty(images)) {
                curImage = images.get(0);
            }
            // Shows the picked local file in the photo slot.
            ivAddPhoto.setDraweeViewFilePath(curImage.path);
        } else if (requestCode == REQUEST_SPEC && resultCode == RESULT_OK) {
            // specId goes only into the bean, while specName goes into the bean and is shown in
            // tvSpecType, where it satisfies the spec check.
            specId = data.getStringExtra("specId");
            specName = data.getStringExtra("specName");
            tvSpecType.setText(specName);
        }
    }
}
