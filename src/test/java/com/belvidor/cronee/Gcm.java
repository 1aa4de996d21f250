package com.belvidor.cronee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays GCM's part for the tests and the start example: its broadcasts go through the manifest's
 * receiver, and the service that the receiver starts runs from the intent it started.
 */
final class Gcm {

	private Gcm() {
	}

	/** Opens the app as the manifest's launcher does. */
	static WebViewActivity start() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<?> main = Class.forName(launch.getComponent().getClassName());
		return Robolectric.buildActivity(main.asSubclass(WebViewActivity.class), launch).setup().get();
	}

	static Intent registration(String registrationId) {
		return new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", registrationId);
	}

	static Intent push(String title, String message, String link) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", title).putExtra("message", message)
				.putExtra("link", link);
	}

	static void send(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).clearStartedServices();
		app.sendOrderedBroadcast(intent.addCategory(app.getPackageName()), null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildIntentService(GCMService.class, started).create().handleIntent().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
