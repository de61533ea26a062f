/*
 * Checks the contract between the scheduling calls and the job service under Robolectric. Each id
 * gets exactly one persisted job, whose delay in seconds is turned into milliseconds and whose
 * extras carry the title, message and id. Scheduling an id again replaces its job, and cancelling
 * works for one id or for all. Running a job posts an auto-cancelling notification on channel "1"
 * that opens AppActivity. Each test launches AppActivity first, because the scheduler is reached
 * through the context that the activity stores statically.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest
{
	private JobScheduler zScheduler;

	@Before
	public void launch()
	{
		// setup runs onCreate, which fills the static context. Without it, getContext would return
		// null.
		Robolectric.buildActivity(AppActivity.class).setup();
		zScheduler = (JobScheduler) AppActivity.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
	}

	@Test
	public void schedulesOnePersistedJobPerId()
	{
		TimerSmsManager.scheduleSms(7, "Title", "Msg", 2.5f);
		JobInfo zInfo = zScheduler.getPendingJob(7);
		// 2.5 seconds times 1000 gives 2500 ms.
		assertEquals(2500, zInfo.getMinLatencyMillis());
		assertTrue(zInfo.isPersisted());
		assertEquals("Title", zInfo.getExtras().getString("szTitle"));
		assertEquals("Msg", zInfo.getExtras().getString("szMsg"));
		assertEquals(7, zInfo.getExtras().getInt("ID"));

		// Scheduling id 7 again with a new title and a 60-second delay must replace the job rather
		// than add one, so the count stays at one and the extras carry the new title.
		TimerSmsManager.scheduleSms(7, "Again", "Msg", 60);
		assertEquals(1, zScheduler.getAllPendingJobs().size());
		assertEquals("Again", zScheduler.getPendingJob(7).getExtras().getString("szTitle"));
	}

	@Test
	public void unschedulesOnlyThatId()
	{
		TimerSmsManager.scheduleSms(1, "A", "a", 10);
		TimerSmsManager.scheduleSms(2, "B", "b", 10);
		TimerSmsManager.unscheduleSms(1);
		assertNull(zScheduler.getPendingJob(1));
		assertEquals(1, zScheduler.getAllPendingJobs().size());
	}

	@Test
	public void unschedulesAll()
	{
		TimerSmsManager.scheduleSms(1, "A", "a", 10);
		TimerSmsManager.scheduleSms(2, "B", "b", 10);
		TimerSmsManager.unscheduleSmsAll();
		assertTrue(zScheduler.getAllPendingJobs().isEmpty());
	}

	@Test
	public void postsTheScheduledNotification()
	{
		TimerSmsManager.scheduleSms(5, "Title", "Msg", 1);
		// The extras are copied from the pending job, so the service reads exactly the keys the
		// scheduler wrote.
		JobParameters zParams = new JobParameters(null, null, 5, zScheduler.getPendingJob(5).getExtras(), null, null, 0,
				false, false, false, null, null, null);

		PushService zService = Robolectric.buildService(PushService.class).create().get();
		NotificationManager zNotificationMgr = (NotificationManager) zService.getSystemService(Context.NOTIFICATION_SERVICE);
		// Channel "1" already exists after create and before any job runs.
		assertNotNull(zNotificationMgr.getNotificationChannel("1"));
		// Returning false tells the scheduler that the work finished within this call.
		assertFalse(zService.onStartJob(zParams));

		Notification zNotification = shadowOf(zNotificationMgr).getNotification(5);
		assertEquals("Title", zNotification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Msg", zNotification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("1", zNotification.getChannelId());
		assertTrue((zNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(AppActivity.class.getName(),
				shadowOf(zNotification.contentIntent).getSavedIntent().getComponent().getClassName());
		// Returning true from onStopJob asks the scheduler to reschedule the job if it is stopped
		// early.
		assertTrue(zService.onStopJob(zParams));
	}
}
