package com.almevel.klt.home;

import android.media.MediaPlayer;
import android.os.Looper;

import com.almevel.klt.R;
import com.almevel.klt.TestServer;
import com.almevel.klt.data.bean.MessageBean;
import com.almevel.klt.data.bean.dao.MessageDao;
import com.almevel.klt.feature.main.activity.MainActivity;
import com.almevel.klt.feature.message.activity.AlarmActivity;
import com.almevel.klt.server.Push;
import com.almevel.klt.server.StandInServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push receipt, the alarm pop-up. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void alarmSoundPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private static JSONObject alarm(String id) throws Exception {
        return new JSONObject().put("type", "5").put("messageId", id).put("site", "江宁变电站扩建")
                .put("messageContent", "2号主变油温过高").put("time", "1796095800000");
    }

    private static int inbox(String userId) {
        return MessageDao.getInstance().getRealm().where(MessageBean.class).equalTo("userId", userId).findAll().size();
    }

    @Test
    public void anAlarmPushedToMeRingsAndLeadsToTheMainScreen() throws Exception {
        StandInServer server = TestServer.start();
        Home.login(server, "1");
        Push.send(server.store(), Arrays.asList("1", "3"), alarm("a-1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, inbox("1"));
        assertEquals(1, inbox("3"));

        AlarmActivity popup = Home.next(AlarmActivity.class);
        assertEquals("江宁变电站扩建", Home.text(popup.getWindow().getDecorView(), R.id.tv_site));
        assertEquals("2号主变油温过高", Home.text(popup.getWindow().getDecorView(), R.id.tv_detail));
        Home.click(popup.findViewById(R.id.yes));
        // the main screen opens on its message tab
        MainActivity main = Home.next(MainActivity.class);
        assertTrue(main.findViewById(R.id.tv_tab_message).isSelected());
    }

    @Test
    public void anAlarmIsTakenOnceAndOthersAlarmsDoNotRingHere() throws Exception {
        StandInServer server = TestServer.start();
        Home.login(server, "1");
        Push.send(server.store(), Arrays.asList("1"), alarm("a-2"));
        shadowOf(Looper.getMainLooper()).idle();
        Home.next(AlarmActivity.class);
        Push.send(server.store(), Arrays.asList("1"), alarm("a-2"));
        Push.send(server.store(), Arrays.asList("2"), alarm("a-3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, inbox("1"));
        assertEquals(1, inbox("2"));
        assertNull(Home.started());
    }

    @Test
    public void aSoundThatFailsToPlayStillLetsTheAlarmClose() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo sound = new ShadowMediaPlayer.MediaInfo(3000, 0);
            sound.scheduleEventAtOffset(500, (player, shadow) -> {
                // from here on, a call that the player's state does not allow fails
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
                shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            });
            return sound;
        });
        ActivityController<AlarmActivity> alarm = Robolectric.buildActivity(AlarmActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        alarm.pause().stop();
        assertTrue(alarm.get().isFinishing());
    }
}
