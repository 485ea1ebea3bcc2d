/*
 * Robolectric test of the contact screen opened from the dashboard drawer: it shows the merchant
 * details from the Merchant_Information setting, its phone and mail rows each start a chooser
 * around a dial or sendto intent, and a false show flag on the bank details hides that section.
 * chosen unwraps the intent inside the chooser.
 */
package com.brisavan.base.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.stream.Collectors;

public class ContactUsTest extends AppTest {

    /**
     * Takes the next started activity, checks that it is a chooser, and returns the intent it
     * wraps.
     */
    private static Intent chosen(ContactUsActivity contact) {
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void theMerchantsDetailsShowAndCallAndMailOpen() {
        MainDashboardActivity dashboard = signIn("9876543210");
        dashboard.findViewById(R.id.llContactUs).performClick();
        ContactUsActivity contact = next(dashboard, ContactUsActivity.class);
        waitFor(() -> visibleTexts(contact).contains("Meera Shah"));
        // Texts are trimmed first, so padding around a value does not fail the match.
        assertTrue(visibleTexts(contact).stream().map(String::trim).collect(Collectors.toList()).containsAll(Arrays.asList("Sample Street Stores", "21 Market Street, Fort, Mumbai 400001",
                "9820000000", "support@samplestreet.example", "001234567890", "SAMP0001234", "ABCDE1234F")));

        contact.findViewById(R.id.rlCellNumber).performClick();
        Intent call = chosen(contact);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9820000000", call.getDataString());
        contact.findViewById(R.id.rlEmailId).performClick();
        Intent mail = chosen(contact);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@samplestreet.example", mail.getDataString());

        // Edits the stored setting's text and writes it back; the screen opened afterwards reads
        // the new flag.
        JsonObject merchant = api.store().setting("Merchant_Information").getAsJsonObject("text");
        merchant.getAsJsonObject("bankdetails").addProperty("show", false);
        api.store().setSettingText("Merchant_Information", merchant);
        dashboard.findViewById(R.id.llContactUs).performClick();
        ContactUsActivity again = next(dashboard, ContactUsActivity.class);
        waitFor(() -> visibleTexts(again).contains("Meera Shah"));
        assertFalse(again.findViewById(R.id.rlBankDetails).isShown());
    }
}
