package com.belvidor.cronee;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The app's start: shows homeUrl, or a push's link when started with pushUrlon 1, and asks GCM for a
 * registration id while none is stored.
 */
public class WebViewActivity extends Activity {

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewactivity);

		webView = findViewById(R.id.webview);
		if (getIntent().getIntExtra("pushUrlon", 0) == 1) {
			webView.loadUrl(getIntent().getStringExtra("pushUrl"));
		} else {
			webView.loadUrl(appApplication.homeUrl);
		}

		if (appApplication.pref.getString("registration_id", null) == null) {
			// GCMService's REGISTRATION branch finishes this; SetRegIdAsyncTask dismisses the dialog.
			appApplication.progressDialog = ProgressDialog.show(this, null, getString(R.string.push_update_loading));
			Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
			registrationIntent.setPackage("com.google.android.gsf");
			registrationIntent.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(), 0));
			registrationIntent.putExtra("sender", appApplication.senderId);
			startService(registrationIntent);
		}
	}
}
