package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/*
 * Small replacement for the PermissionsDispatcher runtime's PermissionUtils. The generated
 * *PermissionsDispatcher files of this app call getTargetSdkVersion, which the library dropped in
 * 2.4.0, while they use AndroidX, which it took up in 4.0: no served version has both. The checks
 * hand on to androidx.core.
 */
public final class PermissionUtils {

	private PermissionUtils() {
	}

	/** True when every result is PERMISSION_GRANTED (and there is at least one). */
	public static boolean verifyPermissions(int... grantResults) {
		if (grantResults.length == 0) {
			return false;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static boolean hasSelfPermissions(Context context, String... permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static int getTargetSdkVersion(Context context) {
		return context.getApplicationInfo().targetSdkVersion;
	}
}
