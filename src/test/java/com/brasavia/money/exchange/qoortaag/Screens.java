/*
 * Gathers the user-level steps that the screen tests share, all run inside Robolectric. It opens a
 * screen with extras, clicks views by id, and reads text. It also reads from the activity's shadow
 * what the screen dialed or asked for. dialsOnceAllowedThenGoesBack fixes the order: ask, grant,
 * dial, leave. The CALL_PHONE grant is made on the application, so once given it holds for the
 * rest of the test.
 */
package com.brasavia.money.exchange.qoortaag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** What the tests do as a user: open a screen the way home does, press, read what was dialed. */
final class Screens {
    private Screens() {
    }

    /** Opens a keypad screen with the extras that MainActivity puts. */
    static <T extends AppCompatActivity> T open(Class<T> screen, String service, String currency) {
        // The extras use the keys MainActivity puts; setup() takes the activity through create,
        // start and resume, so its views can be clicked at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("servicetype", service)
                .putExtra("currencetype", currency);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void grantCall() {
        // Granting on the application shadow makes later permission checks pass for every activity
        // in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    static void press(Activity activity, int... ids) {
        for (int id : ids) {
            // performClick runs the click listener at once; ids are pressed in the given order,
            // and an id missing from the layout throws a NullPointerException here.
            activity.findViewById(id).performClick();
        }
    }

    /** Puts the focus on a field, then presses the keys. */
    static void enter(Activity activity, int field, int... keys) {
        // The keypad screens type into the focused field, so focus has to be set before any key is
        // pressed.
        activity.findViewById(field).requestFocus();
        press(activity, keys);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The tel: URI of the ACTION_CALL the activity started, or null when it dialed nothing. */
    static String dialed(Activity activity) {
        // Pops started intents until it meets an ACTION_CALL and discards any other started
        // intent, so a later call sees only what was started after this one.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(i.getAction())) {
                return i.getDataString();
            }
        }
        return null;
    }

    /** True when the press asked for CALL_PHONE with request code 101. */
    static boolean askedForCall(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the first requested permission is compared, so a request that lists CALL_PHONE in a
        // later position does not count.
        return request != null && request.requestCode == 101
                && request.requestedPermissions[0].equals(Manifest.permission.CALL_PHONE);
    }

    /**
     * The send key first only asks for CALL_PHONE; once it is granted, the same key dials uri.
     * Then the toolbar's navigation icon leaves the screen.
     */
    static void dialsOnceAllowedThenGoesBack(Activity screen, String uri) {
        // The first press must only ask; dialed drains the queue, so the check after the grant
        // sees only the second press.
        press(screen, R.id.btnsarif);
        assertTrue(askedForCall(screen));
        assertNull(dialed(screen));
        grantCall();
        press(screen, R.id.btnsarif);
        assertEquals(uri, dialed(screen));
        tapNavigation(screen);
        assertTrue(screen.isFinishing());
    }

    /** Before API 23 CALL_PHONE is granted at install, so the send key dials uri without asking. */
    static void dialsWithoutAskingOnApi22(Activity screen, String uri) {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to 22 only for the press, so the screen skips its runtime permission
        // request; finally restores the real level for later tests in the same run.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            press(screen, R.id.btnsarif);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // askedForCall reads the last request ever made, so this check holds only if the screen
        // did not ask earlier in the same test.
        assertFalse(askedForCall(screen));
        assertEquals(uri, dialed(screen));
    }

    /** Taps the toolbar's navigation icon. */
    static void tapNavigation(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // The navigation icon is the toolbar's ImageButton child; the first one found is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
                return;
            }
        }
        // A toolbar without a navigation icon fails the test instead of passing silently.
        throw new AssertionError("the toolbar has no navigation icon");
    }
}
