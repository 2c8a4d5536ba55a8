/*
 * Shows one item's name, spec, length, unit, remarks and image in a full-width, centered dialog,
 * and each setter substitutes placeholder text or a drawable when given empty input. The
 * constructor inflates and binds the layout and wires the click handlers right away, so setters
 * can run before show(); onCreate later installs that same view as the content. Tapping the image
 * opens PhotoViewActivity with the last stored url or path, and tapping the close icon dismisses
 * the dialog.
 */
package com.almevel.klt.feature.inventoryManagement.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.photoview.PhotoViewActivity;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

import java.util.ArrayList;

public class GoodsDetailDialog extends Dialog {

    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_spec)
    TextView tvSpec;
    @Bind(R.id.tv_length)
    TextView tvLength;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.tv_remarks_contents)
    TextView tvRemarksContents;
    @Bind(R.id.image_goods)
    KSimpleDraweeView imageGoods;

    /**
     * Used to inflate the layout, to read the screen width and to start the photo viewer.
     */
    private Context mContext;
    private View mView;
    private onCloseClickListener onCloseClickListener;
    /**
     * Holds at most one entry, the latest non-empty url or path; the image click hands it to the
     * photo viewer.
     */
    private ArrayList<String> imgList = new ArrayList<>();

    /**
     * initLayoutView must run before initEvent, because initEvent reads ivClose and imageGoods,
     * which stay null until binding.
     */
    public GoodsDetailDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        initLayoutView();
        initEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        // Touches outside the window do not cancel the dialog; only the close icon or back closes
        // it.
        setCanceledOnTouchOutside(false);
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Width is the full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen.
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.CENTER;
        mWindow.setAttributes(params);
    }

    /**
     * Empty or null input shows a fixed default name instead of a blank.
     */
    public void setGoodsName(String goodsName) {
        if (StringUtil.isNotEmpty(goodsName)) {
            tvGoodsName.setText(goodsName);
        } else {
            tvGoodsName.setText("电缆");
        }
    }

    /**
     * The same "- -" placeholder is used for empty spec, length, unit and remarks.
     */
    public void setSpec(String spec) {
        if (StringUtil.isNotEmpty(spec)) {
            tvSpec.setText(spec);
        } else {
            tvSpec.setText("- -");
        }
    }

    public void setLength(String length) {
        if (StringUtil.isNotEmpty(length)) {
            tvLength.setText(length);
        } else {
            tvLength.setText("- -");
        }
    }

    public void setUnit(String unit) {
        if (StringUtil.isNotEmpty(unit)) {
            tvUnit.setText(unit);
        } else {
            tvUnit.setText("- -");
        }

    }

    public void setRemarksContents(String remarksContents) {
        if (StringUtil.isNotEmpty(remarksContents)) {
            tvRemarksContents.setText(remarksContents);
        } else {
            tvRemarksContents.setText("- -");
        }
    }

    /**
     * A non-empty url replaces the stored image; empty input only shows the add-image drawable and
     * leaves imgList as it was, so an earlier image still opens in the viewer.
     */
    public void setImageUrl(String url) {
        if (StringUtil.isNotEmpty(url)) {
            imageGoods.setDraweeViewUrl(url);
            imgList.clear();
            imgList.add(url);
        } else {
            imageGoods.setDraweeViewResId(R.drawable.entry_btn_addimg_nor);

        }
    }

    /**
     * Loads from a local file; it shares imgList with setImageUrl, so whichever of the two ran
     * last decides what the viewer shows.
     */
    public void setImagePath(String path) {
        if (StringUtil.isNotEmpty(path)) {
            imageGoods.setDraweeViewFilePath(path);
            imgList.clear();
            imgList.add(path);
        } else {
            imageGoods.setDraweeViewResId(R.drawable.entry_btn_addimg_nor);
        }
    }

    public void setOnCloseClickListener(GoodsDetailDialog.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public interface onCloseClickListener {
        void onCloseClick();
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        imageGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 because imgList has one entry at most; if no image was ever set, the
                // viewer receives an empty list.
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("flag", "gooods");
                intent.putStringArrayListExtra("url", imgList);
                mContext.startActivity(intent);
            }
        });
    }

    public void initLayoutView() {
        // Inflated without a parent; the dialog window sizes it through the params set in
        // onCreate.
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_goods_detail, null);
        ButterKnife.bind(this, mView);
    }
}
