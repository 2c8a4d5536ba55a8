package com.almevel.klt.start;

import android.app.Application;
import android.content.Context;

import com.almevel.klt.R;
import com.almevel.klt.commen.KltApplication;
import com.almevel.klt.commen.SophixStubApplication;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.dao.MessageDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The manifest's application hands over to KltApplication, which sets up what the code uses. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void manifestApplicationBecomesKltApplicationAndReadsResources() {
        Application stub = RuntimeEnvironment.getApplication();
        assertTrue(stub instanceof SophixStubApplication);
        Context app = stub.getApplicationContext();
        assertTrue(app instanceof KltApplication);
        assertEquals("KLT", app.getString(R.string.app_name));
        assertSame(app, UserInfoCache.getContext());
        // Realm's default configuration is set, so the message store opens
        assertNotNull(MessageDao.getInstance().getRealm());
    }
}
