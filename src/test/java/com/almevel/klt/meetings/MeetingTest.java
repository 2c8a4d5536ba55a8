package com.almevel.klt.meetings;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.ChannelInfoBean;
import com.almevel.klt.data.bean.AnquanyuanSelectBean;
import com.almevel.klt.feature.auchor.activity.InvatationActivity;
import com.almevel.klt.feature.auchor.activity.LiveModeChooseActivity;
import com.almevel.klt.feature.entertainment.activity.AudienceActivity;
import com.almevel.klt.feature.entertainment.activity.LiveActivity;
import com.almevel.klt.feature.main.activity.AllInvitationAcvitity;
import com.almevel.klt.feature.main.activity.AnquanYuanActivity;
import com.almevel.klt.feature.main.activity.InvitationOtherActicity;
import com.almevel.klt.feature.main.presenter.ProjectBoardPresenter;
import com.almevel.klt.feature.main.activity.NewAllInvitationActivity;
import com.almevel.klt.feature.metting.activity.LivingUserListActivity;
import com.almevel.klt.feature.metting.activity.MettingSetActivity;
import com.almevel.klt.server.StandInServer;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.widget.kltpullrecycle.PullRecycler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meetings and live rooms: two users in one JVM act as two phones. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
    }

    /** The seeded user signs in on this phone (saved user, NIM login), as the login does. */
    private void signIn(String userId) throws Exception {
        JSONObject user = server.store().get("users", userId);
        AuthPreferences.saveUserinfo(user.toString());
        UserInfoCache.clear();
        UserInfoCache.setAccount(user.getString("accid"));
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.getString("accid"), user.getString("token")));
    }

    private final Map<Activity, ActivityController<?>> screens = new IdentityHashMap<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.put(controller.get(), controller);
        return controller.get();
    }

    private void close(Activity activity) {
        screens.get(activity).pause().stop().destroy();
    }

    /** The next screen started, with its extras copied as Android does between screens. */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = parcelled(shadowOf(from).getNextStartedActivity());
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent parcelled(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The screen a caller's start(...) opens (the routes to it are other parts' screens). */
    private static Intent startedBy(Consumer<Activity> start) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        return parcelled(shadowOf(caller).getNextStartedActivity());
    }

    private static void tapItem(RecyclerView list, int position, int viewId) {
        TestServer.waitFor(() -> list.getChildCount() > position);
        View item = list.getChildAt(position);
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
    }

    /** A click past the screens' one-second double-tap guard. */
    private static void tap(Activity activity, int viewId) throws InterruptedException {
        Thread.sleep(1100);
        activity.findViewById(viewId).performClick();
    }

    /** Lets the screens' delayed steps (permission, preview, join) and in-process messages run. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Confirms the open ok/cancel dialog. */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.easy_dialog_positive_btn).performClick();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** 张伟 starts an e-meeting from the mode chooser (the e-meeting room's start), inviting names; his room screen, joined. */
    private LiveActivity hostMeeting(String names, ArrayList<AnquanyuanSelectBean> invitees) throws Exception {
        signIn("1");
        LiveModeChooseActivity chooser = open(LiveModeChooseActivity.class,
                startedBy(caller -> LiveModeChooseActivity.start(caller, true, names, invitees)));
        chooser.findViewById(R.id.btn_start).performClick();
        TestServer.waitFor(chooser::isFinishing);
        LiveActivity host = open(LiveActivity.class, next(chooser, LiveActivity.class));
        settle(700);
        return host;
    }

    /** A request from another user's phone, as its screens send it (data = AES JSON). */
    private static void fromOtherPhone(String path, JSONObject data) {
        HttpUtils.getInstance().requestForPostOneParams("http://203.0.113.1:50059/cloud_server/" + path, "data",
                AESOperator.getInstance().encrypt(data.toString()), new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                });
    }

    private JSONObject meetingOf(String userId) {
        for (JSONObject channel : server.store().where("channels", "userId", userId)) {
            if (channel.optString("localeId").isEmpty()) {
                return channel;
            }
        }
        return null;
    }

    /** The meeting list → set up a meeting with a colleague → the room opens, the colleague is invited. */
    @Test
    public void startMeetingInvitesTheChosenColleagueAndHostsTheRoom() throws Exception {
        signIn("1");
        NewAllInvitationActivity list = open(NewAllInvitationActivity.class, new Intent());
        TestServer.waitFor(() -> list.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.ll_checkout).performClick();
        MettingSetActivity set = open(MettingSetActivity.class, next(list, MettingSetActivity.class));

        // no topic yet: the code's own message
        set.findViewById(R.id.tv_start_living).performClick();
        assertEquals("请填写会议主题", ShadowToast.getTextOfLatestToast());

        // the add button after the (empty) invitees opens the contact picker
        tapItem((RecyclerView) set.findViewById(R.id.image_recyclerview_user), 0, R.id.icon_iv_id);
        Intent pick = next(set, LivingUserListActivity.class);
        LivingUserListActivity picker = open(LivingUserListActivity.class, pick);
        RecyclerView contacts = (RecyclerView) picker.findViewById(R.id.rv_main);
        TestServer.waitFor(() -> contacts.getChildCount() > 0);
        int lina = -1;
        for (int i = 0; i < contacts.getChildCount(); i++) {
            if ("李娜".equals(((TextView) contacts.getChildAt(i).findViewById(R.id.user_name)).getText().toString())) {
                lina = i;
            }
        }
        tapItem(contacts, lina, 0);
        assertEquals("李娜", ((TextView) picker.findViewById(R.id.tv_person1)).getText().toString());
        picker.findViewById(R.id.besure_tv_num_id).performClick();
        shadowOf(set).receiveResult(pick, shadowOf(picker).getResultCode(), parcelled(shadowOf(picker).getResultIntent()));

        ((EditText) set.findViewById(R.id.etContent)).setText("周例会");
        tap(set, R.id.tv_start_living);
        TestServer.waitFor(set::isFinishing);
        Intent room = next(set, LiveActivity.class);
        JSONObject meeting = meetingOf("1");
        assertEquals(meeting.getString("name"), ((ChannelInfoBean) room.getParcelableExtra("EXTRA_CHANNEL_INFO")).getName());
        ArrayList<AnquanyuanSelectBean> invited = room.getParcelableArrayListExtra("join_datas");
        assertEquals("李娜", invited.get(0).getContrct());
        assertEquals("1", meeting.getString("liveStatus"));
        assertEquals("2", meeting.getString("invited"));
        JSONObject push = server.store().all("pushes").get(0);
        assertEquals("2", push.getString("userIds"));
        assertEquals("3", new JSONObject(push.getString("message")).getString("type"));
    }

    /** The host's room joins and tells how the invitee is being reached; leaving ends the meeting. */
    @Test
    public void hostRoomJoinsShowsTheInviteeAndEndingClosesTheMeeting() throws Exception {
        ArrayList<AnquanyuanSelectBean> invitees = new ArrayList<>();
        invitees.add(new AnquanyuanSelectBean("lina", "李娜", false));
        LiveActivity host = hostMeeting("user_lina", invitees);
        assertEquals("张伟的会议室", text(host, R.id.tv_title));
        settle(1200);
        assertTrue(text(host, R.id.tv_connecting_tip1).startsWith("正在为你连接李娜，经过"));

        host.onBackPressed();
        confirm();
        assertEquals(View.VISIBLE, host.findViewById(R.id.live_finish_layout).getVisibility());
        host.finish();
        close(host);
        TestServer.waitFor(() -> "0".equals(meetingOf("1").optString("liveStatus")));

        // the ended meeting is no longer listed for colleagues
        signIn("2");
        AllInvitationAcvitity list = open(AllInvitationAcvitity.class, new Intent());
        TestServer.waitFor(() -> list.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
    }

    /** The e-meeting room: pick a colleague, start; the mode chooser opens a meeting that invites her. */
    @Test
    public void eMeetingRoomPicksAColleagueAndStartsTheMeeting() throws Exception {
        signIn("1");
        AnquanYuanActivity room = open(AnquanYuanActivity.class, new Intent());
        RecyclerView members = ((PullRecycler) room.findViewById(R.id.pullRecycler)).getRecyclerView();
        TestServer.waitFor(() -> members.getChildCount() > 0);
        for (int i = 0; i < members.getChildCount(); i++) {
            if ("李娜".equals(((TextView) members.getChildAt(i).findViewById(R.id.user_name)).getText().toString())) {
                members.getChildAt(i).findViewById(R.id.rl_item_root).performClick();
            }
        }
        assertEquals("李娜", text(room, R.id.tv_person1));
        room.findViewById(R.id.ll_invite).performClick();
        Intent chosen = next(room, LiveModeChooseActivity.class);
        assertEquals("user_lina", chosen.getStringExtra("join_names"));

        LiveModeChooseActivity chooser = open(LiveModeChooseActivity.class, chosen);
        chooser.findViewById(R.id.btn_start).performClick();
        TestServer.waitFor(chooser::isFinishing);
        next(chooser, LiveActivity.class);
        assertEquals("2", meetingOf("1").getString("invited"));
    }

    /** A colleague sees the meeting, joins it, asks for the mic, is linked by the host, and leaves. */
    @Test
    public void colleagueJoinsTheMeetingGetsTheMicAndLeaves() throws Exception {
        LiveActivity host = hostMeeting("", new ArrayList<>());

        signIn("2");
        AllInvitationAcvitity list = open(AllInvitationAcvitity.class, new Intent());
        RecyclerView rooms = (RecyclerView) list.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> rooms.getChildCount() == 1);
        assertEquals("张伟", ((TextView) rooms.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        rooms.getChildAt(0).findViewById(R.id.rl_item_root).performClick();
        TestServer.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        AudienceActivity viewer = open(AudienceActivity.class, next(list, AudienceActivity.class));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.video_view).getVisibility());

        // asks for the mic: the host links her into the first slot, she joins the room
        viewer.findViewById(R.id.iv_exit).performClick();
        settle(2500);
        assertEquals("李娜", text(host, R.id.tv_bypass_video));
        assertEquals(View.VISIBLE, host.findViewById(R.id.interaction_view_layout).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.video_render).getVisibility());

        viewer.onBackPressed();
        confirm();
        close(viewer);
        settle(300);
        assertEquals(View.INVISIBLE, host.findViewById(R.id.interaction_view_layout).getVisibility());
        assertEquals("用户李娜已经断开连接", ShadowToast.getTextOfLatestToast());
    }

    /** The pushed invitation rings on the invitee's phone; accepting opens the meeting, refusing is told to the host's room. */
    @Test
    public void invitationIsAcceptedIntoTheMeetingOrRefused() throws Exception {
        ArrayList<AnquanyuanSelectBean> invitees = new ArrayList<>();
        invitees.add(new AnquanyuanSelectBean("lina", "李娜", false));
        LiveActivity host = hostMeeting("user_lina", invitees);
        signIn("2");
        // the ring: Robolectric's media player is told the sound's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // his start's invitation came while he was signed in here; the same request again rings on her phone
        fromOtherPhone("conference/open/live", new JSONObject().put("userId", "1").put("userNames", "user_lina").put("status", "1").put("type", "2"));
        Application app = RuntimeEnvironment.getApplication();
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pushed = parcelled(shadowOf(app).getNextStartedActivity());
        assertEquals(InvatationActivity.class.getName(), pushed.getComponent().getClassName());

        InvatationActivity ringing = open(InvatationActivity.class, pushed);
        assertEquals("张伟", text(ringing, R.id.tv_person1));
        assertEquals("李娜", text(ringing, R.id.tv_person2));
        ringing.findViewById(R.id.tv_accept).performClick();
        TestServer.waitFor(ringing::isFinishing);
        Intent audience = next(ringing, AudienceActivity.class);
        assertTrue(audience.getBooleanExtra("EXTRA_ISAUTOMIC", false));

        InvatationActivity again = open(InvatationActivity.class, pushed);
        again.findViewById(R.id.tv_refuse).performClick();
        signIn("1"); // the refusal is pushed to 张伟's phone: his room tells it
        TestServer.waitFor(() -> "李娜拒绝了您的会议室邀请。".equals(text(host, R.id.tv_connecting_tip1)));
        assertTrue(again.isFinishing());

        // once 张伟 has left (his room closing ends the meeting), accepting only tells so
        close(host);
        signIn("2");
        TestServer.waitFor(() -> "0".equals(meetingOf("1").optString("liveStatus")));
        InvatationActivity late = open(InvatationActivity.class, pushed);
        late.findViewById(R.id.tv_accept).performClick();
        TestServer.waitFor(late::isFinishing);
        assertEquals("会议室未开启", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(late).getNextStartedActivity());
    }

    /** The safety manager starts a site patrol live; without a site the code asks for one. */
    @Test
    public void sitePatrolLiveOpensTheSitesRoom() throws Exception {
        signIn("3");
        LiveModeChooseActivity noSite = open(LiveModeChooseActivity.class,
                startedBy(caller -> LiveModeChooseActivity.start(caller, "", "")));
        noSite.findViewById(R.id.btn_start).performClick();
        assertEquals("请选择需要巡检的现场", ShadowToast.getTextOfLatestToast());

        LiveModeChooseActivity chooser = open(LiveModeChooseActivity.class,
                startedBy(caller -> LiveModeChooseActivity.start(caller, "1", "建邺区综合管廊一期")));
        assertEquals("建邺区综合管廊一期", text(chooser, R.id.tv_locale_name));
        chooser.findViewById(R.id.tv_audiolive).performClick();
        chooser.findViewById(R.id.btn_start).performClick();
        TestServer.waitFor(chooser::isFinishing);
        LiveActivity room = open(LiveActivity.class, next(chooser, LiveActivity.class));
        assertEquals("建邺区综合管廊一期", text(room, R.id.tv_title));
        assertEquals(View.VISIBLE, room.findViewById(R.id.audio_mode_background).getVisibility());
        assertEquals("1", server.store().get("locales", "1").getString("localeLiveStatus"));

        // a colleague's site board finds the patrol live and watches it; once it ends, the board offers to start one
        signIn("2");
        Activity board = Robolectric.buildActivity(Activity.class).setup().get();
        new ProjectBoardPresenter(board).confirmIsLive("1", "建邺区综合管廊一期");
        TestServer.waitFor(() -> shadowOf(board).peekNextStartedActivity() != null);
        AudienceActivity viewer = open(AudienceActivity.class, next(board, AudienceActivity.class));
        assertEquals("建邺区综合管廊一期", text(viewer, R.id.tv_title));
        close(room);
        TestServer.waitFor(() -> "0".equals(server.store().get("locales", "1").optString("localeLiveStatus")));
        new ProjectBoardPresenter(board).confirmIsLive("1", "建邺区综合管廊一期");
        TestServer.waitFor(() -> shadowOf(board).peekNextStartedActivity() != null);
        assertEquals("1", next(board, LiveModeChooseActivity.class).getStringExtra("locale_id"));
    }

    /** An outside person is invited by phone number and joins the e-meeting's picks; an unknown number is refused. */
    @Test
    public void invitingByPhoneAddsThePersonToTheMeetingPicks() throws Exception {
        signIn("1");
        AnquanYuanActivity room = open(AnquanYuanActivity.class, new Intent());
        room.findViewById(R.id.ibtn_invitee_other).performClick();
        InvitationOtherActicity invite = open(InvitationOtherActicity.class, next(room, InvitationOtherActicity.class));

        ((EditText) invite.findViewById(R.id.et_phone)).setText("13899999999");
        invite.findViewById(R.id.tv_invitation).performClick();
        TestServer.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        // the number comes from the phone's contacts
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        tap(invite, R.id.ibtn_contract);
        Intent pick = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(invite).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("13800000003", ((EditText) invite.findViewById(R.id.et_phone)).getText().toString());
        tap(invite, R.id.tv_invitation);
        TestServer.waitFor(invite::isFinishing);
        assertEquals("王强", text(room, R.id.tv_person1));
    }

    /** The phone's contacts: one contact (id 7) whose number is written as people write it. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().startsWith("/contacts/")) {
                MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                contact.addRow(new Object[]{uri.getLastPathSegment(), 1});
                return contact;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if ("7".equals(args[0])) {
                phones.addRow(new Object[]{"+86 138-0000-0003"});
            }
            return phones;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
