/*
 * Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissionsFragment: a fragment with no
 * view that asks the system for permissions and hands each answer to the subject waiting for it.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();
    private boolean logging;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void setLogging(boolean logging) {
        this.logging = logging;
    }

    PublishSubject<Permission> getSubject(String permission) {
        return subjects.get(permission);
    }

    void setSubject(String permission, PublishSubject<Permission> subject) {
        subjects.put(permission, subject);
    }

    void requestPermissions(String[] permissions) {
        log("requestPermissions " + Arrays.toString(permissions));
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = subjects.remove(permissions[i]);
            // A result with no waiting subject is skipped here and the remaining results are still
            // handled, unlike RxPermissions, whose fragment logs an error and stops handling the
            // rest of that batch.
            if (subject == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            log("onRequestPermissionsResult " + permissions[i] + " granted=" + granted);
            subject.onNext(new Permission(permissions[i], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }

    private void log(String message) {
        if (logging) {
            Log.d(RxPermissions.TAG, message);
        }
    }
}
