/*
 * Runs a runtime permission request without the caller overriding onRequestPermissionsResult.
 * requestPermissions checks each permission on the activity and calls the listener at once when
 * all are granted. Otherwise it hands the permissions and the listener to a PermissionFragment
 * that is added with no view. That fragment asks in onCreate and gets the system's answer in its
 * own onRequestPermissionsResult. It then removes itself and calls exactly one of the listener's
 * two methods.
 */
package com.bralera.app.zitie.Support;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks for runtime permissions and answers through OnPermissionListener, so the calling activity
 * needs no onRequestPermissionsResult: a headless fragment makes the request and receives the
 * result.
 */
public class AppPermissionUtil {
    private final static String TAG = "AppPermissionUtil";

    /**
     * Request code passed to the system; the fragment's result callback does not compare it, since
     * each fragment makes a single request.
     */
    private final static int REQUEST_CODE = 1001;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * Answers at once when every permission is already granted; otherwise adds the fragment that
     * asks for them.
     */
    public static void requestPermissions(Activity activity, String[] permissions, OnPermissionListener listener) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            listener.onPermissionGranted();
            return;
        }

        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mListener = listener;
        // commitNow adds the fragment synchronously, so its onCreate, and with it the request,
        // runs before this method returns; the two fields must be set before this line because
        // onCreate reads them.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    }

    /**
     * Requests in onCreate, calls the listener with the result and removes itself.
     */
    public static class PermissionFragment extends Fragment {
        private String[] mPermissions;
        private OnPermissionListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Granted only when every result is granted; an empty result (request cancelled) is a denial.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The fragment is removed before the listener runs; commitAllowingStateLoss lets the
            // removal go through even when the activity has already saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                mListener.onPermissionGranted();
            } else {
                mListener.onPermissionDenied();
            }
        }
    }
}
