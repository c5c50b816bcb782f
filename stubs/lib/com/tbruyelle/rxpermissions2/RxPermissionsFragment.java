/*
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), written for this
 * project; it is not the real library. The view-less support Fragment that asks the user for
 * permissions on behalf of RxPermissions and emits true (all granted) or false, then completes.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {

    private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
    }

    void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !isAdded()) {
            // Missing permissions that cannot be asked for at run time stay missing.
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode >= 0xff ? 1 : nextRequestCode + 1;
        pending.put(requestCode, emitter);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ObservableEmitter<Boolean> emitter = pending.get(requestCode);
        if (emitter == null) {
            return;
        }
        pending.remove(requestCode);
        // An empty answer means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
