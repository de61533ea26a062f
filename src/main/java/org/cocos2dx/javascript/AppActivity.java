package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class AppActivity extends Activity
{
	private static AppActivity zActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		zActivity = this;
	}

	public static Context getContext()
	{
		return zActivity;
	}
}
