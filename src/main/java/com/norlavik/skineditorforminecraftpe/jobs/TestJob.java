/*
 * Runs the same skin download and notification as MyDailyJob once, about ten seconds after
 * schedule is called. It has no weekday check and no minimum number of new files. onRunJob starts
 * a worker thread and blocks on a latch until that thread ends. The thread reads the latest number
 * from the server, clears the preferences file, stores that number and starts getBitmapFromURL.
 * That method calls itself once per file, sharing loadedImages, bitmaps and sharedPref, and on the
 * sixth file calls sendNotification, which joins the front renders into one picture with
 * combineImageIntoOneFlexWidth.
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
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public final class TestJob extends Job {

    public static final String TAG = "test_job";
    /**
     * MyDailyJob.ID has the same value, so the notifications of the two jobs replace each other.
     */
    public static final int ID = 2214;
    /**
     * Reset at the start of each run. It counts fetched files, which picks the next file number
     * and ends the chain after six.
     */
    private int loadedImages = 0;
    private static final String TAG_NOTIFY = "skins_editor_1";
    private SharedPreferences sharedPref;

    public static void schedule() {
        // There is no check for an existing request, so each call adds another one-off request due
        // about ten seconds later.
        new JobRequest.Builder(TAG)
                .setExact(10_000L)
                .build()
                .schedule();
        Log.e("Job", "start");
    }


    @NonNull
    @Override
    protected Result onRunJob(@NonNull final Params params) {
        // Proceeds only when enable_notification is false or missing.
        if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("enable_notification", false)) {
                Log.e("Job", "run");
                // Holds onRunJob until the thread finishes, so the job is not reported done while
                // work is still running.
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            URL url = new URL("https://content-server.example/uploadcore/premium/getcountsource.php");
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            BufferedReader in = new BufferedReader(
                                    new InputStreamReader(conn.getInputStream()));
                            // A non-numeric first line throws, the catch below takes it, and the
                            // job still reports SUCCESS.
                            int id = Integer.valueOf(in.readLine());
                            in.close();
                            conn.disconnect();
                            Log.e("Job skins", String.valueOf(id));
                            loadedImages = 0;
                            bitmaps = new ArrayList<>();
                            sharedPref = getContext().getSharedPreferences(
                                    getContext().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                            // Unlike MyDailyJob, the stored count is not compared here. Every run
                            // wipes the file, including old skins_id keys and the new-skins flag,
                            // and fetches again.
                            sharedPref.edit().clear().apply();
                            sharedPref.edit().putInt("count", id).apply();
                            // The pre-decrement runs before the string is built, so both the id
                            // and the file name use the lower number: 105 from the server fetches
                            // b104 first.
                            getBitmapFromURL(--id, "https://content-server.example/premium/b" + String.valueOf(id) + ".png");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Three more seconds pass before the latch opens, whether the work
                        // succeeded or failed.
                        SystemClock.sleep(3_000L);
                        countDownLatch.countDown();
                    }
                }.start();
                try {
                    countDownLatch.await();
                } catch (InterruptedException ignored) {
                }
        }

        return Result.SUCCESS;
    }

    ArrayList<Bitmap> bitmaps;

    /**
     * Besides posting the notification, this sets the launcher badge to 1, marks notify_new_skins
     * in the same file and posts NotifyNewSkins on the default EventBus.
     */
    private void sendNotification(ArrayList<Bitmap> arrayList, String title, String body) {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The intent is one-shot and immutable and opens MainActivity, with CLEAR_TOP reusing an
        // instance already in the task.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager =
                (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(TAG_NOTIFY,
                    getContext().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);

            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The joined picture serves as both the expanded image and the large icon, and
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
     * Places the bitmaps left to right. The canvas width is the sum of their widths. It is reached
     * after six files, with a bitmap for each that decoded; an empty list (none decoded) would give
     * zero width, which createBitmap rejects, and the run's catch ends the job.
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
        // x grows by the previous image's width, so widths 40, 50 and 30 place the images at 0, 40
        // and 90 across a 120-pixel canvas.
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
     * Each decoded skin is stored as Base64 under skins_id_{id - loadedImages} before the count
     * rises. For id 105 the keys run skins_id_105 to skins_id_100. A file that does not decode is
     * passed over, with no key and no render. An IOException ends the chain without a notification.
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
            if (bitmap != null) {
                Log.e("BMP count", String.valueOf(id - loadedImages));
                bitmaps.add(SkinRender.renderBodyFront(bitmap));
                sharedPref.edit().putString("skins_id_" + String.valueOf(id - loadedImages),
                        Base64Util.encodeBase64(bitmap)).apply();
            }
            loadedImages++;
            // id stays the same between calls. With id 104, loadedImages reaches 6 after b99 and
            // the chain stops.
            if (loadedImages == 6) {
                sendNotification(bitmaps,
                        getContext().getString(R.string.app_name),
                        getContext().getString(R.string.new_skins_inside));
                Log.e("Job", "end");
            } else {
                // The next call runs inside this try, so its IOException is caught in that call
                // and the chain simply returns. Unlike MyDailyJob, the stored count is left as
                // written.
                getBitmapFromURL(id, "https://content-server.example/premium/b" + String.valueOf(id - loadedImages) + ".png");
            }
        } catch (IOException e) {
        }
    }
}
