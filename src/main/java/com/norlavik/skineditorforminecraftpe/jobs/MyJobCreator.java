/*
 * Maps a job tag to a new job instance: MyDailyJob or TestJob for their TAG values, and null for
 * any other tag.
 */
package com.norlavik.skineditorforminecraftpe.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class MyJobCreator implements JobCreator {

    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        switch (tag) {
            case MyDailyJob.TAG:
                return new MyDailyJob();
            case TestJob.TAG:
                return new TestJob();
            default:
                return null;
        }
    }
}
