package by.st.priormobile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.auth.CurrencyRates;
import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.beans.Currency;

/** The currency converter's arithmetic (J73). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryTest {

    private static Currency rate(int channel, Iso iso, int quantity, double buy, double sell) {
        Currency c = new Currency();
        c.setChannel(channel);
        c.setIso(iso);
        c.setQuantity(quantity);
        c.setBuy(buy);
        c.setSell(sell);
        return c;
    }

    /** The bank buys what the client gives and sells what it takes; a pair without its own rate goes through BYN. */
    @Test
    public void converterArithmetic() {
        CurrencyRates rates = new CurrencyRates(Arrays.asList(rate(20, Iso.USD, 1, 3.2, 3.3),
                rate(20, Iso.RUB, 100, 3.5, 3.6), rate(21, Iso.EUR_USD, 1, 1.07, 1.09)));
        assertEquals(320, rates.convert(100, false, Iso.USD, Iso.BYN, 21, 20), 1e-9);
        assertEquals(100, rates.convert(330, false, Iso.BYN, Iso.USD, 21, 20), 1e-9);
        // typed in the "to" field: how much BYN buys 100 USD
        assertEquals(330, rates.convert(100, true, Iso.USD, Iso.BYN, 21, 20), 1e-9);
        assertEquals(107, rates.convert(100, false, Iso.EUR, Iso.USD, 21, 20), 1e-9);
        assertEquals(100, rates.convert(109, false, Iso.USD, Iso.EUR, 21, 20), 1e-9);
        assertEquals(100 * 3.2 / 0.036, rates.convert(100, false, Iso.USD, Iso.RUB, 21, 20), 1e-6);
    }
}
