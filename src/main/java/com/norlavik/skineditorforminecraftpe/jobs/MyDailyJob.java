/*
 * Runs once a day but acts only on Saturdays. If the server reports at least six skin files beyond
 * the stored count, it downloads six of them, stores them in a preferences file and shows one
 * notification with their front renders side by side. onRunDailyJob does the work on a new thread
 * and blocks on a latch until that thread ends. The thread reads the latest number and resets the
 * stored data, then starts getBitmapFromURL. That method calls itself once per file, sharing
 * loadedImages, bitmaps and sharedPref, and on the sixth file calls sendNotification, which joins
 * the renders with combineImageIntoOneFlexWidth.
 */
package com.norlavik.skineditorforminecraftpe.jobs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.eventbus.NotifyNewSkins;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender;
import com.norlavik.skineditorforminecraftpe.utils.Base64Util;
import com.evernote.android.job.DailyJob;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public final class MyDailyJob extends DailyJob {

    public static final String TAG = "every_saturday_job_notify_skins";
    /**
     * TestJob.ID has the same value, so a notification from either job replaces one from the
     * other.
     */
    public static final int ID = 2214;
    /**
     * Reset to 0 at the start of each run. It counts the files fetched so far, which picks the
     * next file number and stops the chain at six.
     */
    private int loadedImages = 0;
    private static final String TAG_NOTIFY = "skins_editor_1";
    /**
     * Assigned on the worker thread before the chain starts. getBitmapFromURL and sendNotification
     * both rely on it, so neither may run before that assignment.
     */
    private SharedPreferences sharedPref;

    public static void schedule() {
        // Any pending request with this tag turns the call into a no-op, so calling schedule
        // repeatedly does not reset the window.
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(TAG);
        if (!requests.isEmpty()) {
            return;
        }

        // runs once a day in the window between 11:00 and 16:00
        DailyJob.schedule(new JobRequest.Builder(TAG)
                        .setUpdateCurrent(true)
                        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED),
                TimeUnit.HOURS.toMillis(11),
                TimeUnit.HOURS.toMillis(16));
    }

    @NonNull
    @Override
    protected DailyJobResult onRunDailyJob(@NonNull Params params) {
        // On other days the job returns SUCCESS without doing anything.
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            // The work runs only when enable_notification is false or missing, since false is the
            // default read here.
            if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("enable_notification", false)) {
                Log.e("Job", "run");
                // onRunDailyJob must not return before the work ends, so it waits on this latch
                // while the network calls run on the new thread.
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            URL url = new URL("https://content-server.example/uploadcore/premium/getcountsource.php");
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            BufferedReader in = new BufferedReader(
                                    new InputStreamReader(conn.getInputStream()));
                            // Only the first line of the response is read. A non-numeric line
                            // throws NumberFormatException, which the catch below takes, and the
                            // job still returns SUCCESS.
                            int id = Integer.valueOf(in.readLine());
                            in.close();
                            conn.disconnect();
                            Log.e("Job skins", String.valueOf(id));
                            loadedImages = 0;
                            bitmaps = new ArrayList<>();
                            sharedPref = getContext().getSharedPreferences(
                                    getContext().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                            // Example: a stored count of 99 and a server value of 105 give 6, so
                            // the block runs, while 104 would give 5 and nothing happens. With no
                            // stored count, the default 0 lets any value of 6 or more pass.
                            if (id - sharedPref.getInt("count", 0) >= 6) {
                                // Clearing drops every key in the file, including earlier skins_id
                                // entries and the new-skins flag. The two edits are applied in
                                // order, so the count written next is kept.
                                sharedPref.edit().clear().apply();
                                sharedPref.edit().putInt("count", id).apply();
                                // The files fetched start one below the server value, so for 105
                                // the chain asks for b104 down to b99.
                                id--;
                                getBitmapFromURL(id, "https://content-server.example/premium/b" + String.valueOf(id) + ".png");
                            } else {
                                Log.e("Job", "Nothing to notify :(");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This pause keeps the latch closed for three more seconds after the work
                        // ends, whether it succeeded or failed.
                        SystemClock.sleep(3_000L);
                        countDownLatch.countDown();
                    }
                }.start();
                try {
                    countDownLatch.await();
                } catch (InterruptedException ignored) {
                }
            }
        }

        return DailyJobResult.SUCCESS;
    }

    ArrayList<Bitmap> bitmaps;

    /**
     * Called from the last link of the chain on the worker thread. Besides posting the
     * notification, it sets the launcher badge to 1, stores the notify_new_skins flag in the same
     * file and posts NotifyNewSkins.
     */
    private void sendNotification(ArrayList<Bitmap> arrayList, String title, String body) {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets the intent be used once. Tapping the notification opens MainActivity,
        // and CLEAR_TOP brings an existing instance to the top instead of stacking another.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager =
                (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(TAG_NOTIFY,
                    getContext().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);

            // Creating a channel with an id that already exists does not change that channel's
            // sound or importance.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The same joined image serves as the expanded picture and as the large icon, and
        // bigLargeIcon(null) hides the icon while the notification is expanded.
        Bitmap bitmap = combineImageIntoOneFlexWidth(arrayList);

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat
                .BigPictureStyle()
                .bigPicture(bitmap)
                .bigLargeIcon(null)
                .setSummaryText(body);

        Notification notification = new NotificationCompat.Builder(getContext(), TAG_NOTIFY)
                .setSmallIcon(R.drawable.mini_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setStyle(bigPictureStyle)
                .setPriority(Notification.PRIORITY_MAX)
                .setLargeIcon(bitmap)
                .setContentIntent(pendingIntent)
                .build();

        notificationManager.notify(ID, notification);
        ShortcutBadger.applyCount(getContext(), 1);
        sharedPref.edit().putBoolean(getContext().getString(R.string.notify_new_skins), true).apply();
        EventBus.getDefault().post(new NotifyNewSkins(1));
    }

    /**
     * Lays the bitmaps out side by side on one canvas. Width is the sum of all widths. It is
     * reached after six files, with a bitmap for each that decoded; an empty list (none decoded)
     * would ask createBitmap for zero width, which throws, and the run's catch ends the job.
     */
    private Bitmap combineImageIntoOneFlexWidth(ArrayList<Bitmap> bitmaps) {
        int maxHeight = 0;
        int totalWidth = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            if (bitmaps.get(i).getHeight() > maxHeight)
                maxHeight = bitmaps.get(i).getHeight();
            totalWidth = totalWidth + bitmaps.get(i).getWidth();
        }
        Bitmap combinedBitmap = Bitmap.createBitmap(totalWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        // Example: widths 40, 50 and 30 place the images at x 0, 40 and 90 on a 120-wide canvas. y
        // stays 0, so shorter images sit at the top with transparent space below them.
        int x = 0, y = 0;
        for (int j = 0; j < bitmaps.size(); j++) {
            if (j == 0) {
                x = 0;
            } else {
                x = x + bitmaps.get(j - 1).getWidth();
            }
            canvas.drawBitmap(bitmaps.get(j), x, y, null);
        }
        return combinedBitmap;
    }

    /**
     * Recursive chain: fetches b{id - loadedImages}. Each decoded image is stored as Base64 under
     * skins_id_{n}, and its front render is added to bitmaps. Example for id 105: keys
     * skins_id_105 down to skins_id_100. The sixth file sends the notification. An IOException
     * ends the chain with no notification and drops the stored count, so the next run fetches
     * again.
     */
    private void getBitmapFromURL(int id, String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            // A file that does not decode is passed over: it counts as fetched, with no key and no
            // render.
            if (bitmap != null) {
                bitmaps.add(SkinRender.renderBodyFront(bitmap));
                sharedPref.edit().putString("skins_id_" + String.valueOf(id - loadedImages),
                        Base64Util.encodeBase64(bitmap)).apply();

                // Logged before the increment, so this is the number just stored.
                Log.e("BMP count", String.valueOf(id - loadedImages));
            }
            loadedImages++;
            // id stays the same across calls and only loadedImages changes, so each next file is
            // id minus the number of files already done.
            if (loadedImages == 6) {
                sendNotification(bitmaps,
                        getContext().getString(R.string.app_name),
                        getContext().getString(R.string.new_skins_inside));
                Log.e("Job", "end");
            } else {
                getBitmapFromURL(id, "https://content-server.example/premium/b" + String.valueOf(id - loadedImages) + ".png");
            }
        } catch (IOException e) {
            sharedPref.edit().remove("count").apply();
        }
    }
}
