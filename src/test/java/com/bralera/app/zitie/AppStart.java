/*
 * Drives the app from its launch screen to MainTabActivity under Robolectric, with AppServer
 * running, and prints the visible texts of every screen on the way. After agreeing to the privacy
 * dialog, it keeps launching whatever activity the current screen started until a MainTabActivity
 * is reached.
 */
package com.bralera.app.zitie;

import static com.bralera.app.zitie.TestSupport.launch;
import static com.bralera.app.zitie.TestSupport.nextStarted;
import static com.bralera.app.zitie.TestSupport.texts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.bralera.app.zitie.Activity.MainTabActivity;
import com.bralera.app.zitie.Activity.StartingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AppServer;

/**
 * The start (see README): launches the app from StartingActivity with the stand-in server running, agrees to the
 * first-launch privacy dialog, follows each started activity until MainTabActivity and prints every screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // AppServer is started before the first activity is built, so it is already up for every
        // screen in the chain.
        AppServer.start();
        Activity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        print(activity);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Only the first line of the dialog's first text is printed, followed by an ellipsis.
        System.out.println("  [dialog] " + texts(privacy.getWindow().getDecorView()).get(0).split("\n")[0] + " ...");
        privacy.findViewById(R.id.dialog_pwd_ok).performClick();
        // Each pass launches the intent the current screen started. The loop has no step limit and
        // ends only at a MainTabActivity.
        while (!(activity instanceof MainTabActivity)) {
            Intent next = nextStarted(activity);
            activity = launch(next);
            print(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            // Newlines become " / " so each text stays on one output line.
            System.out.println("  " + text.replace("\n", " / "));
        }
    }
}
