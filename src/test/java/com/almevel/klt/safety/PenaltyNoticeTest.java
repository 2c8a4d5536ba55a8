package com.almevel.klt.safety;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.penaltynotice.activity.PenaltynoticeActivity;
import com.almevel.klt.feature.penaltynotice.activity.PenaltynoticeListActivity;
import com.almevel.klt.feature.penaltynotice.activity.SignaturepadActivity;
import com.almevel.klt.feature.safelog.activity.SafetylogconstructionActivity;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.TestServer.pick;
import static com.almevel.klt.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A penalty notice signed on the screen; the signature picture is uploaded with the notice. */
@RunWith(RobolectricTestRunner.class)
public class PenaltyNoticeTest extends SafetyTestBase {

    @Test
    public void noticeIsSavedWithItsSignatureAndListedAsSigned() throws Exception {
        signIn("3");
        // the home menu cftzd (处罚通知单)
        SafetylogconstructionActivity sites = open(SafetylogconstructionActivity.class,
                new Intent().putExtra("localename", "处罚通知单").putExtra("type", "4"));
        row(list(sites.findViewById(android.R.id.content)), 0).performClick();
        PenaltynoticeListActivity notices = open(PenaltynoticeListActivity.class, next(sites, PenaltynoticeListActivity.class));
        notices.getTitleBar().getRightView().performClick();
        PenaltynoticeActivity form = open(PenaltynoticeActivity.class, next(notices, PenaltynoticeActivity.class));
        ((FJEditTextCount) form.findViewById(R.id.et_describe)).setText("未系安全带高处作业，罚款 200 元");

        assertEquals("签字", form.getTitleBar().getRightView().getText().toString());
        form.getTitleBar().getRightView().performClick();
        pick(form, SignaturepadActivity.class, pad -> {
            assertFalse(pad.getTitleBar().getRightView().isEnabled());
            View sign = pad.findViewById(R.id.sp_signaturepad);
            long t = SystemClock.uptimeMillis();
            sign.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            sign.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
            sign.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 90, 20, 0));
            pad.getTitleBar().getRightView().performClick();
        });
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_sign).getVisibility());
        form.findViewById(R.id.button_submit).performClick();
        TestServer.waitFor(form::isFinishing);
        assertEquals("处罚通知单上传成功", ShadowToast.getTextOfLatestToast());

        JSONObject notice = server.store().where("penalties", "localeId", "1").get(0);
        assertEquals("王强", notice.getString("createName"));
        assertEquals("1", notice.getString("signatureStatus"));
        JSONObject signature = notice.getJSONArray("fileList").getJSONObject(0);
        assertEquals("1", signature.getString("type"));
        assertEquals("1", signature.getString("fileType"));
        View item = row(list(notices.findViewById(android.R.id.content)), 0);
        assertEquals("已签字", ((TextView) item.findViewById(R.id.tv_type)).getText().toString());
    }

    /** Leaving the gallery without picking keeps the photo already chosen: it is sent with the notice. */
    @Test
    public void photoStaysChosenWhenTheGalleryIsLeft() throws Exception {
        signIn("3");
        galleryPicture("rail.jpg");
        PenaltynoticeActivity form = open(PenaltynoticeActivity.class, new Intent().putExtra("submit", "add")
                .putExtra("localename", "新增处罚通知单").putExtra("locale", "建邺区综合管廊一期").putExtra("localeid", "1"));
        ((FJEditTextCount) form.findViewById(R.id.et_describe)).setText("临边无防护栏杆");
        addPhotos(form);
        RecyclerView grid = (RecyclerView) form.findViewById(R.id.image_recyclerview); // photo, add tile, files footer
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        row(grid, 1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((Button) popup.getContentView().findViewById(R.id.photo)).performClick();
        shadowOf(form).receiveResult(next(form, ImageGridActivity.class), Activity.RESULT_CANCELED, null);
        form.findViewById(R.id.button_submit).performClick();
        TestServer.waitFor(form::isFinishing);
        assertEquals(1, server.store().where("penalties", "localeId", "1").get(0).getJSONArray("fileList").length());
    }
}
