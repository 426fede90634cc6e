package com.norlavik.skineditorforminecraftpe.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.jobs.CheckSkins;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Job 19: on a Saturday CheckSkins compares the server's count (60 skins) with count_skins_max and
 * posts the notification, which opens MainActivity, only when the count grew. CheckSkins reads the
 * day from the default time zone; the tests move that zone so that it is Saturday now.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueNotifyTest {

    private HttpServer mServer;
    private final TimeZone mZone = TimeZone.getDefault();
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    private final NotificationManager mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        mServer = CatalogueKit.startServer(CatalogueKit.DATA);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int days = (Calendar.SATURDAY - utc.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        TimeZone.setDefault(new SimpleTimeZone(days * 24 * 3600 * 1000, "Saturday"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mZone);
        mServer.stop(0);
    }

    @Test
    public void higherCountPostsTheNotification() throws Exception {
        mPrefs.edit().putInt("count_skins_max", 55).commit();
        runCheck();
        CatalogueKit.waitFor("the notification", () -> shadowOf(mManager).getNotification(4012) != null);
        Notification n = shadowOf(mManager).getNotification(4012);
        assertEquals("NEW SKINS: 5", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(60, mPrefs.getInt("count_skins_max", 0));
    }

    @Test
    public void equalCountPostsNothing() throws Exception {
        mPrefs.edit().putInt("count_skins_max", 60).commit();
        UUID run = enqueuedRun();
        runCheck();
        // The answer is handled when the job has put its next run in place of the one queued.
        CatalogueKit.waitFor("the next run", () -> {
            UUID next = enqueuedRun();
            return next != null && !next.equals(run);
        });
        assertNull(shadowOf(mManager).getNotification(4012));
        assertEquals(60, mPrefs.getInt("count_skins_max", 0));
    }

    private UUID enqueuedRun() {
        try {
            for (WorkInfo info : WorkManager.getInstance(mContext).getWorkInfosByTag("job_check_skins_new").get()) {
                if (info.getState() == WorkInfo.State.ENQUEUED) return info.getId();
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void runCheck() {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        new CheckSkins(mContext, params).doWork();
    }
}
