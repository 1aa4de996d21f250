/*
 * Registers the device with the server off the main thread, then opens the next screen on the main
 * thread. doInBackground posts the device id and agreement flag and parses the JSON reply. Only
 * when its status is true does it save the id and appApplication.sendOk to the "pref" preferences.
 * onPostExecute then dismisses the supplied dialog and launches WebViewActivity on success, or
 * GCMDialog with a connection error message otherwise.
 */
package com.belvidor.cronee.asynctask;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.belvidor.cronee.GCMDialog;
import com.belvidor.cronee.R;
import com.belvidor.cronee.WebViewActivity;
import com.belvidor.cronee.appApplication;
import com.belvidor.cronee.utils.networkConnection;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SetRegIdAsyncTask extends AsyncTask<String, Void, Boolean> {

	private ProgressDialog progressDialog;
	private Context mContext;

	public SetRegIdAsyncTask(Context context, ProgressDialog progressDialog) {
		mContext = context;
		this.progressDialog = progressDialog;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		boolean response = false;
		// params needs at least two entries, the device id and then the agreement flag; fewer
		// throws ArrayIndexOutOfBoundsException.
		String deviceId = params[0];
		String sendOk = params[1];

		String urlString = appApplication.homeUrl + "api/registerUserDevice";
		List<NameValuePair> args = new ArrayList<NameValuePair>(3);
		args.add(new BasicNameValuePair("device_id", deviceId));
		args.add(new BasicNameValuePair("device_type", "1"));
		args.add(new BasicNameValuePair("recv_agree", sendOk));
		// A null result skips parsing, so the task returns false.
		String result = networkConnection.postRegisterDevice(urlString, args);
		if (result != null) {
			JSONObject json;
			try {
				json = new JSONObject(result);
				// A missing or non-boolean "status" throws JSONException, which is caught below
				// and leaves response false.
				if (json.getBoolean("status")) {
					response = true;
					appApplication.pref = mContext.getSharedPreferences("pref",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = appApplication.pref.edit();
					editor.putString("registration_id", deviceId);
					editor.putInt("c2dmSetTing", appApplication.sendOk);
					// commit writes synchronously, which is acceptable here because this runs on
					// the background thread.
					editor.commit();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return response;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		try {
			// The dialog is dismissed before either branch, so it must not be null.
			progressDialog.dismiss();
			if (result) {
				Intent returnIntent = new Intent(mContext, WebViewActivity.class);
				PendingIntent pendingIntent = PendingIntent
						.getActivity(mContext, 0, returnIntent,
								PendingIntent.FLAG_ONE_SHOT);
				pendingIntent.send();
			} else {
				Intent returnIntent = new Intent(mContext, GCMDialog.class);
				// Every false result, whether from no reply, a false status or a parse error,
				// shows this same message.
				returnIntent.putExtra("failMsg", mContext.getString(R.string.connection_error));
				PendingIntent pendingIntent = PendingIntent
						.getActivity(mContext, 0, returnIntent,
								PendingIntent.FLAG_ONE_SHOT);
				pendingIntent.send();
			}
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}

	}
}
