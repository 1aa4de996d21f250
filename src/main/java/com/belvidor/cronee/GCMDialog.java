/*
 * Shows a status-bar notification for a push whose fields arrive as intent extras, or turns push
 * display off when the intent carries a failure message. Both paths run only when the shared
 * "pref" store holds 1 under c2dmSetTing, the key GCMService also checks before notifying, so
 * writing 0 here stops later pushes there too. The activity sets no layout and only the Back key
 * closes it.
 */
package com.belvidor.cronee;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

public class GCMDialog extends Activity {
	
	private String failMsg = null;
	private String[] pushArray = null;
	private int sendOk = 0;
	
	private SharedPreferences pref;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
		// 999 is the fallback when the key is absent; only 1 enables either branch below.
		sendOk = pref.getInt("c2dmSetTing",999);
		if (sendOk == 1) {
			failMsg = getIntent().getStringExtra("failMsg");
			
			if (failMsg == null) {
				String ticker = getString(R.string.app_name) + " "+ getString(R.string.app_name_info);
				
				String title = getIntent().getStringExtra("title");
				String message = getIntent().getStringExtra("message");
				String link = getIntent().getStringExtra("link");
				
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
				Notification noti = new Notification(R.drawable.icon_36, ticker, System.currentTimeMillis());
				noti.flags |= Notification.FLAG_AUTO_CANCEL;
				noti.flags |= Notification.FLAG_SHOW_LIGHTS;
		
				Intent intent = new Intent(GCMDialog.this, WebViewActivity.class).putExtra("pushUrlon", 1).putExtra("pushUrl", link);
				PendingIntent pIntent = PendingIntent.getActivity(this, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
				noti.setLatestEventInfo(GCMDialog.this, title, message,pIntent);
		
				// The fixed id 1234 makes each new push from here replace the previous one rather
				// than stack.
				nm.notify(1234, noti);
				
			} else {
				SharedPreferences.Editor editor = pref.edit();
				failMsg = getIntent().getStringExtra("failMsg");
				editor.putInt("c2dmSetTing", 0);
				editor.commit();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtn = false;
		
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				rtn = true;
			}
		}
		// Only Back on key-down is consumed; other keys fall through to the default handling.
		return rtn || super.onKeyDown(keyCode, event);
	}
}
