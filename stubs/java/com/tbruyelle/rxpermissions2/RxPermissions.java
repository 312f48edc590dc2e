// Stand-in for RxPermissions 0.9.x, RxJava 2 flavour (com.tbruyelle.rxpermissions2.RxPermissions).
// Not the library; a small replacement written from the app's call sites (HomeFragment):
// request(...) emits once whether every permission is granted. When one is missing it asks the
// system through a headless android.app.Fragment and emits the user's answer when it arrives.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {

    static final String TAG = "RxPermissionsStandIn";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits true when every permission is granted, asking the user for the missing ones first
     * (the answer is emitted when the system reports it), then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        boolean all = true;
        for (String permission : permissions) {
            all &= isGranted(permission);
        }
        if (all) {
            return Observable.just(true);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(false);
        }
        return Observable.create(emitter -> {
            RxPermissionsFragment fragment = getFragment();
            if (fragment == null) {
                emitter.onNext(false);
                emitter.onComplete();
                return;
            }
            fragment.request(permissions, granted -> {
                emitter.onNext(granted);
                emitter.onComplete();
            });
        });
    }

    @SuppressWarnings("deprecation")
    private RxPermissionsFragment getFragment() {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }
}
