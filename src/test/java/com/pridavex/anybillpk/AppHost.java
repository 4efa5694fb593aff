/*
 * Hosts the app in Robolectric as a single test method. It starts Host's server and providers,
 * then walks from the manifest's launch intent through each activity that the previous one
 * started, until one starts nothing. The last activity reached is treated as the main screen. Once
 * its first card can be found, it prints the tab titles, the selected tab's title and each card's
 * content description, then stops the server.
 */
package com.pridavex.anybillpk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;


import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (bin/start), not a test: Robolectric hosts the app, which starts from the activity
 * the manifest names as launcher and follows the activities it starts into the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        Host.startServer();
        Host.installProviders();
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Each activity is fully set up before its next started intent is read; the loop ends when
        // an activity starts nothing.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("started " + type.getSimpleName());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        Activity main = activity;
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The cards are only read once the first one can be found.
        Host.idleUntil(() -> main.findViewById(R.id.ivIesco) != null);
        StringBuilder shown = new StringBuilder("tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // With three tabs A, B and C this yields "tabs: A | B | C".
            shown.append(i == 0 ? " " : " | ").append(tabs.getTabAt(i).getText());
        }
        // Second line: the selected tab's title, a colon, then each card's description after a
        // space.
        shown.append("\n").append(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()).append(":");
        for (int id : new int[]{R.id.ivIesco, R.id.ivMepco, R.id.ivPesco, R.id.ivGepco, R.id.ivFesco, R.id.ivHesco,
                R.id.ivSepco, R.id.ivQesco, R.id.ivTesco, R.id.ivLesco, R.id.ivKElectric}) {
            shown.append(" ").append(((ImageView) main.findViewById(id)).getContentDescription());
        }
        System.out.println(shown);
        Host.stopServer();
    }
}
