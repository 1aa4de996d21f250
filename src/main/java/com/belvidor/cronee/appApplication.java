package com.belvidor.cronee;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the state that the push and registration code shares.
 */
public class appApplication extends Application {
	/** The "pref" store that GCMService, GCMDialog and SetRegIdAsyncTask read and write. */
	public static SharedPreferences pref;
	/** Shown by WebViewActivity while registering; SetRegIdAsyncTask dismisses it. */
	public static ProgressDialog progressDialog;
	/** 1: the app asks for pushes. It is sent as recv_agree and stored as c2dmSetTing. */
	public static int sendOk = 1;
	/** The app server's base URL, ending in "/"; by default the server's stand-in on this machine. */
	public static String homeUrl = System.getProperty("cronee.homeUrl", "http://localhost:8080/");
	/** The GCM sender id that the registration asks for. */
	public static String senderId = System.getProperty("cronee.senderId", "0");

	@Override
	public void onCreate() {
		super.onCreate();
		pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
	}
}
