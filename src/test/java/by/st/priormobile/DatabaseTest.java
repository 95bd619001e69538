package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.auth.DaoSession;
import selmenix.MBankCard;
import selmenix.MBankContract;
import selmenix.MBankContractDao;

/** The local database: the products loaded from the bank stand-in are stored, and a card operation's details read its card back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DatabaseTest {

    private final File out = new File("target/launch");

    @Test
    public void productsStoredAndReadBack() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tapText История", "wait 3000", "tapText ИНТЕРНЕТ-МАГАЗИН");
            DaoSession db = PriorMobileApp.getInstance().getDaoSession();
            List<String> cards = new ArrayList<>();
            for (MBankCard card : db.getMBankCardDao().loadAll()) cards.add(card.getBrand());
            assertTrue(cards.toString(), cards.contains("1234") && cards.contains("9876"));
            List<MBankContract> contracts = db.getMBankContractDao().queryBuilder()
                    .where(MBankContractDao.Properties.MbUserId.eq(1001)).list();
            assertEquals(4, contracts.size());
            // the operation's details name its card as the database keeps it
            assertTrue(app.visibleText(), app.visibleText().contains("Mastercard Standard(**** 9876)"));
        }
    }
}
