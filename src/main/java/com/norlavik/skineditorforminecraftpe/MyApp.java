/*
 * Builds the process-wide state once, when the process starts, and hands it out through static
 * getters, so screens, fragments and jobs need no Context to reach it. onCreate fills the static
 * fields in a fixed order: the application context, the default preferences, the Picasso instance,
 * the database session and its async wrapper, Bridge, the app-open ad manager, and last the
 * background skins check. Every getter returns null if it is called before onCreate has run.
 */
package com.norlavik.skineditorforminecraftpe;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.livefront.bridge.Bridge;
import com.livefront.bridge.SavedStateHandler;
import com.norlavik.skineditorforminecraftpe.jobs.CheckSkins;
import com.norlavik.skineditorforminecraftpe.managers.AppOpenManager;
import com.norlavik.skineditorforminecraftpe.model.DaoMaster;
import com.norlavik.skineditorforminecraftpe.model.DaoSession;
import com.norlavik.skineditorforminecraftpe.utils.PicassoSkins;

import org.greenrobot.greendao.async.AsyncSession;

import java.util.Locale;

/**
 * The application: holds what the screens use statically (preferences, the database sessions,
 * the app context, the ad network choice, the Picasso lock, the app-open ad) and starts the
 * weekly new-skins check.
 */
public class MyApp extends Application implements Configuration.Provider {

    /**
     * The statics below are filled once in onCreate and never reassigned, so each getter returns
     * the same object for the life of the process.
     */
    private static Context sContext;
    private static SharedPreferences sPreferences;
    private static DaoSession sDaoSession;
    private static AsyncSession sAsyncSession;
    private static AppOpenManager sOpenAds;
    /**
     * False until onPicassoHolderLocker is first called; the on and off methods at the end of the
     * class are its only writers.
     */
    private static boolean sPicassoHolderLocker;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // The settings live apart from the new-skins jobs' file (R.string.preference_file_key),
        // which those jobs clear.
        sPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // the app's Picasso is the process's one instance before anything asks Picasso.get()
        PicassoSkins.get();

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "skins-db");
        // One DaoSession for the whole process, so every getDaoSession caller shares the same DAOs
        // and their entity cache.
        sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        // The async session is built on that same session, so queued operations use the same DAOs
        // but run off the calling thread.
        sAsyncSession = sDaoSession.startAsyncSession();

        Bridge.initialize(this, new SavedStateHandler() {
            @Override
            public void saveInstanceState(Object target, android.os.Bundle state) {
            }

            @Override
            public void restoreInstanceState(Object target, android.os.Bundle state) {
            }
        });

        sOpenAds = new AppOpenManager(this);

        // Runs on every process start, after the ad manager exists; CheckSkins receives the
        // application itself as its context.
        CheckSkins.startSchedule(this);
    }

    /** WorkManager starts on demand with this configuration where its start-up provider has not run. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Default settings only: no custom executor, worker factory or logging level is supplied.
        return new Configuration.Builder().build();
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static SharedPreferences getSharedPreferences() {
        return sPreferences;
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }

    public static AsyncSession getAsyncSession() {
        return sAsyncSession;
    }

    public static AppOpenManager getOpenAds() {
        return sOpenAds;
    }

    /** True for Russian-speaking users, who are served the Yandex ad network. */
    public static boolean getCheckRus() {
        // The default locale is read on every call, so a change of system language takes effect
        // without a restart.
        return "ru".equals(Locale.getDefault().getLanguage());
    }

    public static boolean getPicassoHolderLocker() {
        return sPicassoHolderLocker;
    }

    public static void onPicassoHolderLocker() {
        sPicassoHolderLocker = true;
    }

    public static void offPicassoHolderLocker() {
        sPicassoHolderLocker = false;
    }
}
