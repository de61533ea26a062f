/*
 * Queues, cancels and clears delayed notifications as jobs that PushService runs. Each job carries
 * its title, message and ID in a persistable bundle, and one ID serves as both job and
 * notification ID. Each method needs AppActivity's context and skips the scheduler below Lollipop.
 */
package org.cocos2dx.javascript;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Log;

public class TimerSmsManager
{
	static void scheduleSms(int p_nID, String p_szTitle, String p_szMsg, float p_fSeconds)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			JobScheduler zJobScheduler = (JobScheduler) AppActivity.getContext().
					getSystemService(Context.JOB_SCHEDULER_SERVICE);


			// These keys must match the ones PushService reads.
			PersistableBundle zBundle =new PersistableBundle();
			zBundle.putString("szTitle",p_szTitle);
			zBundle.putString("szMsg",p_szMsg);
			zBundle.putInt("ID",p_nID);
			zBundle.putDouble("DelaySeconds",p_fSeconds);

			ComponentName zComName=
					new ComponentName(AppActivity.getContext(),PushService.class);
			// Seconds become milliseconds with truncation, so 2.5 gives 2500 ms. Scheduling an ID
			// that is already pending replaces that job.
			JobInfo zInfo = new JobInfo.Builder(p_nID,zComName)
								.setMinimumLatency((long)(p_fSeconds *1000))
								.setBackoffCriteria((long)(p_fSeconds *1000),JobInfo.BACKOFF_POLICY_LINEAR)
								.setPersisted(true)
								.setExtras(zBundle)
								.build();
			zJobScheduler.schedule(zInfo);
		}

		Log.d("SMS MERGE", "SMS SEND "+p_fSeconds);
	}

	static void unscheduleSms(int p_nID)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			JobScheduler zJobScheduler = (JobScheduler) AppActivity.getContext().
					getSystemService(Context.JOB_SCHEDULER_SERVICE);
			zJobScheduler.cancel(p_nID);
		}
	}

	static void unscheduleSmsAll()
	{

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			JobScheduler zJobScheduler = (JobScheduler) AppActivity.getContext().
					getSystemService(Context.JOB_SCHEDULER_SERVICE);
			// This cancels every job this app has scheduled, not only those queued by scheduleSms.
			zJobScheduler.cancelAll();
		}
	}
}
