/*
 * Wraps an AvoidOnResult created for either an activity or a fragment, so a started Intent's
 * result arrives as an Observable of ActivityResultInfo instead of through an onActivityResult
 * override.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.github.anotherjack.avoidonresult.ActivityResultInfo;
import io.github.anotherjack.avoidonresult.AvoidOnResult;
import io.reactivex.Observable;

/**
 * Holds helper, built from the given activity or fragment. observeResult returns helper.startForResult(intent)
 * unchanged.
 */
public class PermissionHelper {
    public final AvoidOnResult helper;

    public PermissionHelper(FragmentActivity activity) {
        helper = new AvoidOnResult(activity);
    }

    public PermissionHelper(Fragment fragment) {
        helper = new AvoidOnResult(fragment);
    }

    public Observable<ActivityResultInfo> observeResult(Intent intent) {
       return this.helper.startForResult(intent);
    }

    public static boolean isResultOk(ActivityResultInfo result) {
        // Only RESULT_OK counts as success; a canceled or custom result code returns false.
        return result.getResultCode() == Activity.RESULT_OK;
    }

}
