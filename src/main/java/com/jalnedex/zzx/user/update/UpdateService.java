/*
 * Service that, once created, registers a receiver for package-replaced broadcasts and starts the
 * launch activity when the replaced package is this app. onBind returns null, so the service is
 * meant to be started rather than bound.
 */
package com.jalnedex.zzx.user.update;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class UpdateService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("zzx", "%%%%%%%%%%%%%%%%%%");
		PackageReceiver mPackageReceiver = new PackageReceiver();
		IntentFilter mFilter = new IntentFilter(Intent.ACTION_PACKAGE_REPLACED);
		IntentFilter mFilter2 = new IntentFilter();
		// Package broadcasts carry a package: data URI, and a filter without this data scheme
		// would not match them.
		mFilter.addDataScheme("package");
		registerReceiver(mPackageReceiver, mFilter);

		Log.d("zzx", "^^^^^^^^^^^^^^^^^^^^");
	}

	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
	}

	public class PackageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("zzx", "=========================");
			Intent mIntent = context.getPackageManager()
					.getLaunchIntentForPackage("com.jalnedex.zzx.user");
			if (intent.getAction().equals(
					Intent.ACTION_PACKAGE_REPLACED)) {
				// The data string package:com.jalnedex.zzx.user loses its scheme prefix and
				// becomes com.jalnedex.zzx.user, the bare name compared with this app's package
				// below.
				String packageName = intent.getDataString().substring("package:".length());
				Log.d("zzx", "datastring: " + intent.getDataString());
				Log.d("zzx", "packagename: " + packageName);

				// getLaunchIntentForPackage returns null when the package has no launchable
				// activity. Only this app's own update starts it.
				if (mIntent != null && context.getPackageName().equals(packageName)) {
					context.startActivity(mIntent);
				}
			}
		}
	}

}
