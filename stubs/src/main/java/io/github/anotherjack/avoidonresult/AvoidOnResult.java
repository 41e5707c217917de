/*
 * Starts an activity through a headless fragment on subscription and emits its result once; unlike
 * the library, whose ActivityResultInfo also carries the returned Intent, this stub keeps only the
 * result code.
 */
package io.github.anotherjack.avoidonresult;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for AvoidOnResult (io.github.anotherjack, not served here). It adds a headless fragment
 * to the host, which starts the activity for a result on subscription and emits that result once.
 */
public class AvoidOnResult {
    private static final String TAG = "AvoidOnResult";
    private final ResultFragment fragment;

    public AvoidOnResult(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public AvoidOnResult(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    private AvoidOnResult(FragmentManager manager) {
        ResultFragment found = (ResultFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new ResultFragment();
            manager.beginTransaction().add(found, TAG).commitNow();
        }
        fragment = found;
    }

    public Observable<ActivityResultInfo> startForResult(Intent intent) {
        PublishSubject<ActivityResultInfo> subject = PublishSubject.create();
        int requestCode = fragment.nextCode++;
        fragment.subjects.put(requestCode, subject);
        return subject.doOnSubscribe(d -> fragment.startActivityForResult(intent, requestCode));
    }

    /**
     * The headless fragment that receives the results.
     */
    public static class ResultFragment extends Fragment {
        final SparseArray<PublishSubject<ActivityResultInfo>> subjects = new SparseArray<>();
        int nextCode = 1;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            PublishSubject<ActivityResultInfo> subject = subjects.get(requestCode);
            if (subject != null) {
                subjects.remove(requestCode);
                subject.onNext(new ActivityResultInfo(resultCode));
                subject.onComplete();
            }
        }
    }
}
