/*
 * Builds and starts intents that open a URL in another app or pass an APK file to the system
 * package installer.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class IntentUtils {

    /**
     * Opens the URL in a browser.
     */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Hands the APK to the package installer; from Android N on through the app's FileProvider.
     */
    public static void installApk(Context context, File apkFile) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a context that is not an activity.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, a file URI passed to another app throws, so a content URI with a
            // read grant is used. The authority must match the FileProvider declared in the
            // manifest.
            Uri apkUri = FileProvider.getUriForFile(context, "com.pelnetra.app.ball.fileprovider", apkFile);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }
}
