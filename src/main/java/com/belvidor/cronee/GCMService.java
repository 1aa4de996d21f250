/*
 * Processes cloud messaging intents on an IntentService worker thread: registration results are
 * handled and received pushes become a notification that opens WebViewActivity on the pushed link.
 * runIntentInService, called from GCMReceiver, records the caller's context in gContext, acquires
 * a shared partial wake lock and starts the service. onHandleIntent releases that lock in its
 * finally block, so each start is paired with one acquire and one release. Pushes are shown only
 * while the "pref" store holds 1 under c2dmSetTing, the same setting GCMDialog checks.
 */
package com.belvidor.cronee;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.belvidor.cronee.asynctask.SetRegIdAsyncTask;

import java.util.List;

public class GCMService extends IntentService {
	/**
	 * Set on every runIntentInService call and used by onHandleIntent; it holds the receiver's
	 * context, not the service's.
	 */
	static Context gContext;
	public static final int notifyID = 9001;
	
	private static final Object LOCK = GCMService.class;
	/**
	 * Created once under LOCK and reused; acquired per start and released per handled intent, so
	 * holds stay balanced.
	 */
	private static PowerManager.WakeLock sWakeLock;

	public GCMService() {
		super("GCMService");
	}

	static void runIntentInService(Context context, Intent intent) {
		gContext = context;
		synchronized (LOCK) {
			// The null check runs under LOCK so two concurrent first calls cannot create two wake
			// locks.
			if (sWakeLock == null) {
				PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
				sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "my_wakelock");
			}
		}
		
		sWakeLock.acquire();
		// Retargets the incoming broadcast intent at this service, keeping its action and extras
		// for onHandleIntent.
		intent.setClassName(context, GCMService.class.getName());
		context.startService(intent);
	}

	@Override
	public final void onHandleIntent(Intent intent) {
		
		try {
			String action = intent.getAction();

			// A null action would throw here; the finally block still releases the wake lock.
			if (action.equals("com.google.android.c2dm.intent.REGISTRATION")) {
				handleRegistration(gContext, intent);
			} else if (action.equals("com.google.android.c2dm.intent.RECEIVE")) {
				SharedPreferences sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE);
				// Any value other than 1, including the 999 default, drops the push without a
				// notification.
				int sendOk = sharedPref.getInt("c2dmSetTing", 999);
				if (sendOk == 1) {
					String title = intent.getStringExtra("title");
					String message = intent.getStringExtra("message");
					String link = intent.getStringExtra("link");
					isAppOnForeground(gContext);
					// the foreground state is ignored; the compat builder is always used
					boolean bForeground = true;
					if (bForeground) {
						sendNotification(gContext, message, link);
					} else {
						generateNotification(gContext, message, link);
					}
				}
			}
		} finally {
			synchronized (LOCK) {
				sWakeLock.release();
			}
		}
	}

	private void handleRegistration(final Context context, Intent intent) {
		String registrationId = intent.getStringExtra("registration_id");
		String error = intent.getStringExtra("error");
		String unregistered = intent.getStringExtra("unregistered");

		// Checks run in the order error, unregistered, id, so an intent carrying both an error and
		// an id takes only the error path.
		if (error != null) {
			// SERVICE_NOT_AVAILABLE is ignored; any other error resets the setting to 999, shows a
			// toast and ends the process once the toast has been shown.
			if (!("SERVICE_NOT_AVAILABLE".equals(error))) {
				Log.e("C2DM", "error");
				SharedPreferences.Editor editor = appApplication.pref.edit();
				editor.putInt("c2dmSetTing", 999);
				editor.commit();

				Toast.makeText(context, R.string.not_google_id, Toast.LENGTH_SHORT).show();
				
				// Posted to the main looper, so the kill runs on the main thread after 2000 ms,
				// independent of this worker thread finishing.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					public void run() {
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}, 2000);
			}
		} else if (unregistered != null) {
			Log.e("C2DM", "unregistered");
		} else if (registrationId != null) {
			Log.e("C2DM_RegId", "registration id received");
			// Both task arguments are strings, so the appApplication.sendOk value is converted
			// with String.valueOf.
			new SetRegIdAsyncTask(context, appApplication.progressDialog).execute(registrationId, String.valueOf(appApplication.sendOk));
		}
	}

	/**
	 * Scans running processes for one named like the package with foreground importance; a null
	 * process list yields false.
	 */
	private boolean isAppOnForeground(Context context) {
		ActivityManager am = null;
		boolean isForeground = false;
		
		am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> info = am.getRunningAppProcesses();
		if (info != null) {
			String packageName = context.getPackageName();
			for (ActivityManager.RunningAppProcessInfo appProcess : info) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
					isForeground = true;
					break;
				}
			}
		}
		return isForeground;
	}
	
	@SuppressWarnings("deprecation")
	private static void generateNotification(Context context, String message, String link) {
		int icon = R.drawable.icon_36;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);
		String title = context.getString(R.string.app_name);

		Intent notificationIntent = new Intent(context, WebViewActivity.class).putExtra("pushUrlon", 1).putExtra("pushUrl", link);
	
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.putExtra("m", message);
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, message, intent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notificationManager.notify(0, notification);
	}
	
	/**
	 * Builds the push notification with the support library: light, vibration and sound defaults,
	 * auto-cancel, and a tap that opens WebViewActivity with the link and message as extras.
	 */
	private void sendNotification(Context context, String message, String link) {
		String title = context.getString(R.string.app_name);
		Intent resultIntent = new Intent(this, WebViewActivity.class).putExtra("pushUrlon", 1).putExtra("pushUrl", link).putExtra("msg", message);
		// FLAG_ONE_SHOT lets this pending intent be sent only once; FLAG_UPDATE_CURRENT gives an untapped one
		// this push's extras.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		NotificationCompat.Builder mNotifyBuilder;

		mNotifyBuilder = new NotificationCompat.Builder(this).setContentTitle(title).setContentText(message).setSmallIcon(R.drawable.icon_36);

		mNotifyBuilder.setContentIntent(resultPendingIntent);

		int defaults = 0;
		defaults = defaults | Notification.DEFAULT_LIGHTS;
		defaults = defaults | Notification.DEFAULT_VIBRATE;
		defaults = defaults | Notification.DEFAULT_SOUND;

		mNotifyBuilder.setDefaults(defaults);

		mNotifyBuilder.setContentText(message);
		mNotifyBuilder.setAutoCancel(true);
		// The constant id 9001 makes each push replace the previous notification instead of adding
		// another.
		mNotificationManager.notify(notifyID, mNotifyBuilder.build());

	}
}
