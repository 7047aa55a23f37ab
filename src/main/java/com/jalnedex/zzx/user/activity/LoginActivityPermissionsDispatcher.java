/*
 * Gates login, showVcodeImage and sendSMS behind READ_PHONE_STATE. Each *WithCheck method calls
 * the activity directly when the permission is held; otherwise it requests the permission under
 * its own request code. The activity forwards onRequestPermissionsResult here, and the matching
 * case reruns the call if all results were granted. sendSMS takes an argument, so its call is
 * parked in a static SendSMSPermissionRequest that holds the activity weakly and is cleared after
 * any SMS result.
 */
package com.jalnedex.zzx.user.activity;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressLint("NewApi")
final class LoginActivityPermissionsDispatcher {
  private static final String[] PERMISSION_LOGIN = new String[] {"android.permission.READ_PHONE_STATE"};

  /**
   * Request codes 15, 16 and 17 tell the three callers apart in onRequestPermissionsResult, so
   * they must stay distinct.
   */
  private static final int REQUEST_LOGIN = 15;

  private static final String[] PERMISSION_SHOWVCODEIMAGE = new String[] {"android.permission.READ_PHONE_STATE"};

  private static final int REQUEST_SHOWVCODEIMAGE = 16;

  private static final String[] PERMISSION_SENDSMS = new String[] {"android.permission.READ_PHONE_STATE"};

  private static final int REQUEST_SENDSMS = 17;

  /**
   * Holds at most one waiting SMS call; a second request before the result arrives replaces the
   * first, and its vcode is lost.
   */
  private static GrantableRequest PENDING_SENDSMS;

  private LoginActivityPermissionsDispatcher() {
  }

  static void loginWithCheck(@NonNull LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOGIN)) {
      target.login();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_LOGIN, REQUEST_LOGIN);
    }
  }

  static void showVcodeImageWithCheck(@NonNull LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWVCODEIMAGE)) {
      target.showVcodeImage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWVCODEIMAGE, REQUEST_SHOWVCODEIMAGE);
    }
  }

  static void sendSMSWithCheck(@NonNull LoginActivity target, String vcode) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SENDSMS)) {
      target.sendSMS(vcode);
    } else {
      PENDING_SENDSMS = new SendSMSPermissionRequest(target, vcode);
      ActivityCompat.requestPermissions(target, PERMISSION_SENDSMS, REQUEST_SENDSMS);
    }
  }

  static void onRequestPermissionsResult(@NonNull LoginActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOGIN: {
        // For apps targeting below M, the permission is checked again directly, and the call is
        // dropped if it is still missing.
        if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOGIN)) {
          return;
        }
        // If the grant results fail verifyPermissions, the call is not run and no denial callback
        // follows.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.login();
        } 
        break;
      }
      case REQUEST_SHOWVCODEIMAGE: {
        if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWVCODEIMAGE)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showVcodeImage();
        } 
        break;
      }
      case REQUEST_SENDSMS: {
        if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SENDSMS)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SENDSMS != null) {
            PENDING_SENDSMS.grant();
          }
        } 
        // Cleared whether the permission was granted or denied, so a later result cannot replay
        // this vcode.
        PENDING_SENDSMS = null;
        break;
      }
      default:
        break;
    }
  }

  private static final class SendSMSPermissionRequest implements GrantableRequest {
    /**
     * Weak so the static pending request does not keep the activity alive; grant and proceed do
     * nothing once it has been collected.
     */
    private final WeakReference<LoginActivity> weakTarget;

    private final String vcode;

    private SendSMSPermissionRequest(LoginActivity target, String vcode) {
      this.weakTarget = new WeakReference<LoginActivity>(target);
      this.vcode = vcode;
    }

    @Override
    public void proceed() {
      LoginActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      // Requests the permission again under the same code, so the result lands in the
      // REQUEST_SENDSMS case.
      ActivityCompat.requestPermissions(target, PERMISSION_SENDSMS, REQUEST_SENDSMS);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      LoginActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.sendSMS(vcode);
    }
  }
}
