/*
 * Runs getVerifyCode and doUserLogin on the activity only when READ_PHONE_STATE is held. When it
 * is missing, the permission is requested with a code for each method, and
 * onRequestPermissionsResult uses that code to replay the matching method once every permission is
 * granted.
 */
package com.jalnedex.zzx.user.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginForReserveDesignActivityPermissionsDispatcher {
  /**
   * Distinct codes let the result callback tell which method to replay.
   */
  private static final int REQUEST_GETVERIFYCODE = 10;

  private static final int REQUEST_DOUSERLOGIN = 11;

  private static final String[] PERMISSION_GETVERIFYCODE = new String[] {"android.permission.READ_PHONE_STATE"};

  private static final String[] PERMISSION_DOUSERLOGIN = new String[] {"android.permission.READ_PHONE_STATE"};

  private LoginForReserveDesignActivityPermissionsDispatcher() {
  }

  static void getVerifyCodeWithCheck(LoginForReserveDesignActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETVERIFYCODE)) {
      target.getVerifyCode();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETVERIFYCODE, REQUEST_GETVERIFYCODE);
    }
  }

  static void doUserLoginWithCheck(LoginForReserveDesignActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOUSERLOGIN)) {
      target.doUserLogin();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOUSERLOGIN, REQUEST_DOUSERLOGIN);
    }
  }

  static void onRequestPermissionsResult(LoginForReserveDesignActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETVERIFYCODE:
        // A target below API 23 that still lacks the permission returns without calling the
        // method.
        if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETVERIFYCODE)) {
          return;
        }
        // True only when every entry in grantResults is granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getVerifyCode();
        }
        break;
      case REQUEST_DOUSERLOGIN:
        if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_DOUSERLOGIN)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doUserLogin();
        }
        break;
      default:
        break;
    }
  }
}
