/*
 * Runs the background skin-count check and two older jobs against the local SkinServer. setUp
 * starts the server and shifts the default time zone so that the current instant falls on a
 * Saturday; tearDown restores the zone and stops the server. The CheckSkins tests build the worker
 * directly through runCheck. They read its outcome from the notification manager, the stored
 * count_skins_max, or the WorkManager entry tagged job_check_skins_new being replaced by a new
 * one. The older job tests route https URLs to the server through serveFeed and call the jobs' run
 * methods by reflection in runOldJob.
 */
package com.norlavik.skineditorforminecraftpe.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

import com.evernote.android.job.Job;
import com.norlavik.skineditorforminecraftpe.MyApp;
import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.jobs.CheckSkins;
import com.norlavik.skineditorforminecraftpe.jobs.MyDailyJob;
import com.norlavik.skineditorforminecraftpe.jobs.TestJob;
import com.norlavik.skineditorforminecraftpe.network.ApiClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Job 19: on a Saturday CheckSkins compares the server's count (60 skins) with count_skins_max and
 * posts the notification, which opens MainActivity, only when the count grew. CheckSkins reads the
 * day from the default time zone; the tests move that zone so that it is Saturday now. The old jobs
 * MyDailyJob and TestJob fetch the newest number (106) and the files b105 to b100 from a fixed https
 * host, which the tests send to the stand-in server; they decode the files, hence native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogueNotifyTest {

    /**
     * Static because the https handler factory can be installed only once per JVM. The handler
     * reads this field on every connection, so each later test redirects to its own server just by
     * updating it.
     */
    private static int sFeedPort;
    private HttpServer mServer;
    /**
     * Captured at construction, before setUp changes it, so tearDown can put the original zone
     * back.
     */
    private final TimeZone mZone = TimeZone.getDefault();
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    private final NotificationManager mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        mServer = CatalogueKit.startServer(CatalogueKit.DATA);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Days forward from today in UTC to Saturday, in the range 0 to 6. On a Wednesday (4) it
        // is (7 − 4 + 7) % 7 = 3, and on a Saturday it is 0.
        int days = (Calendar.SATURDAY - utc.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        // An offset of whole days moves the local date onto Saturday while keeping the local time
        // of day equal to UTC's. The largest case, 6 days, is 518,400,000 ms, which is well inside
        // int range.
        TimeZone.setDefault(new SimpleTimeZone(days * 24 * 3600 * 1000, "Saturday"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mZone);
        mServer.stop(0);
    }

    @Test
    public void higherCountPostsTheNotification() throws Exception {
        // 55 is stored against the 60 skins the server reports. The notification should therefore
        // show the difference of 5, and the stored maximum should rise to 60.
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
        // The queued run is recorded before the check so the wait below can tell when a new one
        // replaces it. With no notification posted, that replacement is the only sign that the
        // check has finished.
        UUID run = enqueuedRun();
        runCheck();
        waitForNextRun(run);
        assertNull(shadowOf(mManager).getNotification(4012));
        assertEquals(60, mPrefs.getInt("count_skins_max", 0));
    }

    @Test
    public void serverErrorStillPlansTheNextRun() throws Exception {
        // Points the app at a path under /none/ on the same server, which the test expects to
        // answer the count request with an error.
        MyApp.getSharedPreferences().edit()
                .putString(ApiClient.KEY_SERVER_URL, "http://127.0.0.1:" + mServer.getAddress().getPort() + "/none/").commit();
        UUID run = enqueuedRun();
        runCheck();
        waitForNextRun(run);
    }

    @Test
    public void dailyJobPassesOverAFileThatIsNoImage() throws Exception {
        // File b103 answers 200 with a body that is not an image, so the job has to pass over it
        // and still post its notification.
        serveFeed(103, 200);
        // auto_save is set first so the assertion below can show the job's cleanup leaves the
        // app's own preferences untouched.
        MyApp.getSharedPreferences().edit().putBoolean("auto_save", true).commit();
        runOldJob(new MyDailyJob(), "onRunDailyJob");
        assertNotNull(shadowOf(mManager).getNotification(MyDailyJob.ID));
        // the job clears its own file, not the app's settings
        assertTrue(MyApp.getSharedPreferences().getBoolean("auto_save", false));
    }

    @Test
    public void testJobPassesOverAFileThatIsNoImage() throws Exception {
        serveFeed(103, 200);
        runOldJob(new TestJob(), "onRunJob");
        assertNotNull(shadowOf(mManager).getNotification(TestJob.ID));
    }

    @Test
    public void dailyJobFetchesAgainAfterAFailedDownload() throws Exception {
        // Here b103 answers 404, and the job must leave no count in its preference file, so a
        // later run fetches again.
        serveFeed(103, 404);
        runOldJob(new MyDailyJob(), "onRunDailyJob");
        assertFalse(mContext.getSharedPreferences(mContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .contains("count"));
    }

    /** The old jobs' feed on the stand-in server: the file b{bad} answers with the status and no image. */
    private void serveFeed(int bad, int status) {
        // URL.setURLStreamHandlerFactory throws if it is called a second time in one JVM. It is
        // therefore installed once, guarded by the port still being 0.
        if (sFeedPort == 0) {
            // from here on this run's https requests go to the stand-in server of the running test
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // getFile() keeps the path and query of the https URL, which are sent over
                    // plain http to the current server port.
                    return new URL("http://127.0.0.1:" + sFeedPort + url.getFile()).openConnection();
                }
            });
        }
        sFeedPort = mServer.getAddress().getPort();
        mServer.createContext("/uploadcore/premium/getcountsource.php", ex -> answer(ex, 200, "106\n".getBytes()));
        // Every other /premium/ file gets a real PNG from the test data, so only the one chosen
        // file misbehaves.
        mServer.createContext("/premium/", ex -> {
            if (ex.getRequestURI().getPath().equals("/premium/b" + bad + ".png")) answer(ex, status, "no image".getBytes());
            else answer(ex, 200, Files.readAllBytes(CatalogueKit.DATA.resolve("skins/1.png")));
        });
    }

    private static void answer(HttpExchange ex, int status, byte[] body) throws IOException {
        // Passing the exact body length sets a fixed Content-Length, and close() then ends the
        // exchange.
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Runs an old job's run method on a thread of its own, for up to 20 s. */
    private void runOldJob(Job job, String run) throws Exception {
        // Job's setContext is called reflectively to hand the job the test's context, because the
        // job runs here outside its scheduler.
        Method context = Job.class.getDeclaredMethod("setContext", Context.class);
        context.setAccessible(true);
        context.invoke(job, mContext);
        Method method = job.getClass().getDeclaredMethod(run, Job.Params.class);
        method.setAccessible(true);
        Thread thread = new Thread(() -> {
            try {
                // The Params argument is null. The cast to Object keeps varargs from taking null
                // as the whole argument array.
                method.invoke(job, (Object) null);
            } catch (ReflectiveOperationException e) {
                // An error thrown here ends only this thread. The test goes on after join and
                // judges the job by its notification and preferences.
                throw new AssertionError(e);
            }
        });
        // Daemon, so a job still running after the 20 s join cannot keep the JVM alive. join
        // returns at the timeout either way.
        thread.setDaemon(true);
        thread.start();
        thread.join(20_000);
    }

    /** The answer is handled when the job has put its next run in place of the one queued. */
    private void waitForNextRun(UUID run) throws InterruptedException {
        CatalogueKit.waitFor("the next run", () -> {
            UUID next = enqueuedRun();
            return next != null && !next.equals(run);
        });
    }

    private UUID enqueuedRun() {
        try {
            // get() blocks on the future. The first ENQUEUED entry is returned, or null when none
            // is queued.
            for (WorkInfo info : WorkManager.getInstance(mContext).getWorkInfosByTag("job_check_skins_new").get()) {
                if (info.getState() == WorkInfo.State.ENQUEUED) return info.getId();
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void runCheck() {
        // The worker is built by hand with a random id, empty input and a direct executor. doWork
        // then runs synchronously on the test thread, outside WorkManager's scheduling.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        new CheckSkins(mContext, params).doWork();
    }
}
