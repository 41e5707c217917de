package app.util;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import i.a.a.a.a;
import i.a.a.a.b;
import i.b.z;

/**
 * Holds helper, built from the given activity or fragment. observeResult returns helper.a(intent)
 * unchanged.
 */
public class PermissionHelper {
    public final b helper;

    public PermissionHelper(FragmentActivity activity) {
        helper = new b(activity);
    }

    public PermissionHelper(Fragment fragment) {
        helper = new b(fragment);
    }

    public z<a> observeResult(Intent intent) {
       return this.helper.a(intent);
    }

    // -1 is the result code for a successful result
    public static boolean isResultOk(a result) {
        return result.b() == -1;
    }

}
