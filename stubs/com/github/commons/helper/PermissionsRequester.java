// Stand-in for the utility library's runtime-permission helper, on ContextCompat.checkSelfPermission and ActivityCompat.requestPermissions.
package com.github.commons.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Requests the missing ones of a list of permissions for an activity. The activity must forward
 * its onRequestPermissionsResult to {@link #onRequestPermissionsResult}. The callback gets the
 * permissions still refused (empty when all are granted).
 */
public class PermissionsRequester {
    /** Request code used with ActivityCompat.requestPermissions. */
    public static final int REQUEST_CODE = 0x7E11;

    /** Receives the permissions that are still refused; empty when everything asked for is granted. */
    public interface Callback {
        void onRequestResult(List<String> refusedPermissions);
    }

    private final Activity activity;
    private Callback callback;
    private List<String> requested = Collections.emptyList();

    public PermissionsRequester(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** True when every permission in the list is granted. */
    public boolean hasPermissions(List<String> permissions) {
        return missing(permissions).isEmpty();
    }

    /** Requests the missing permissions, or answers the callback with an empty list when none is missing. */
    public void checkAndRequest(List<String> permissions) {
        List<String> missing = missing(permissions);
        if (missing.isEmpty()) {
            deliver(Collections.emptyList());
            return;
        }
        requested = missing;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Hands the platform's answer to the callback as the list of permissions still refused. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> refused = new ArrayList<>();
        if (permissions != null && grantResults != null && permissions.length > 0
                && grantResults.length == permissions.length) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(permissions[i]);
                }
            }
        } else {
            // interaction cancelled: report what is still missing
            refused.addAll(missing(requested));
        }
        requested = Collections.emptyList();
        deliver(refused);
    }

    private List<String> missing(List<String> permissions) {
        List<String> missing = new ArrayList<>();
        if (permissions == null) {
            return missing;
        }
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED
                    && !missing.contains(p)) {
                missing.add(p);
            }
        }
        return missing;
    }

    private void deliver(List<String> refused) {
        if (callback != null) {
            callback.onRequestResult(refused);
        }
    }
}
