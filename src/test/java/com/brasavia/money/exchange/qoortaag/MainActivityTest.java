/*
 * Tests the home screen: picking a service, opening each keypad screen from its tile, calling the
 * agent number, and the about and back paths. Started intents are read from the Robolectric shadow
 * rather than actually launched. Each target screen is therefore built by hand from the started
 * intent, to confirm it starts with those extras.
 */
package com.brasavia.money.exchange.qoortaag;

import static com.brasavia.money.exchange.qoortaag.Screens.askedForCall;
import static com.brasavia.money.exchange.qoortaag.Screens.dialed;
import static com.brasavia.money.exchange.qoortaag.Screens.grantCall;
import static com.brasavia.money.exchange.qoortaag.Screens.press;
import static com.brasavia.money.exchange.qoortaag.Screens.tapNavigation;
import static com.brasavia.money.exchange.qoortaag.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly set-up
     * home activity and no tile choice carries over.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void tilesOpenTheirScreenWithThePickedServiceAndCurrency() {
        // The service is picked first, so every tile below must pass e Dahab Service instead of
        // the default Zaad.
        press(home, R.id.layoutedahab);
        assertEquals("e Dahab Service", text(home, R.id.selectedcurrece));
        Object[][] tiles = {
                {R.id.lytdolor, Exchange_activity.class, "dollar"},
                {R.id.lyshiling, Exchange_activity.class, "shilling"},
                {R.id.lydolordir, Lacag_diris_activity.class, "dollar"},
                {R.id.lytdirshiiling, Lacag_diris_activity.class, "shilling"},
                {R.id.lytkuiibsodolor, Activity_kuiibso.class, "dollar"},
                {R.id.lykuibshil, Activity_kuiibso.class, "shilling"},
        };
        for (Object[] tile : tiles) {
            press(home, (Integer) tile[0]);
            // getNextStartedActivity consumes the intent, so each pass of the loop reads the one
            // its own tile just started.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            assertEquals("e Dahab Service", started.getStringExtra("servicetype"));
            assertEquals(tile[2], started.getStringExtra("currencetype"));
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) tile[1], started).setup().get();
            assertFalse(text(screen, R.id.txtcurrence).isEmpty());
        }
        // Switching back shows that the selection changes both ways, not only that it can be set
        // once.
        press(home, R.id.zaadlayout);
        assertEquals("Zaad Service", text(home, R.id.selectedcurrece));
    }

    @Test
    public void callIconAsksForThePermissionThenCallsTheAgent() {
        // Without the grant, the icon only requests CALL_PHONE with request code 101 and starts no
        // call.
        press(home, R.id.callimgnow);
        assertTrue(askedForCall(home));
        assertNull(dialed(home));

        grantCall();
        press(home, R.id.callimgnow);
        // Once the permission is granted, the same icon dials the plain number directly.
        assertEquals("tel:0600000000", dialed(home));
    }

    @Test
    public void aboutRowOpensTheAboutScreenAndItsIconGoesBack() {
        press(home, R.id.layoutcomprigth);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(About_activity.class.getName(), started.getComponent().getClassName());

        About_activity about = Robolectric.buildActivity(About_activity.class, started).setup().get();
        assertFalse(about.isFinishing());
        // The icon goes through onBackPressed, which finishes the about screen.
        tapNavigation(about);
        assertTrue(about.isFinishing());
    }

    @Test
    public void backLeavesTheApp() {
        // Back on the home screen finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
