/*
 * Gates getVerifyCode and doUserLogin behind READ_PHONE_STATE. Each WithCheck method calls its
 * target at once when the permission is already held; otherwise it requests the permission with
 * its own request code. The activity forwards its permission result to onRequestPermissionsResult,
 * which matches that code and calls the method only if every result is granted.
 */
package com.jalnedex.zzx.user.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginForReserveLeaderActivityPermissionsDispatcher {
    /**
     * The distinct codes 20 and 21 tell onRequestPermissionsResult which method to resume.
     */
    private static final int REQUEST_GETVERIFYCODE = 20;

    private static final String[] PERMISSION_GETVERIFYCODE = new String[] {"android.permission.READ_PHONE_STATE"};

    private static final int REQUEST_DOUSERLOGIN = 21;

    private static final String[] PERMISSION_DOUSERLOGIN = new String[] {"android.permission.READ_PHONE_STATE"};

    private LoginForReserveLeaderActivityPermissionsDispatcher() {
    }

    static void getVerifyCodeWithCheck(LoginForReserveLeaderActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETVERIFYCODE)) {
            target.getVerifyCode();
        } else {

            ActivityCompat.requestPermissions(target, PERMISSION_GETVERIFYCODE, REQUEST_GETVERIFYCODE);
        }
    }

    static void doUserLoginWithCheck(LoginForReserveLeaderActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOUSERLOGIN)) {
            target.doUserLogin();
        } else {

            ActivityCompat.requestPermissions(target, PERMISSION_DOUSERLOGIN, REQUEST_DOUSERLOGIN);
        }
    }

    static void onRequestPermissionsResult(LoginForReserveLeaderActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETVERIFYCODE:
                // When the app targets an SDK below 23 and the permission is still not held, it
                // returns without calling anything.
                if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETVERIFYCODE)) {
                    return;
                }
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
