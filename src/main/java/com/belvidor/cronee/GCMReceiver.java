/*
 * Hands every received broadcast to GCMService, which takes a wake lock and starts itself, then
 * reports RESULT_OK.
 */
package com.belvidor.cronee;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		GCMService.runIntentInService(context, intent);
		setResult(Activity.RESULT_OK, null , null );
	}
}
