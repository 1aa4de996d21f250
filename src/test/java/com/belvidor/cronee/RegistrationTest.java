/*
 * Runs the registration path end to end against an AppServer listening on a free loopback port.
 * Each test delivers a REGISTRATION intent, runs the queued AsyncTask, and then checks what the
 * server stored, the "pref" values, the progress dialog and the next activity. setUp's order
 * matters: homeUrl must point at the server, and the executor must be paused before Gcm.start
 * runs.
 */
package com.belvidor.cronee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.belvidor.cronee.server.AppServer;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	private Application app;
	private SharedPreferences pref;
	private AppServer server;
	/**
	 * Holds AsyncTask work until runAll, so the server POST runs only when register asks for it.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		pref = app.getSharedPreferences("pref", Context.MODE_PRIVATE);
		// Port 0 lets the OS choose a free port, and homeUrl is then built from the port actually
		// bound.
		server = new AppServer(0);
		appApplication.homeUrl = "http://localhost:" + server.getPort() + "/";
		ShadowPausedAsyncTask.overrideExecutor(background);
		// No registration id is stored yet, so this shows progressDialog, which each test later
		// expects to be dismissed.
		Gcm.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void registrationIdIsSentToServerAndStored() {
		register("device-1");

		Map<String, String> device = server.getDevice("device-1");
		// The server stores a device only when device_id is non-empty and recv_agree is "0" or
		// "1".
		assertEquals("1", device.get("device_type"));
		assertEquals(String.valueOf(appApplication.sendOk), device.get("recv_agree"));
		assertEquals("device-1", pref.getString("registration_id", null));
		assertEquals(appApplication.sendOk, pref.getInt("c2dmSetTing", 999));
		assertFalse(appApplication.progressDialog.isShowing());
		assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedRegistrationSwitchesPushesOff() {
		pref.edit().putInt("c2dmSetTing", 1).commit();
		// An empty id makes the server reply with status false, which leads to the same failMsg
		// path as an unreachable server.
		register("");

		assertConnectionErrorSwitchesPushesOff();
	}

	@Test
	public void unreachableServerSwitchesPushesOff() throws Exception {
		// Binds a free port and closes it straight away, so homeUrl names a port with nothing
		// listening.
		try (ServerSocket closed = new ServerSocket(0)) {
			appApplication.homeUrl = "http://localhost:" + closed.getLocalPort() + "/";
		}
		pref.edit().putInt("c2dmSetTing", 1).commit();
		register("device-2");

		assertConnectionErrorSwitchesPushesOff();
	}

	private void register(String registrationId) {
		Gcm.send(Gcm.registration(registrationId));
		// runAll runs the task's background POST; idle then runs its result handling on the main
		// thread.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertConnectionErrorSwitchesPushesOff() {
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(GCMDialog.class.getName(), opened.getComponent().getClassName());
		assertEquals(app.getString(R.string.connection_error), opened.getStringExtra("failMsg"));
		assertFalse(appApplication.progressDialog.isShowing());
		// Creating GCMDialog applies failMsg, which turns c2dmSetTing from 1 into 0.
		Robolectric.buildActivity(GCMDialog.class, opened).create();
		assertEquals(0, pref.getInt("c2dmSetTing", 999));
		assertNull(pref.getString("registration_id", null));
	}
}
