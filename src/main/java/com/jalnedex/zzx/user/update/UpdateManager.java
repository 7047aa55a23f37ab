package com.jalnedex.zzx.user.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.VersionInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;

/**
 * Asks the server for the newest version and offers it when it is newer than the installed one.
 * A forced update can't be put off. The download link opens outside the app.
 */
public class UpdateManager {
	private static final String TAG = "UpdateManager";

	private final Context mContext;
	/** Whether a progress dialog shows while the server is asked. */
	private final boolean mShowProgress;

	public UpdateManager(Context context, boolean showProgress) {
		mContext = context;
		mShowProgress = showProgress;
	}

	/** Checks quietly: only a newer version is shown. */
	public void checkUpdate() {
		check(false);
	}

	/** Checks on the user's request: "already newest" is said too. */
	public void checkUpdateByManual() {
		check(true);
	}

	private void check(final boolean manual) {
		final ProgressDialogUtil progress = mShowProgress ? new ProgressDialogUtil(mContext) : null;
		if (progress != null) {
			progress.showProgressDialog();
		}
		ServiceFactory.getVersionService(mContext, false).getById(null, null, new BaseObjectListener(mContext) {
			@Override
			public void onObject(Object object) {
				VersionInfo info = (VersionInfo) object;
				if (info != null && compareVersion(info.getVersion(), getLocalVersion()) > 0) {
					showUpdateDialog(info);
				} else if (manual) {
					Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() {
				if (progress != null) {
					progress.hideProgressDialog();
				}
			}
		});
	}

	private String getLocalVersion() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "0";
		}
	}

	/** Compares dotted versions number by number, ignoring a leading letter ("V2.1" > "2.0.9"). */
	static int compareVersion(String a, String b) {
		String[] x = (a == null ? "" : a.replaceAll("^[^0-9]+", "")).split("\\.");
		String[] y = (b == null ? "" : b.replaceAll("^[^0-9]+", "")).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(toInt(x, i), toInt(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int toInt(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].replaceAll("[^0-9]", "")) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void showUpdateDialog(final VersionInfo info) {
		final boolean force = "1".equals(info.getForce()) || "true".equalsIgnoreCase(info.getForce());
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
				.setTitle(info.getTitle())
				.setMessage(info.getDesc())
				.setCancelable(!force)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppLog.LOG(TAG, "download new version from " + info.getUrl());
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
						if (force) {
							showUpdateDialog(info);
						}
					}
				});
		if (!force) {
			builder.setNegativeButton("以后再说", null);
		}
		builder.show();
	}
}
