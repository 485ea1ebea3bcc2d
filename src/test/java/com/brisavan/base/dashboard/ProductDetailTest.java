/*
 * Exercises the two product detail screens: the default one, and the electronics layout chosen by
 * the isDetailViewElectronicsType config flag. Each test sets store settings or config flags,
 * signs in and opens a product from the home tab's recently added list. It then works the sizes,
 * variations, quantity stepper, cart, sample, inquiry or share actions and reads back order lines,
 * requests, shared intents and downloaded files. Row lookup, list reading and the order-line
 * reader come from HomeTest; here the order-line reader is fixed to the signed-in user.
 */
package com.brisavan.base.dashboard;

import static com.brisavan.base.dashboard.HomeTest.column;
import static com.brisavan.base.dashboard.HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.cart.CartListingActivity;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.dashboard.product_detail.view.NextviewProductDetailsActivity;
import com.brisavan.base.dashboard.product_detail.view.PFProductDetailsActivity;
import com.brisavan.base.splash.SplashActivity;
import com.brisavan.base.utils.FileUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class ProductDetailTest extends AppTest {
    /**
     * Cell number of the signed-in user; lines maps it to the user id that owns the order rows.
     */
    static final String ASHA = "9876543210";
    static final String KURTA = "d0000000-0000-4000-8000-000000000001";

    <T extends Activity> T open(String product, Class<T> screen) {
        // Signs in fresh on each call, so a test that opens two products uses the dashboard
        // overload instead.
        return open(signIn(ASHA), product, screen);
    }

    /** Opens the product by tapping its row in the home tab's recently added list. */
    static <T extends Activity> T open(MainDashboardActivity dashboard, String product, Class<T> screen) {
        row(dashboard.findViewById(R.id.rv_recently_added_products), product).findViewById(R.id.ll_product).performClick();
        // The screen class says which detail layout the test expects to open.
        T detail = next(dashboard, screen);
        // Waiting for the product name ensures the detail has loaded before the caller reads it.
        waitFor(() -> visibleTexts(detail).contains(product));
        return detail;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    List<String> lines(int kind) {
        // Looks the user id up on each call and passes the kind straight through: 1 cart, 2
        // inquiry, 4 sample.
        return HomeTest.lines(api.store(), api.store().userIdByCell(ASHA), kind);
    }

    @Test
    public void sizesDetailsMediaQuantityAddToCartAndSampleRequest() {
        // These flags turn on the size list, the sample request button and the key-value detail
        // list that supplies Fabric and Fit.
        api.store().setConfigFlag("isNeededToShowSizeList", 1);
        api.store().setConfigFlag("isSampleRequestEnableForAnyProduct", 1);
        api.store().setConfigFlag("isSetKeyProductDetailList", 1);
        PFProductDetailsActivity pf = open("Cotton Kurta", PFProductDetailsActivity.class);

        assertEquals("Cotton Kurta", text(pf, R.id.tvTitle));
        assertEquals(2, ((RecyclerView) pf.findViewById(R.id.rvProductSlider)).getAdapter().getItemCount());
        assertTrue(visibleTexts(pf).containsAll(Arrays.asList("Men's Wear", "Straight-cut cotton kurta for daily wear.", "Fabric", "Cotton", "Fit", "Regular")));
        RecyclerView sizes = pf.findViewById(R.id.rvProductSize);
        assertEquals(Arrays.asList("S", "M", "L"), column(sizes, R.id.btnSize));
        // Before a size is picked, the base price of 799 is shown.
        assertEquals("₹ 799.00", text(pf, R.id.tvProductPrice));

        row(sizes, "M").findViewById(R.id.btnSize).performClick();
        // Picking M switches to that size's price of 849.
        assertEquals("₹ 849.00", text(pf, R.id.tvProductPrice));
        View stepper = pf.findViewById(R.id.llDefaultQtySelection);
        // Decreasing from 1 stays at 1, so the quantity does not drop below one here.
        stepper.findViewById(R.id.ivDecreaseCounter).performClick();
        assertEquals("1", text(pf, R.id.tvTotalCounts));
        stepper.findViewById(R.id.ivAddCounter).performClick();
        assertEquals("2", text(pf, R.id.tvTotalCounts));
        // The price shown is the line total: 2 × 849 = 1,698.
        assertEquals("₹ 1,698.00", text(pf, R.id.tvProductPrice));

        pf.findViewById(R.id.btnAddTocart).performClick();
        waitFor(() -> visibleTexts(pf).contains("Added to cart"));
        // The cart line records quantity 2 and the chosen size M as its variation.
        assertEquals(Arrays.asList(KURTA + " x2 M"), lines(1));

        pf.findViewById(R.id.btnSampleRequestOrder).performClick();
        waitFor(() -> visibleTexts(pf).contains("Added to sample request"));
        // The sample request files its own line of kind 4 with quantity 1, not the stepper's 2,
        // and then the screen closes.
        assertEquals(Arrays.asList(KURTA + " x1"), lines(4));
        waitFor(pf::isFinishing);
    }

    @Test
    public void variationsListedWithTheirOwnQuantitiesAndTheJewelleryPriceBreakdown() {
        // The variation flag lists one row per variation with its own stepper; the other JSON
        // feeds the jewellery price breakdown.
        api.store().setConfigFlag("isProductVariationsListThere", 1);
        api.store().setSetting("Catalogue_Jewellary", true);
        JsonObject other = new JsonObject();
        other.addProperty("other", "{\"bundlepurchase\":false,\"jewelleryData\":{\"name\":\"Gold 22K 2 g\",\"weightintoprice\":\"11300\","
                + "\"makingcharges\":[{\"pricelable\":\"Making charges\",\"amount\":450}]}}");
        api.store().update("products", KURTA, other);
        PFProductDetailsActivity pf = open("Cotton Kurta", PFProductDetailsActivity.class);

        RecyclerView variations = pf.findViewById(R.id.rvProductVariation);
        // Three variation rows are expected; the steps below find them by their price text.
        waitFor(() -> variations.getChildCount() == 3);
        row(variations, "₹ 799.00").findViewById(R.id.ivAddCounter).performClick();
        row(variations, "₹ 799.00").findViewById(R.id.ivAddCounter).performClick();
        row(variations, "₹ 899.00").findViewById(R.id.ivAddCounter).performClick();
        // Two at 799 and one at 899 give 2 × 799 + 899 = 2,497.
        assertEquals("₹ 2,497.00", text(pf, R.id.tvTotalBundlePrice));
        pf.findViewById(R.id.btnAddTocart).performClick();
        waitFor(() -> visibleTexts(pf).contains("Added to cart"));
        // Each variation with a quantity becomes its own cart line, so the 799 row is S and the
        // 899 row is L.
        assertEquals(Arrays.asList(KURTA + " x2 S", KURTA + " x1 L"), lines(1));

        pf.findViewById(R.id.tvBreakdownPrice).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet title-cases the labels, so Gold 22K 2 g shows as Gold 22K 2 G, and it formats
        // weightintoprice 11300 and the 450 making charge as rupee amounts.
        waitFor(() -> visibleTexts(sheet).equals(Arrays.asList("Price breakdown", "Gold 22K 2 G", "₹ 11,300.00", "Making Charges", "₹ 450.00")));
    }

    @Test
    public void inInquiryModeTheQuantityStartsAtTheMinimumAndStopsAtTheStock() {
        // IS_INQUIRY turns the add button into an inquiry and hides the price; a stock of 3 caps
        // the stepper.
        api.store().setSetting("IS_INQUIRY", true);
        JsonObject stock = new JsonObject();
        stock.addProperty("availablequantity", 3);
        api.store().update("products", "d0000000-0000-4000-8000-000000000005", stock);
        PFProductDetailsActivity pf = open("Bluetooth Speaker", PFProductDetailsActivity.class);

        assertEquals("Add to inquiry", text(pf, R.id.btnAddTocart));
        assertFalse(pf.findViewById(R.id.tvProductPrice).isShown());
        // The stepper starts at 2, and decreasing does not take it below that.
        assertEquals("2", text(pf, R.id.tvTotalCounts));
        View stepper = pf.findViewById(R.id.llDefaultQtySelection);
        stepper.findViewById(R.id.ivDecreaseCounter).performClick();
        assertEquals("2", text(pf, R.id.tvTotalCounts));
        stepper.findViewById(R.id.ivAddCounter).performClick();
        // Two increases from 2 stop at the stock of 3.
        stepper.findViewById(R.id.ivAddCounter).performClick();
        assertEquals("3", text(pf, R.id.tvTotalCounts));

        pf.findViewById(R.id.btnAddTocart).performClick();
        waitFor(() -> !lines(1).isEmpty());
        assertEquals(Arrays.asList("d0000000-0000-4000-8000-000000000005 x3"), lines(1));
        // The inquiry goes through the productInquiry endpoint, yet it is stored as a kind 1 line
        // of quantity 3.
        assertTrue(api.store().requests().contains("POST /api/orders/productInquiry"));
    }

    @Test
    public void theElectronicsLayoutHasTabsAddsToTheCartAndBuyNowOpensIt() {
        api.store().setConfigFlag("isDetailViewElectronicsType", 1);
        NextviewProductDetailsActivity nv = open("Bluetooth Speaker", NextviewProductDetailsActivity.class);

        TabLayout tabs = nv.findViewById(R.id.tabs);
        assertEquals("Product", tabs.getTabAt(0).getText().toString());
        assertEquals("Specs", tabs.getTabAt(1).getText().toString());
        // The Specs tab shows the web view and hides the product details; going back to Product
        // shows the details again, including the 10 h value.
        tabs.getTabAt(1).select();
        assertTrue(nv.findViewById(R.id.webview).isShown());
        assertFalse(nv.findViewById(R.id.llProductDetails).isShown());
        tabs.getTabAt(0).select();
        assertTrue(visibleTexts(nv).contains("10 h"));

        assertEquals("2", text(nv, R.id.tvTotalCounts));
        nv.findViewById(R.id.ivDecreaseCounter).performClick();
        assertEquals("2", text(nv, R.id.tvTotalCounts));
        // From 2, one increase makes 3, and the price shows 3 × 2,999 = 8,997.
        nv.findViewById(R.id.ivAddCounter).performClick();
        assertEquals("₹ 8,997.00", text(nv, R.id.tvProductPrice));
        nv.findViewById(R.id.btnAddTocart).performClick();
        waitFor(() -> visibleTexts(nv).contains("Added to cart"));
        assertEquals(Arrays.asList("d0000000-0000-4000-8000-000000000005 x3"), lines(1));

        // Buy now adds the same 3 again to the existing line, giving 6, and opens the cart.
        nv.findViewById(R.id.btnBuyNow).performClick();
        next(nv, CartListingActivity.class);
        assertEquals(Arrays.asList("d0000000-0000-4000-8000-000000000005 x6"), lines(1));
    }

    @Test
    public void shareSendsTheShortLinkWithTheFirstPhotoOrTheBrochure() throws Exception {
        // Storage permissions are granted so the share action can write the media file it
        // attaches.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainDashboardActivity dashboard = signIn(ASHA);
        PFProductDetailsActivity kurta = open(dashboard, "Cotton Kurta", PFProductDetailsActivity.class);
        kurta.findViewById(R.id.ivShare).performClick();
        Intent send = shared(kurta);
        // Sharing first creates a short link row whose url ends with the product id.
        JsonObject link = api.store().rows("shortlinks").get(0);
        assertEquals("https://manage.example/store/p/" + KURTA, link.get("url").getAsString());
        // The share text is the short URL followed by a name line and a price line, each ending in
        // a newline.
        assertEquals(link.get("shortUrl").getAsString() + "\nProperty Name : Cotton Kurta\nPrice : ₹ 799.00\n", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/png", send.getType());
        // The kurta's first photo is attached, and the downloaded copy must equal the stored file
        // byte for byte.
        assertDownloaded("kurta-1.png");

        PFProductDetailsActivity saree = open(dashboard, "Silk Saree", PFProductDetailsActivity.class);
        saree.findViewById(R.id.ivShare).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Choosing the brochure option in the sheet shares the catalogue PDF with empty text
        // instead of the photo and link.
        sheet.findViewById(R.id.cvShareBrochure).performClick();
        sheet.findViewById(R.id.btnOk).performClick();
        send = shared(saree);
        assertEquals("", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("application/pdf", send.getType());
        assertDownloaded("catalogue.pdf");
    }

    @Test
    public void theElectronicsLayoutSharesThePhotoWithStorageAccessAndALinkWithoutAProductOpensItEmpty() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        api.store().setConfigFlag("isDetailViewElectronicsType", 1);
        NextviewProductDetailsActivity speaker = open("Bluetooth Speaker", NextviewProductDetailsActivity.class);
        speaker.findViewById(R.id.ivShare).performClick();
        shared(speaker);
        assertDownloaded("speaker-1.png");

        // A view intent whose link has an empty product segment starts the splash screen, which
        // still routes to the electronics detail screen.
        Activity link = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/aryaretail/p/"))).setup().get();
        NextviewProductDetailsActivity empty = next(link, NextviewProductDetailsActivity.class);
        settle();
        // The detail screen stays open with no product to show instead of finishing.
        assertFalse(empty.isFinishing());
    }

    /** The intent the screen handed to the share chooser. */
    static Intent shared(Activity screen) {
        Intent[] chooser = new Intent[1];
        // Waits until the screen has started an activity, which must be the chooser; the send
        // intent wrapped inside it is returned.
        waitFor(() -> (chooser[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    void assertDownloaded(String file) throws Exception {
        // Compares the stored file with the copy written under the app's media output path, byte
        // for byte.
        assertTrue(Arrays.equals(api.store().file("productmedia-963695", file),
                Files.readAllBytes(new File(FileUtils.getOutputMediaFilePath(), file).toPath())));
    }
}
