/*
 * Tests the send-money screen, which takes a phone number and an amount from one shared keypad.
 * Besides the dialing paths shared with the other screens, it pins down how keys are routed. With
 * no field focused, keys go to the phone field; the dot is ignored there; close deletes only from
 * the focused field. Refusals are checked in a fixed order: phone first, then an empty amount,
 * then a zero amount, each shown as a toast.
 */
package com.brasavia.money.exchange.qoortaag;

import static com.brasavia.money.exchange.qoortaag.Screens.dialed;
import static com.brasavia.money.exchange.qoortaag.Screens.dialsOnceAllowedThenGoesBack;
import static com.brasavia.money.exchange.qoortaag.Screens.dialsWithoutAskingOnApi22;
import static com.brasavia.money.exchange.qoortaag.Screens.enter;
import static com.brasavia.money.exchange.qoortaag.Screens.grantCall;
import static com.brasavia.money.exchange.qoortaag.Screens.open;
import static com.brasavia.money.exchange.qoortaag.Screens.press;
import static com.brasavia.money.exchange.qoortaag.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LacagDirisActivityTest {
    /**
     * Nine digits, typed as 634123456, which appear unchanged between the prefix and the amount in
     * every dialed URI.
     */
    private static final int[] PHONE = {R.id.six, R.id.three, R.id.four, R.id.one, R.id.two, R.id.three,
            R.id.four, R.id.five, R.id.six};

    @Test
    public void phoneAndAmountAreDialedOnceCallingIsAllowed() {
        Lacag_diris_activity screen = open(Lacag_diris_activity.class, "Zaad Service", "dollar");
        assertEquals("Udir Dollar", text(screen, R.id.txtcurrence));
        assertEquals("Lacag Diris Dollar", text(screen, R.id.txttype));
        enter(screen, R.id.edtextphone, PHONE);
        enter(screen, R.id.edtextlacag, R.id.five, R.id.dot, R.id.five);

        // The phone number follows the prefix, and 5.5 is dialed as 5*5.
        dialsOnceAllowedThenGoesBack(screen, "tel:*880*634123456*5*5%23");
    }

    @Test
    public void dialsWithoutAskingBeforeApi23() {
        Lacag_diris_activity screen = open(Lacag_diris_activity.class, "Zaad Service", "dollar");
        enter(screen, R.id.edtextphone, PHONE);
        enter(screen, R.id.edtextlacag, R.id.seven);
        dialsWithoutAskingOnApi22(screen, "tel:*880*634123456*7%23");
    }

    @Test
    public void keysGoToTheFocusedFieldAndTheDotOnlyToTheAmount() {
        Lacag_diris_activity screen = open(Lacag_diris_activity.class, "Zaad Service", "dollar");
        // Both fields lose focus so that the keys fall back to a default target; the next check
        // shows that target is the phone field.
        screen.findViewById(R.id.edtextphone).clearFocus();
        screen.findViewById(R.id.edtextlacag).clearFocus();
        press(screen, R.id.six, R.id.three);
        assertEquals("63", text(screen, R.id.edtextphone));

        // The dot is not accepted in the phone field, so only nine is added, and close removes it
        // again, leaving 63.
        enter(screen, R.id.edtextphone, R.id.dot, R.id.nine, R.id.close);
        assertEquals("63", text(screen, R.id.edtextphone));

        // In the amount field, 1, dot, 2 and close leave 1., so close removes a single character;
        // the phone field stays 63, so no key reaches the other field.
        enter(screen, R.id.edtextlacag, R.id.one, R.id.dot, R.id.two, R.id.close);
        assertEquals("1.", text(screen, R.id.edtextlacag));
        assertEquals("63", text(screen, R.id.edtextphone));
    }

    @Test
    public void eachServiceAndCurrencyHasItsOwnPrefix() {
        grantCall();
        String[][] cases = {
                {"Zaad Service", "shilling", "Lacag Diris Shilling", "tel:*220*634123456*7%23"},
                {"e Dahab Service", "dollar", "Lacag Diris Dollar", "tel:*110*634123456*7%23"},
                {"e Dahab Service", "shilling", "Lacag Diris Shilling", "tel:*770*634123456*7%23"},
        };
        for (String[] c : cases) {
            Lacag_diris_activity screen = open(Lacag_diris_activity.class, c[0], c[1]);
            // txttype is checked here rather than txtcurrence, because on this screen the two
            // labels differ, as the first test shows.
            assertEquals(c[2], text(screen, R.id.txttype));
            enter(screen, R.id.edtextphone, PHONE);
            enter(screen, R.id.edtextlacag, R.id.seven, R.id.btnsarif);
            assertEquals(c[3], dialed(screen));
        }
    }

    @Test
    public void missingPhoneOrAmountOrZeroAmountIsRefusedInThatOrder() {
        grantCall();
        Lacag_diris_activity screen = open(Lacag_diris_activity.class, "Zaad Service", "dollar");
        // The amount is zero and the phone is empty; the phone check runs first and its toast
        // wins.
        enter(screen, R.id.edtextlacag, R.id.zero, R.id.btnsarif);
        assertEquals("Fadlan Gali Mobile number", ShadowToast.getTextOfLatestToast());

        // Focus is still on the amount field, so close removes the zero and leaves the field empty
        // for the next check.
        press(screen, R.id.close);
        enter(screen, R.id.edtextphone, PHONE);
        press(screen, R.id.btnsarif);
        assertEquals("Fadlan Soo Gali Lacagta", ShadowToast.getTextOfLatestToast());

        // The phone is now valid and the amount is present, so only the zero check is left to
        // refuse.
        enter(screen, R.id.edtextlacag, R.id.zero, R.id.btnsarif);
        assertEquals("Lacgta lama ekaan karto 0", ShadowToast.getTextOfLatestToast());
        assertNull(dialed(screen));
    }
}
