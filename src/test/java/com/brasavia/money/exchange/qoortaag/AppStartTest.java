/*
 * Checks the app's real entry point. It asks the package manager for the launch intent, loads the
 * activity class named by that intent's component, and starts it through Robolectric with that
 * same intent. It then reads the selected-service label.
 */
package com.brasavia.money.exchange.qoortaag;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the manifest's launcher entry, resolved by the package manager. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensHomeWithZaadSelected() throws Exception {
        // getLaunchIntentForPackage returns null when no launcher entry resolves, so a missing
        // manifest entry fails on the next line.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brasavia.money.exchange.qoortaag");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        String selected = Screens.text(home, R.id.selectedcurrece);
        System.out.println("Started " + launcher.getSimpleName() + ": " + selected);
        // Home must start with the Zaad service already chosen, before any tile is tapped.
        assertEquals("Zaad Service", selected);
    }
}
