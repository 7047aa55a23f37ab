/*
 * Gates two SetTransOrderActivity actions behind runtime permissions. selectPhoto needs storage
 * read and write; takePhoto also needs the camera. Each WithCheck method runs its action at once
 * when every listed permission is held, or otherwise requests them under its own code, 6 or 7.
 * onRequestPermissionsResult maps the code back to its action and runs it only when
 * verifyPermissions accepts grantResults. On a denial nothing runs, and no callback tells the
 * activity.
 */
package com.jalnedex.zzx.user.activity;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions"})
@SuppressLint("NewApi")
final class SetTransOrderActivityPermissionsDispatcher {
  // The two codes must stay distinct, because the switch below uses them to tell which action the
  // user's answer belongs to.
  private static final int REQUEST_SELECTPHOTO = 6;

  private static final int REQUEST_TAKEPHOTO = 7;



  private static final String[] PERMISSION_SELECTPHOTO = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_TAKEPHOTO = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};



  private SetTransOrderActivityPermissionsDispatcher() {
  }

  static void selectPhotoWithCheck(@NonNull SetTransOrderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPHOTO)) {
      target.selectPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPHOTO, REQUEST_SELECTPHOTO);
    }
  }

  static void takePhotoWithCheck(@NonNull SetTransOrderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
      target.takePhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }
  }

  static void onRequestPermissionsResult(@NonNull SetTransOrderActivity target, int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPHOTO:
        // When the app targets a version below M and the permissions are still missing, it returns
        // without running the action.
        if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPHOTO)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.selectPhoto();
        }
        break;
      case REQUEST_TAKEPHOTO:
        if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePhoto();
        }
        break;
      // Results for codes this class did not issue are ignored.
      default:
        break;
    }
  }
}
