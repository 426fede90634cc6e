/*
 * Checks a server's skin count about once a day and posts a notification when it has grown.
 * startSchedule enqueues a single delayed one-shot CheckSkins request under TAG, timed to a random
 * afternoon or evening minute on the next day. Each doWork run schedules the next run, so the
 * chain continues as long as runs keep rescheduling. The last count that triggered a notification
 * is kept in default SharedPreferences and compared against the next server reply.
 */
package com.norlavik.skineditorforminecraftpe.jobs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.activities.MainActivity;
import com.norlavik.skineditorforminecraftpe.network.Api;
import com.norlavik.skineditorforminecraftpe.network.ApiClient;
import com.norlavik.skineditorforminecraftpe.network.ServerResponse;
import com.norlavik.skineditorforminecraftpe.utils.Randomer;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckSkins extends Worker {

    /**
     * Serves as the work tag, the unique work name and the notification channel id, so all three
     * stay tied together.
     */
    private static final String TAG = "job_check_skins_new";

    public CheckSkins(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void startSchedule(Context context) {

        // c is now; d becomes today at a random hour between 14 and 20 and a random minute, then
        // moves 24 hours ahead. At 10:00 with 16:30 drawn, the target is tomorrow 16:30 and the
        // delay is 30.5 hours.
        Calendar c = Calendar.getInstance();
        Calendar d = Calendar.getInstance();
        d.set(Calendar.HOUR_OF_DAY, Randomer.getRandomFrom(14, 20));
        d.set(Calendar.MINUTE, Randomer.getRandomFrom(0, 59));
        d.set(Calendar.SECOND, 0);
        d.add(Calendar.HOUR_OF_DAY, 24);
        long millSeconds = d.getTimeInMillis() - c.getTimeInMillis();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CheckSkins.class)
                .setInitialDelay(millSeconds, TimeUnit.MILLISECONDS)
                .addTag(TAG).build();

        try {
            // get() blocks until WorkManager returns the entries for TAG, so this must not run on
            // the main thread. Enqueueing happens only when the check finds no RUNNING or ENQUEUED
            // entry.
            if (!isWorkScheduled(WorkManager.getInstance(context).getWorkInfosByTag(TAG).get())) {
                // REPLACE under the unique name TAG replaces any remaining request with this new
                // one.
                WorkManager.getInstance(context).enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request);
                Log.e("WORK DailyJob MANAGER", "START WORK");
            } else {
                Log.e("WORK DailyJob MANAGER", "ALREADY WORK");
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // The result reflects the state of the last entry in the list
    private static boolean isWorkScheduled(List<WorkInfo> workInfos) {
        boolean running = false;
        if (workInfos == null || workInfos.isEmpty()) return false;
        for (WorkInfo workStatus : workInfos) {
            Log.e("WORK STATUS", workStatus.getState().name());
            // A non-short-circuit OR is used here; each iteration overwrites running instead of
            // accumulating.
            running = workStatus.getState() == WorkInfo.State.RUNNING | workStatus.getState() == WorkInfo.State.ENQUEUED;

        }
        return running;
    }

    @NonNull
    @Override
    public Result doWork() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // With this preference true, the run only reschedules itself and never queries the server.
        boolean is_enable = prefs.getBoolean("enable_notification", false);
        if (is_enable) {
            // startSchedule treats a RUNNING entry as already scheduled, so this run's own entry
            // is cancelled before asking it to schedule the next run.
            WorkManager.getInstance(getApplicationContext()).cancelUniqueWork(TAG);
            startSchedule(getApplicationContext());
        } else {
            Calendar calendar = Calendar.getInstance();
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // The server is only queried on Saturdays
            if (dayOfWeek != Calendar.SATURDAY) {
                WorkManager.getInstance(getApplicationContext()).cancelUniqueWork(TAG);
                startSchedule(getApplicationContext());
                return Result.success();
            }
            Api api = ApiClient.getApiClient().create(Api.class);
            // The call is asynchronous: doWork returns success below before this callback runs,
            // and any later rescheduling happens inside the callback.
            Call<ServerResponse> call = api.getCountSkins("count_skins_db", "Community");
            call.enqueue(new Callback<ServerResponse>() {
                @Override
                public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                    if (response.body() != null) {
                        try {
                            // A body whose response field does not parse as an int throws here,
                            // and the catch block below reschedules without notifying.
                            int curr = Integer.parseInt(response.body().response);
                            // With no stored value the baseline is 800. If the server reports 815,
                            // the notification reads "NEW SKINS: 15" and 815 becomes the new
                            // baseline.
                            int prev = prefs.getInt("count_skins_max", 800);
                            if (curr > prev) {
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // FLAG_IMMUTABLE is needed for PendingIntents on newer Android
                                // versions, and FLAG_ONE_SHOT lets the intent fire only once.
                                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                                        intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                NotificationManager mgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                                // Notification channels exist only from Android O. The channel has
                                // no sound, and recreating it with the same id on later runs is
                                // allowed.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    NotificationChannel channel = new NotificationChannel(TAG, getApplicationContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                                    channel.setSound(null, null);
                                    mgr.createNotificationChannel(channel);
                                }

                                // The fixed id 4012 means a newer count replaces an earlier
                                // notification that is still showing.
                                mgr.notify(4012, new NotificationCompat.Builder(getApplicationContext(), TAG)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setContentTitle(getApplicationContext().getString(R.string.app_name))
                                        .setContentText("NEW SKINS: " + String.valueOf(curr - prev))
                                        .setPriority(NotificationCompat.PRIORITY_MAX)
                                        .setWhen(System.currentTimeMillis())
                                        .setAutoCancel(true)
                                        .setContentIntent(pendingIntent)
                                        .build());

                                // The stored maximum is updated only when the count grew, so a
                                // drop on the server never lowers the baseline.
                                prefs.edit().putInt("count_skins_max", curr).apply();

                                if (ShortcutBadger.isBadgeCounterSupported(getApplicationContext())) {
                                    // The badge is set to 1 rather than to the number of new
                                    // skins.
                                    ShortcutBadger.applyCount(getApplicationContext(), 1);
                                }

                                WorkManager.getInstance(getApplicationContext()).cancelUniqueWork(TAG);
                                startSchedule(getApplicationContext());
                            } else {

                                WorkManager.getInstance(getApplicationContext()).cancelUniqueWork(TAG);
                                startSchedule(getApplicationContext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            WorkManager.getInstance(getApplicationContext()).cancelUniqueWork(TAG);
                            startSchedule(getApplicationContext());
                        }
                    } else {
                        WorkManager.getInstance(getApplicationContext()).cancelUniqueWork(TAG);
                        startSchedule(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<ServerResponse> call, Throwable t) {
                    // Unlike the other branches, this one reschedules without cancelling TAG
                    // first.
                    startSchedule(getApplicationContext());
                }
            });

        }
        return Result.success();
    }
}
