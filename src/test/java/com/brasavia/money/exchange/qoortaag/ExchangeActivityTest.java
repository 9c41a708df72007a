/*
 * Drives the exchange keypad screen as a user would, through the Screens helpers. Each test opens
 * the screen with a service extra and a currency extra, presses keypad buttons, and compares the
 * tel: URI that the send key starts against the expected code. The prefix depends on both extras.
 * An empty or zero amount must set an error on the amount field and dial nothing.
 */
package com.brasavia.money.exchange.qoortaag;

import static com.brasavia.money.exchange.qoortaag.Screens.dialed;
import static com.brasavia.money.exchange.qoortaag.Screens.dialsOnceAllowedThenGoesBack;
import static com.brasavia.money.exchange.qoortaag.Screens.dialsWithoutAskingOnApi22;
import static com.brasavia.money.exchange.qoortaag.Screens.grantCall;
import static com.brasavia.money.exchange.qoortaag.Screens.open;
import static com.brasavia.money.exchange.qoortaag.Screens.press;
import static com.brasavia.money.exchange.qoortaag.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {
    @Test
    public void keypadAmountIsDialedOnceCallingIsAllowed() {
        Exchange_activity screen = open(Exchange_activity.class, "Zaad Service", "dollar");
        assertEquals("Sarrifo Dollar", text(screen, R.id.text1));
        // The keys 1, 2, dot, 5, 9 followed by close must leave 12.5, with the cursor at index 4,
        // the end of the text.
        press(screen, R.id.one, R.id.two, R.id.dot, R.id.five, R.id.nine, R.id.close);
        EditText amount = screen.findViewById(R.id.edtext);
        assertEquals("12.5", amount.getText().toString());
        assertEquals(4, amount.getSelectionStart());

        // The dot is sent as a star, so 12.5 is dialed as 12*5, and the closing # appears
        // percent-encoded as %23.
        dialsOnceAllowedThenGoesBack(screen, "tel:*377*123456*12*5%23");
    }

    @Test
    public void dialsWithoutAskingBeforeApi23() {
        Exchange_activity screen = open(Exchange_activity.class, "Zaad Service", "dollar");
        press(screen, R.id.two, R.id.zero);
        // Nothing is granted here; the call goes through only because the helper lowers SDK_INT to
        // 22 during the press.
        dialsWithoutAskingOnApi22(screen, "tel:*377*123456*20%23");
    }

    @Test
    public void eachServiceAndCurrencyHasItsOwnPrefix() {
        // Granted once up front, so in every case the send press dials at once instead of asking
        // first.
        grantCall();
        String[][] cases = {
                {"Zaad Service", "shilling", "Sarrifo Shilling", "tel:*277*123456*20%23"},
                {"e Dahab Service", "dollar", "Sarrifo Dollar", "tel:*109*600000000*20%23"},
                {"e Dahab Service", "shilling", "Sarrifo Shilling", "tel:*119*600000000*20%23"},
        };
        // Each row holds the service, the currency, the expected label and the expected URI; only
        // the prefix and the number after it change between rows.
        for (String[] c : cases) {
            Exchange_activity screen = open(Exchange_activity.class, c[0], c[1]);
            assertEquals(c[2], text(screen, R.id.txtcurrence));
            press(screen, R.id.two, R.id.zero, R.id.btnsarif);
            assertEquals(c[3], dialed(screen));
        }
    }

    @Test
    public void emptyOrZeroAmountShowsAnErrorAndDialsNothing() {
        grantCall();
        Exchange_activity screen = open(Exchange_activity.class, "Zaad Service", "dollar");
        EditText amount = screen.findViewById(R.id.edtext);
        press(screen, R.id.btnsarif);
        assertEquals("FADLAN GALI AMOUNT", String.valueOf(amount.getError()));
        // The error is cleared so that the second check proves the zero press set it again, rather
        // than seeing the first error still in place.
        amount.setError(null);
        press(screen, R.id.zero, R.id.btnsarif);
        assertEquals("FADLAN GALI AMOUNT", String.valueOf(amount.getError()));
        // dialed drains every started intent, so this null covers both refused presses.
        assertNull(dialed(screen));
    }
}
