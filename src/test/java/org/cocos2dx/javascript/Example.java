/*
 * Launches the app under Robolectric the way a home screen would, then drives the notification
 * path end to end: two notifications are scheduled and one is withdrawn, the jobs still pending
 * are listed, and the job for id 1 is handed to the push service by hand as if its delay had
 * passed. The posted notification's title, text and tap target are printed, not asserted.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: the launcher opens AppActivity, the game's
 * script schedules two notifications and cancels one, and the job scheduler runs the other.
 * Run with: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
	@Test
	public void run()
	{
		Context zApp = RuntimeEnvironment.getApplication();
		// The launch intent is resolved from the package's launcher entry, and its component names
		// the activity class that is printed below.
		Intent zLaunch = zApp.getPackageManager().getLaunchIntentForPackage(zApp.getPackageName());
		Robolectric.buildActivity(AppActivity.class, zLaunch).setup();
		System.out.println("Launched " + zLaunch.getComponent().getClassName());

		// The delay is in seconds and may be fractional, so 2.5 becomes a minimum latency of 2500
		// ms, as the other test asserts.
		TimerSmsManager.scheduleSms(1, "Fuel is full", "Your planes are ready to fly again!", 2.5f);
		TimerSmsManager.scheduleSms(2, "Daily gift", "Come back for your free reward.", 3600);
		// Cancelling id 2 leaves only job 1 pending, so the loop prints a single line.
		TimerSmsManager.unscheduleSms(2);

		JobScheduler zScheduler = (JobScheduler) zApp.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		for(JobInfo zInfo : zScheduler.getAllPendingJobs())
		{
			System.out.println("Pending job " + zInfo.getId() + " in " + zInfo.getMinLatencyMillis() + " ms: "
					+ zInfo.getExtras().getString("szTitle"));
		}

		JobInfo zDue = zScheduler.getPendingJob(1);
		// The job is started by hand. Only the pending job's id and extras are passed, and every
		// other field is left null, zero or false.
		JobParameters zParams = new JobParameters(null, null, zDue.getId(), zDue.getExtras(), null, null, 0,
				false, false, false, null, null, null);
		Robolectric.buildService(PushService.class).create().get().onStartJob(zParams);

		NotificationManager zNotificationMgr = (NotificationManager) zApp.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up under the job's id, which doubles as its notification id.
		Notification zNotification = shadowOf(zNotificationMgr).getNotification(zDue.getId());
		System.out.println("Posted notification " + zDue.getId() + ": "
				+ zNotification.extras.getString(Notification.EXTRA_TITLE) + " / "
				+ zNotification.extras.getString(Notification.EXTRA_TEXT) + ", tap opens "
				+ shadowOf(zNotification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
