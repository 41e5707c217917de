package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served here). A headless fragment
 * asks for the permissions each time the upstream emits and emits one Permission per name with
 * its granted state.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final RequestFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment found = (RequestFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new RequestFragment();
            manager.beginTransaction().add(found, TAG).commitNow();
        }
        fragment = found;
    }

    /**
     * Asks the system on every upstream item, even for permissions already granted, where
     * RxPermissions emits a granted Permission at once for those without a request.
     */
    public <T> ObservableTransformer<T, Permission> ensureEach(String... permissions) {
        return upstream -> upstream.flatMap(o -> {
            PublishSubject<Permission> subject = PublishSubject.create();
            int requestCode = fragment.nextCode++;
            fragment.subjects.put(requestCode, subject);
            return subject.doOnSubscribe(d -> fragment.requestPermissions(permissions, requestCode));
        });
    }

    /**
     * The headless fragment that receives the answers.
     */
    public static class RequestFragment extends Fragment {
        final SparseArray<PublishSubject<Permission>> subjects = new SparseArray<>();
        int nextCode = 1;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PublishSubject<Permission> subject = subjects.get(requestCode);
            if (subject == null) {
                return;
            }
            subjects.remove(requestCode);
            for (int i = 0; i < permissions.length; i++) {
                subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            subject.onComplete();
        }
    }
}
