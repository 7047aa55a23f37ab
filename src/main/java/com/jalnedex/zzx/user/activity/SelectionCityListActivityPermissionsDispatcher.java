/*
 * Gates SelectionCityListActivity.showMapWithLocationClient behind the fine and coarse location
 * permissions. showMapWithLocationClientWithCheck calls it at once when both are held, or requests
 * them under code 9. The activity forwards the answer to onRequestPermissionsResult, which calls
 * the method only when every entry of grantResults is granted; a denial does nothing.
 */
package com.jalnedex.zzx.user.activity;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions"})
@SuppressLint("NewApi")
final class SelectionCityListActivityPermissionsDispatcher {
  // Must differ from the other request codes the activity handles, or results would be routed to
  // the wrong action.
  private static final int REQUEST_SHOWMAPWITHLOCATIONCLIENT = 9;



  private static final String[] PERMISSION_SHOWMAPWITHLOCATIONCLIENT = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};



  private SelectionCityListActivityPermissionsDispatcher() {
  }

  static void showMapWithLocationClientWithCheck(@NonNull SelectionCityListActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWMAPWITHLOCATIONCLIENT)) {
      target.showMapWithLocationClient();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWMAPWITHLOCATIONCLIENT, REQUEST_SHOWMAPWITHLOCATIONCLIENT);
    }
  }

  static void onRequestPermissionsResult(@NonNull SelectionCityListActivity target, int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWMAPWITHLOCATIONCLIENT:
        // When the app targets a version below M and the permissions are still missing, it returns
        // without calling the method.
        if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWMAPWITHLOCATIONCLIENT)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showMapWithLocationClient();
        }
        break;
      default:
        break;
    }
  }
}
