/*
 * Tests the purchase screen, which takes a merchant code and an amount in two fields fed by one
 * keypad. The keypad types into whichever field has focus. Each case opens the screen with service
 * and currency extras, fills both fields through enter, and checks the dialed tel: URI, whose
 * prefix depends on the service and the currency. Refusals are read from the latest toast.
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
public class KuiibsoActivityTest {
    /**
     * Six digits, typed as 123456; the refusal test shows that five digits are too few.
     */
    private static final int[] MERCHANT = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six};

    @Test
    public void merchantAndAmountAreDialedOnceCallingIsAllowed() {
        Activity_kuiibso screen = open(Activity_kuiibso.class, "e Dahab Service", "dollar");
        assertEquals("Ku iibso Dollar", text(screen, R.id.txtcurrence));
        assertEquals("Ku iibso Dollar", text(screen, R.id.txttype));
        enter(screen, R.id.edtextphone, MERCHANT);
        // Focus is still on the merchant field, so nine is typed there and close removes it, which
        // the next check on the merchant field confirms.
        press(screen, R.id.nine, R.id.close);
        enter(screen, R.id.edtextlacag, R.id.seven, R.id.dot, R.id.two, R.id.five);
        assertEquals("123456", text(screen, R.id.edtextphone));

        // The amount 7.25 is dialed as 7*25, after the merchant code.
        dialsOnceAllowedThenGoesBack(screen, "tel:*113*123456*7*25%23");
    }

    @Test
    public void dialsWithoutAskingBeforeApi23() {
        Activity_kuiibso screen = open(Activity_kuiibso.class, "Zaad Service", "dollar");
        enter(screen, R.id.edtextphone, MERCHANT);
        enter(screen, R.id.edtextlacag, R.id.eigth);
        // No permission is granted; the lowered SDK level alone lets the send key dial.
        dialsWithoutAskingOnApi22(screen, "tel:*883*123456*8%23");
    }

    @Test
    public void eachServiceAndCurrencyHasItsOwnPrefix() {
        grantCall();
        String[][] cases = {
                {"Zaad Service", "dollar", "Ku iibso Dollar", "tel:*883*123456*8%23"},
                {"Zaad Service", "shilling", "Ku iibso Shilling", "tel:*223*123456*8%23"},
                {"e Dahab Service", "shilling", "Ku iibso Shilling", "tel:*773*123456*8%23"},
        };
        for (String[] c : cases) {
            Activity_kuiibso screen = open(Activity_kuiibso.class, c[0], c[1]);
            assertEquals(c[2], text(screen, R.id.txtcurrence));
            enter(screen, R.id.edtextphone, MERCHANT);
            // btnsarif is pressed inside the same enter call, after the amount key, so the send
            // press happens with the amount field focused.
            enter(screen, R.id.edtextlacag, R.id.eigth, R.id.btnsarif);
            assertEquals(c[3], dialed(screen));
        }
    }

    @Test
    public void missingAmountOrShortMerchantCodeIsRefused() {
        grantCall();
        Activity_kuiibso screen = open(Activity_kuiibso.class, "Zaad Service", "dollar");
        enter(screen, R.id.edtextphone, MERCHANT);
        // The amount is still empty, so the amount toast comes first even though the merchant code
        // is valid.
        press(screen, R.id.btnsarif);
        assertEquals("Fadlan Gali Lacagta", ShadowToast.getTextOfLatestToast());

        // Focus is still on the merchant field, so close deletes its last digit and leaves 12345,
        // five digits.
        press(screen, R.id.close);
        enter(screen, R.id.edtextlacag, R.id.five, R.id.btnsarif);
        // Now that an amount is present, the five-digit code is the only reason left for refusal.
        assertEquals("Margent code Waa in uusan kayaraan 6 digit", ShadowToast.getTextOfLatestToast());
        assertNull(dialed(screen));
    }
}
