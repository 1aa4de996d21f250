/*
 * Robolectric tests that drive push and registration intents through Gcm.send and GCMDialog, then
 * check the results: posted notifications, the "pref" store, toasts, the process kill and
 * GCMService's wake lock. The c2dmSetTing value in "pref" controls whether a push is shown. In
 * these tests only 1 posts a notification, while an unset key and 0 both drop it. Registration
 * errors are split by their error extra: SERVICE_NOT_AVAILABLE changes nothing, and
 * ACCOUNT_MISSING writes 999, shows a toast and kills the process.
 */
package com.belvidor.cronee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The runner gives each test a fresh Application, so preferences and notifications start empty in
 * every test.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private Application app;
	private SharedPreferences pref;
	private NotificationManager notifications;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Uses the same name and mode as appApplication.pref, so values written here are the ones
		// the app code reads.
		pref = app.getSharedPreferences("pref", Context.MODE_PRIVATE);
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void startLoadsHomeUrlAndAsksGcmForARegistrationId() throws Exception {
		WebViewActivity activity = Gcm.start();

		// The launch intent has no pushUrlon extra, so homeUrl is what gets loaded.
		assertEquals(appApplication.homeUrl, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.push_update_loading), shadowOf(dialog).getMessage());
		// A fresh test stores no registration_id, so the activity has shown the dialog and started
		// REGISTER.
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("com.google.android.gsf", register.getPackage());
		assertEquals(appApplication.senderId, register.getStringExtra("sender"));
		assertTrue(register.getParcelableExtra("app") instanceof PendingIntent);
	}

	@Test
	public void pushShowsNotificationWhilePushesAreOn() {
		pref.edit().putInt("c2dmSetTing", 1).commit();
		Gcm.send(Gcm.push("Title", "Hello", "http://localhost/news"));

		// The title is app_name rather than the push's "Title"; only the message shows as text.
		Notification notification = shadowOf(notifications).getNotification(GCMService.notifyID);
		assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
		assertEquals("Hello", shadowOf(notification).getContentText());
		assertEquals(R.drawable.icon_36, notification.getSmallIcon().getResId());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// Handling the push must release the wake lock once it is done.
		assertFalse(wakeLock().isHeld());
	}

	@Test
	public void pushIsDroppedUnlessPushesAreOn() {
		// The first send finds the key unset and the second finds it 0; neither posts a
		// notification, so the size stays 0.
		Gcm.send(Gcm.push("Title", "never set", "http://localhost/a"));
		pref.edit().putInt("c2dmSetTing", 0).commit();
		Gcm.send(Gcm.push("Title", "off", "http://localhost/b"));

		assertEquals(0, shadowOf(notifications).size());
		assertFalse(wakeLock().isHeld());
	}

	@Test
	public void pushLinkOpensInWebView() {
		pref.edit().putInt("c2dmSetTing", 1).commit();
		// Both pushes use GCMService.notifyID, so the second replaces the first and the tap
		// carries the newer link.
		Gcm.send(Gcm.push("Title", "Older", "http://localhost/old"));
		Gcm.send(Gcm.push("Title", "Hello", "http://localhost/news"));
		Notification notification = shadowOf(notifications).getNotification(GCMService.notifyID);
		// getSavedIntent returns the intent that the PendingIntent would launch when the
		// notification is tapped.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();

		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, tap).setup().get();

		assertEquals("http://localhost/news", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void dialogNotifiesPushWhilePushesAreOn() {
		pref.edit().putInt("c2dmSetTing", 1).commit();
		Intent intent = new Intent(app, GCMDialog.class).putExtra("title", "Title").putExtra("message", "Hello")
				.putExtra("link", "http://localhost/news");
		GCMDialog dialog = Robolectric.buildActivity(GCMDialog.class, intent).create().get();

		// GCMDialog posts its notification under id 1234.
		Notification notification = shadowOf(notifications).getNotification(1234);
		assertEquals(app.getString(R.string.app_name) + " " + app.getString(R.string.app_name_info), notification.tickerText.toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(WebViewActivity.class.getName(), tap.getComponent().getClassName());
		// A pushUrlon of 1 is what makes WebViewActivity load pushUrl instead of homeUrl.
		assertEquals(1, tap.getIntExtra("pushUrlon", 0));
		assertEquals("http://localhost/news", tap.getStringExtra("pushUrl"));

		// Back must be consumed and must finish the dialog.
		assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void dialogFailMsgSwitchesPushesOffOnlyWhileOn() {
		Intent intent = new Intent(app, GCMDialog.class).putExtra("failMsg", "error");
		Robolectric.buildActivity(GCMDialog.class, intent).create();
		// The default 999 coming back shows that failMsg wrote nothing while pushes were never
		// set.
		assertEquals(999, pref.getInt("c2dmSetTing", 999));

		pref.edit().putInt("c2dmSetTing", 1).commit();
		Robolectric.buildActivity(GCMDialog.class, intent).create();
		// With pushes at 1, failMsg writes 0 and posts no notification.
		assertEquals(0, pref.getInt("c2dmSetTing", 999));
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void registrationErrorResetsPushSetting() {
		pref.edit().putInt("c2dmSetTing", 1).commit();
		Gcm.send(Gcm.registration(null).putExtra("error", "ACCOUNT_MISSING"));

		// getInt defaults to 0 here, so reading 999 proves that 999 was actually written.
		assertEquals(999, pref.getInt("c2dmSetTing", 0));
		assertEquals(app.getString(R.string.not_google_id), ShadowToast.getTextOfLatestToast());
		// The process kill runs after a delay, so the looper is moved forward two seconds before
		// the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertFalse(wakeLock().isHeld());
	}

	@Test
	public void registrationServiceNotAvailableChangesNothing() {
		pref.edit().putInt("c2dmSetTing", 1).commit();
		// Unlike ACCOUNT_MISSING, this error leaves c2dmSetTing at 1 and shows no toast.
		Gcm.send(Gcm.registration(null).putExtra("error", "SERVICE_NOT_AVAILABLE"));

		assertEquals(1, pref.getInt("c2dmSetTing", 0));
		assertNull(ShadowToast.getLatestToast());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	private static PowerManager.WakeLock wakeLock() {
		// Reads GCMService's private static sWakeLock by reflection.
		return ReflectionHelpers.getStaticField(GCMService.class, "sWakeLock");
	}
}
