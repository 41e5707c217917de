/*
 * Runs the app under Robolectric against the local backend from JobTestSupport, from its launcher
 * activity onward, polling for ten seconds for newly started activities and newly shown dialogs.
 * Each one found is launched or captured through show, which numbers a screenshot and prints where
 * it went; a last capture records the screen left once the loop ends.
 */
package com.pelnetra.app.ball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): the host's part. Starts the backend stand-in, launches the manifest's
 * launcher activity as Android does, then lets the app go on by itself for a while, printing each
 * screen and dialog it reaches and writing a screenshot of each under target/screens/.
 * -Dball.consent=stored starts as after an earlier start on which the user agreed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Counts captures so the file names sort in the order the screens appeared.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + JobTestSupport.backend().baseUrl());
        if ("stored".equals(System.getProperty("ball.consent"))) {
            JobTestSupport.consentStored();
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // launch builds the activity through setup, taking it to resumed as Android would on a
        // start.
        Activity screen = JobTestSupport.launch(intent);
        show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        Dialog dialog = null;
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < end) {
            // The main looper is advanced by 100 ms of simulated time, then the thread sleeps 20
            // ms of real time so background calls to the backend can answer before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            // Each started intent is handed out once, so one started activity is taken per pass
            // and the newest launched becomes screen.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                screen = JobTestSupport.launch(next);
                show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            // A dialog is captured once, when it is newer than the last captured one and still
            // showing; one that opens and closes between two passes is not seen.
            if (latest != null && latest != dialog && latest.isShowing()) {
                dialog = latest;
                show(dialog.getClass().getSimpleName() + " over " + screen.getClass().getSimpleName(),
                        dialog.getWindow().getDecorView());
            }
        }
        show(screen.getClass().getSimpleName() + " (settled)", screen.getWindow().getDecorView());
        System.out.println("the app waits here for a person");
    }

    private void show(String name, View view) throws IOException {
        // Runs pending main-thread work, such as layout, before drawing so the view has its size.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first word of the name goes into the file: a third capture named "AdvertDialog
        // over X" becomes target/screens/03-AdvertDialog.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name.split(" ")[0]));
        file.getParentFile().mkdirs();
        // A view not yet laid out has zero width or height and no file is written, yet its path is
        // still printed below.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("screen: " + name + " -> " + file);
    }
}
