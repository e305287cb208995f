package com.tellazo.whatsup.redwhatsup.locationupdate.helper;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

/**
 * Schedules LocationJobService, which posts the device location; after each run the service
 * schedules the next one, every UPDATE_INTERVAL, for as long as a user is signed in.
 */
public class Util {

    public static final int LOCATION_JOB_ID = 1001;
    /**
     * Time between two location updates after the first one.
     */
    public static final long UPDATE_INTERVAL = 15 * 60 * 1000;

    public Util() {
        throw new IllegalStateException("LOCATION UPDATE");
    }

    /**
     * The first update runs as soon as the device has a network (right after sign-in).
     */
    public static void scheduleJob(Context context) {
        scheduleJob(context, 0);
    }

    /**
     * Schedules the job after the given delay; a job already scheduled is replaced.
     */
    static void scheduleJob(Context context, long delay) {
        ComponentName serviceComponent = new ComponentName(context, LocationJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(LOCATION_JOB_ID, serviceComponent);
        builder.setMinimumLatency(delay);
        builder.setOverrideDeadline(delay + 60 * 1000);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }
}
