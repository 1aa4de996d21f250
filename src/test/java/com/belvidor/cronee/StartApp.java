/*
 * A manual run with no assertions. It prints the URL the WebView loaded, the contents of "pref"
 * once the server has answered, the activity opened next and its failMsg, and each notification
 * along with the link its tap opens. The results depend on the server actually reached at homeUrl.
 */
package com.belvidor.cronee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app from the manifest's launcher against the server at appApplication.homeUrl, then
 * plays GCM's part: a REGISTRATION with -DregistrationId, then a push with -Dmessage and -Dlink.
 * Run: mvn test -Dtest=StartApp -DregistrationId=... -Dmessage=... -Dlink=...
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws Exception {
		// Queues AsyncTask work so that the registration POST runs only at runAll, after send has
		// delivered the intent.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);

		WebViewActivity activity = Gcm.start();
		System.out.println("WebView loaded: " + shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());

		Gcm.send(Gcm.registration(System.getProperty("registrationId", "device-1")));
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("pref after the server answered: " + appApplication.pref.getAll());
		// In RegistrationTest this is WebViewActivity when registration succeeds and GCMDialog
		// with failMsg when it fails.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("then opened: " + opened.getComponent().getClassName()
				+ (opened.hasExtra("failMsg") ? " with failMsg: " + opened.getStringExtra("failMsg") : ""));

		// The null title does not matter, because the notification shows app_name as its title.
		Gcm.send(Gcm.push(null, System.getProperty("message", "Hello"), System.getProperty("link", "http://localhost:8080/news")));
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Prints nothing when no notification was posted, for example when c2dmSetTing is not 1.
		for (Notification notification : shadowOf(notifications).getAllNotifications()) {
			System.out.println("notification: " + shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText()
					+ ", its tap opens " + shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("pushUrl"));
		}
	}
}
