package com.tellazo.whatsup.redwhatsup.locationupdate.helper;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;
import com.tellazo.whatsup.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdateTest {

    private BackendStub stub;

    @Before
    public void setUp() {
        stub = TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void signInSchedulesTheJobThatPostsTheDeviceLocation() {
        TestBackend.signIn("RKUMAR", "Pass@123");
        Context app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Sign-in schedules the location job under this id with no delay before the first run.
        JobInfo job = scheduler.getPendingJob(Util.LOCATION_JOB_ID);
        assertEquals(LocationJobService.class.getName(), job.getService().getClassName());
        assertEquals(0, job.getMinLatencyMillis());

        // Counted first, so the check is relative to rows already in the stub.
        int before = stub.table("locations").size();
        LocationJobService service = Robolectric.setupService(LocationJobService.class);
        // true means the job goes on asynchronously after returning; null parameters are accepted
        // here.
        assertTrue(service.onStartJob(null));
        TestBackend.await(() -> shadowOf(service).getIsJobFinished());
        JsonArray locations = stub.table("locations");
        assertEquals(before + 1, locations.size());
        JsonObject posted = locations.get(before).getAsJsonObject();
        assertEquals("RKUMAR", posted.get("UserID").getAsString());
        assertEquals("18.9388", posted.get("Latitude").getAsString());
        assertEquals("72.8354", posted.get("Longitude").getAsString());
        // After a run the job schedules itself again with UPDATE_INTERVAL as its delay.
        assertEquals(Util.UPDATE_INTERVAL, scheduler.getPendingJob(Util.LOCATION_JOB_ID).getMinLatencyMillis());

        // With the stored sign-in cleared, the job declines to run and posts nothing.
        PreferenceUtils.clearPreferences(app);
        assertFalse(Robolectric.setupService(LocationJobService.class).onStartJob(null));
        assertEquals(before + 1, stub.table("locations").size());
    }
}
