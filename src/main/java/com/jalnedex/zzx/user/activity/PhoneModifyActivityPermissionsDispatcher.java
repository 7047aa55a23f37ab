/*
 * Guards the activity's code and bind requests behind READ_PHONE_STATE. Each WithCheck method
 * calls through at once when the permission is held; otherwise it asks the system with its own
 * request code. The code request keeps no arguments. The bind request stores its type in a static
 * pending request, which the result handler grants and then clears.
 */
package com.jalnedex.zzx.user.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PhoneModifyActivityPermissionsDispatcher {
  private static final int REQUEST_GETVERIFYCODE = 13;

  private static final String[] PERMISSION_GETVERIFYCODE = new String[]{"android.permission.READ_PHONE_STATE"};

  private static final int REQUEST_BINDINGNETWORKKING = 14;

  private static final String[] PERMISSION_BINDINGNETWORKKING = new String[]{"android.permission.READ_PHONE_STATE"};

  private static GrantableRequest PENDING_BINDINGNETWORKKING;

  private PhoneModifyActivityPermissionsDispatcher() {
  }

  /**
   * No arguments need saving, so on a grant the result handler simply calls getVerifyCode.
   */
  static void getVerifyCodeWithCheck(PhoneModifyActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETVERIFYCODE)) {
      target.getVerifyCode();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETVERIFYCODE, REQUEST_GETVERIFYCODE);
    }
  }

  static void bindingNetworkkingWithCheck(PhoneModifyActivity target, String type) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BINDINGNETWORKKING)) {
      target.bindingNetworkking(type);
    } else {
      PENDING_BINDINGNETWORKKING = new BindingNetworkkingPermissionRequest(target, type);
      ActivityCompat.requestPermissions(target, PERMISSION_BINDINGNETWORKKING, REQUEST_BINDINGNETWORKKING);
    }
  }

  /**
   * When the target SDK is below 23 and the permission is not actually held, the method returns
   * without acting. In the bind case that also leaves the pending request in place.
   */
  static void onRequestPermissionsResult(PhoneModifyActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETVERIFYCODE:
        if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETVERIFYCODE)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getVerifyCode();
        }
        break;
      case REQUEST_BINDINGNETWORKKING:
        if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_BINDINGNETWORKKING)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_BINDINGNETWORKKING != null) {
            PENDING_BINDINGNETWORKKING.grant();
          }
        }
        // The pending request is cleared whether the permission was granted or denied, so an old
        // request cannot fire on a later result.
        PENDING_BINDINGNETWORKKING = null;
        break;
      default:
        break;
    }
  }

  /**
   * Held only weakly, so the static pending field does not keep a closed activity alive. grant and
   * proceed do nothing once it has been collected.
   */
  private static final class BindingNetworkkingPermissionRequest implements GrantableRequest {
    private final WeakReference<PhoneModifyActivity> weakTarget;

    private final String forceMigration;

    private BindingNetworkkingPermissionRequest(PhoneModifyActivity target, String forceMigration) {
      this.weakTarget = new WeakReference<>(target);
      this.forceMigration = forceMigration;
    }

    /**
     * proceed asks for the same permission again under the bind request code, and cancel does
     * nothing.
     */
    @Override
    public void proceed() {
      PhoneModifyActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_BINDINGNETWORKKING, REQUEST_BINDINGNETWORKKING);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      PhoneModifyActivity target = weakTarget.get();
      if (target == null) return;
      target.bindingNetworkking(forceMigration );
    }
  }
}
