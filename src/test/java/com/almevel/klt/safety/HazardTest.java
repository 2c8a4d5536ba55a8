package com.almevel.klt.safety;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.feature.safeaccident.activity.AccidenttypeActivity;
import com.almevel.klt.feature.safeaccident.activity.SafetyaccidentActivity;
import com.almevel.klt.feature.safeaccident.activity.SafetyaccidentListActivity;
import com.almevel.klt.feature.safeaccident.activity.SafetyTypeActivity;
import com.almevel.klt.feature.safeaccident.activity.SafetyconstructionActivity;
import com.almevel.klt.feature.safelog.activity.SelectActivity;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.almevel.klt.TestServer.next;
import static com.almevel.klt.TestServer.open;
import static com.almevel.klt.TestServer.pick;
import static com.almevel.klt.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Site list with its chart → a site's hazards → a new hazard with type, text and a photo. */
@RunWith(RobolectricTestRunner.class)
public class HazardTest extends SafetyTestBase {

    @Test
    public void problemTypePickerBindsTheBaseScreenToo() {
        SafetyTypeActivity types = open(SafetyTypeActivity.class, new Intent());
        assertTrue(types.findViewById(R.id.view).hasOnClickListeners());
    }

    @Test
    public void reportedHazardIsListedWithItsPhotoAndItsDetailReopens() throws Exception {
        signIn("3");
        galleryPicture("scaffold.jpg");
        // the home menu sgyh
        SafetyconstructionActivity sites = open(SafetyconstructionActivity.class,
                new Intent().putExtra("localename", "施工隐患").putExtra("type", "1"));
        RecyclerView siteList = list(sites.findViewById(android.R.id.content));
        assertEquals("建邺区综合管廊一期", ((TextView) row(siteList, 0).findViewById(R.id.tv_constructionname)).getText().toString());
        row(siteList, 0).performClick();
        SafetyaccidentListActivity hazards = open(SafetyaccidentListActivity.class, next(sites, SafetyaccidentListActivity.class));

        hazards.getTitleBar().getRightView().performClick();
        SafetyaccidentActivity form = open(SafetyaccidentActivity.class, next(hazards, SafetyaccidentActivity.class));
        form.findViewById(R.id.layout_type).performClick();
        // 固定隐患 → 脚手架
        pick(form, AccidenttypeActivity.class, types -> {
            ExpandableListView groups = (ExpandableListView) types.findViewById(R.id.explistview);
            TestServer.waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 3);
            groups.expandGroup(1);
            int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
            groups.performItemClick(null, flat, 0);
        });
        assertEquals("固定隐患:脚手架", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());
        ((FJEditTextCount) form.findViewById(R.id.et_describe)).setText("3 号楼脚手架缺扣件");
        addPhotos(form);
        RecyclerView grid = (RecyclerView) form.findViewById(R.id.image_recyclerview); // photo, add tile, files footer
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        form.findViewById(R.id.button_submit).performClick();
        TestServer.waitFor(form::isFinishing);
        assertEquals("风险隐患上传成功", ShadowToast.getTextOfLatestToast());

        List<org.json.JSONObject> saved = server.store().where("accidents", "localeId", "1");
        assertEquals(1, saved.size());
        JSONObject hazard = saved.get(0);
        assertEquals("王强", hazard.getString("safetyPeople"));
        assertEquals("2", hazard.getString("typeId"));
        assertEquals("1", hazard.getJSONArray("fileList").getJSONObject(0).getString("fileType"));
        // the list reloads on the event and shows the hazard with its photo
        RecyclerView rows = list(hazards.findViewById(android.R.id.content));
        TestServer.waitFor(() -> rows.getChildCount() > 0);
        android.view.View item = rows.getChildAt(0);
        assertEquals("3 号楼脚手架缺扣件", ((TextView) item.findViewById(R.id.tv_questiondes)).getText().toString());
        assertEquals("脚手架", ((TextView) item.findViewById(R.id.tv_typechild)).getText().toString());
        assertEquals(android.view.View.VISIBLE, item.findViewById(R.id.view1).getVisibility());
        // the site list reloads too: its count (and chart) has the new fixed danger
        TestServer.waitFor(() -> "固定隐患 1".equals(((TextView) siteList.getChildAt(0).findViewById(R.id.tv_hidden)).getText().toString()));
        item.performClick();
        SafetyaccidentActivity detail = open(SafetyaccidentActivity.class, next(hazards, SafetyaccidentActivity.class));
        assertEquals("3 号楼脚手架缺扣件", ((FJEditTextCount) detail.findViewById(R.id.et_describe)).getText());
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.button_submit).getVisibility());
        hazards.findViewById(R.id.ll_search).performClick(); // the filter offers the hazard type
        SelectActivity filter = open(SelectActivity.class, next(hazards, SelectActivity.class));
        assertEquals(android.view.View.VISIBLE, filter.findViewById(R.id.layout_accidenttype).getVisibility());
    }
}
