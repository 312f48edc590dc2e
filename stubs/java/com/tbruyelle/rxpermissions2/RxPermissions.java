// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2.RxPermissions): not the library.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/** request(...) emits once whether every permission is granted, asking the system through a headless fragment when one is missing. */
@SuppressWarnings("deprecation")
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) { this.activity = activity; }

    public Observable<Boolean> request(String... permissions) {
        boolean all = true;
        for (String p : permissions) all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        // With no permissions this emits true, and below API 23 it emits the actual check result,
        // whereas RxPermissions throws on an empty list and counts every permission as granted
        // below 23.
        if (all || Build.VERSION.SDK_INT < 23) return Observable.just(all);
        return Observable.create(emitter -> {
            FragmentManager fm = activity.getFragmentManager();
            Asker asker = new Asker();
            asker.emitter = emitter;
            fm.beginTransaction().add(asker, null).commitAllowingStateLoss();
            fm.executePendingTransactions();
            asker.requestPermissions(permissions, 42);
        });
    }

    /** The headless fragment that receives the system's answer. */
    public static class Asker extends Fragment {
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            boolean all = results.length > 0;
            for (int r : results) all &= r == PackageManager.PERMISSION_GRANTED;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (emitter != null) {
                emitter.onNext(all);
                emitter.onComplete();
            }
        }
    }
}
