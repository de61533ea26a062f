package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the game's main activity: the engine's own is not rebuilt, only the context it hands out.
 */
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
