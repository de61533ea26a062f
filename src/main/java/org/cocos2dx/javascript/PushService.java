/*
 * Turns a job queued by TimerSmsManager into a system notification. onCreate registers
 * notification channel "1" on Android O and later, so the channel exists before onStartJob posts
 * to it. onStartJob reads the title, message and ID from the job's extras, builds a notification
 * that opens AppActivity when tapped, and posts it under that ID within the call.
 */
package org.cocos2dx.javascript;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Log;

import com.etec.mini.MergeFlight.R;

public class PushService extends JobService
{
	@Override
	public void onCreate()
	{
		NotificationManager zNotificationMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationChannel zNotificationChannel = new NotificationChannel("1", "MergeChannel",
					NotificationManager.IMPORTANCE_DEFAULT);
			zNotificationChannel.enableLights(true);
			zNotificationChannel.setLightColor(Color.RED);
			zNotificationChannel.setShowBadge(true);

			zNotificationMgr.createNotificationChannel(zNotificationChannel);
		}

		super.onCreate();
	}

	@Override
	public boolean onStartJob(JobParameters jobParameters)
	{
		// Job extras exist only from Lollipop on, so below that only the log line runs.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			PersistableBundle zBundle =jobParameters.getExtras();
			NotificationManager zNotificationMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			Intent zIntent = new Intent(this, AppActivity.class);
			PendingIntent zPendingIntent = PendingIntent.getActivity(this, 0, zIntent, 0);

			Notification.Builder zNotificationBuilder =new Notification.Builder(this);

			zNotificationBuilder.
				setContentText(zBundle.getString("szMsg")).
				setContentTitle(zBundle.getString("szTitle")).
				setContentIntent(zPendingIntent).
				setSmallIcon(R.mipmap.ic_launcher).
				setWhen(System.currentTimeMillis()).
				build();

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				// This must match the channel ID registered in onCreate, or Android O and later
				// will not show the notification.
				zNotificationBuilder.setChannelId("1");
				zNotificationBuilder.setNumber(1);
			}

			Notification zNotification = zNotificationBuilder.build();
			zNotification.defaults = Notification.DEFAULT_ALL;
			zNotification.flags = Notification.FLAG_AUTO_CANCEL;

			// This is the same ID that was passed to scheduleSms as the job ID, so a newer
			// notification with that ID replaces the one already shown.
			zNotificationMgr.notify(zBundle.getInt("ID"), zNotification);
		}

		Log.d("SMS MERGE", "SMS PUSHED22");
		// Returning false tells the scheduler the job is complete, because the notification has
		// already been posted.
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters)
	{
		Log.d("SMS MERGE", "SMS Stop");
		// Returning true asks the scheduler to run the job again if it is stopped before
		// finishing.
		return true;
	}

	@Override
	public void onDestroy()
	{
		Log.d("SMS MERGE", "Service Exit");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		return super.onStartCommand(intent, flags, startId);
	}
}
