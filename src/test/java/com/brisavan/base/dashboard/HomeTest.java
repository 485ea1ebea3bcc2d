/*
 * Drives the dashboard's home tab through its screens against the test API store, then checks what
 * is shown and what was written back. Each test signs in or starts as a guest, waits for the lists
 * to load, and taps rows and buttons. It then reads the store's orders and order details through
 * lines to see which cart, inquiry or sample lines a tap created. column reads list text through
 * each adapter rather than from laid-out children. row waits until a named row exists before
 * returning it, and the other dashboard tests reuse both.
 */
package com.brisavan.base.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.dashboard.main.home.best_selling.BestSellingListActivity;
import com.brisavan.base.dashboard.main.home.recently_added.RecentlyAddedListActivity;
import com.brisavan.base.dashboard.main.home.view.HomeFragment;
import com.brisavan.base.dashboard.product_detail.view.PFProductDetailsActivity;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;

import standin.api.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTest {
    /**
     * Cell number the tests sign in with; userIdByCell turns it into the user id that owns the
     * order rows read by lines.
     */
    static final String ASHA = "9876543210";
    /**
     * Product id of the Denim Jacket, the product the refresh test takes off sale.
     */
    static final String JACKET = "d0000000-0000-4000-8000-000000000006";

    /** The text of view id in each row of the list, as its adapter draws them. */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // The cast lets createViewHolder and bindViewHolder be called with the adapter's own
        // holder type, so any adapter can be read this way.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created for every position, so rows scrolled out of view are read
            // too, and the result follows adapter positions rather than what is on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            TextView text = holder.itemView.findViewById(id);
            // Rows whose layout lacks the id, such as a row of another view type, are skipped
            // without being bound and add nothing to the result.
            if (text != null) {
                adapter.bindViewHolder(holder, i);
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /** "productId xquantity [variation]" of each live line of the user's orders of this kind (1 cart, 2 inquiry, 4 sample). */
    static List<String> lines(Store store, String userId, int kind) {
        List<String> out = new ArrayList<>();
        // Every order is scanned, then every order detail for each matching order, so lines come
        // out grouped by order in store order; lines with a non-null deletedAt are left out.
        for (JsonObject order : store.rows("orders")) {
            if (order.get("userId").getAsString().equals(userId) && order.get("inshoppingcart").getAsInt() == kind) {
                for (JsonObject line : store.rows("orderdetails")) {
                    if (line.get("orderId").getAsString().equals(order.get("id").getAsString()) && line.get("deletedAt").isJsonNull()) {
                        // Only a variation stored as an object counts; a missing or non-object one
                        // adds no suffix.
                        JsonObject v = line.has("variation") && line.get("variation").isJsonObject() ? line.getAsJsonObject("variation") : null;
                        // Only the first variation entry's value is appended: a kurta line of two
                        // in size M reads as its product id followed by x2 M.
                        out.add(line.get("productId").getAsString() + " x" + line.get("quantity").getAsInt()
                                + (v == null ? "" : " " + v.getAsJsonArray("variation").get(0).getAsJsonObject().get("value").getAsString()));
                    }
                }
            }
        }
        return out;
    }

    static View row(RecyclerView list, String name) {
        // The one-element array lets the lambda store the view it finds, since a local captured by
        // a lambda must be effectively final.
        View[] item = new View[1];
        // Waits until itemNamed finds a row with that name, so callers can ask for a row before
        // the list has loaded.
        waitFor(() -> (item[0] = itemNamed(list, name)) != null);
        return item[0];
    }

    @Test
    public void homeShowsBannersBestSellingAndNewestFirstAndPullToRefreshReloads() throws Exception {
        MainDashboardActivity dashboard = signIn(ASHA);
        RecyclerView best = dashboard.findViewById(R.id.rv_best_selling_products);
        RecyclerView recent = dashboard.findViewById(R.id.rv_recently_added_products);
        // Only the recently added list is awaited before the banner and best-selling checks that
        // follow.
        waitFor(() -> recent.getAdapter().getItemCount() > 0);

        SliderView slider = dashboard.findViewById(R.id.slider_view);
        assertTrue(slider.isShown());
        assertEquals(2, slider.getSliderAdapter().getCount());
        // Best selling is ordered by sales and holds five products, while the recently added list
        // below holds all six, newest first.
        assertEquals(Arrays.asList("Steel Pressure Cooker 5 L", "Cotton Kurta", "Bluetooth Speaker", "Silk Saree", "Denim Jacket"),
                column(best, R.id.tv_product_name));
        assertEquals(Arrays.asList("Denim Jacket", "Bluetooth Speaker", "Handmade Wall Clock", "Silk Saree", "Cotton Kurta", "Steel Pressure Cooker 5 L"),
                column(recent, R.id.tv_product_name));
        assertFalse(dashboard.findViewById(R.id.ll_no_data_found).isShown());
        // the card shows the stand-in's picture, not the placeholder
        ImageView picture = row(recent, "Silk Saree").findViewById(R.id.iv_product_image);
        byte[] file = api.store().file("productmedia-963695", "saree-1.png");
        // The expected colour is the pixel at (48, 48) of the stored file decoded directly; a
        // match shows the image view holds that file's bitmap.
        int colour = BitmapFactory.decodeByteArray(file, 0, file.length).getPixel(48, 48);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(48, 48) == colour);

        JsonObject gone = new JsonObject();
        // A productstatus of 0 takes the jacket off sale in the store only; the lists on screen
        // keep showing it until they reload.
        gone.addProperty("productstatus", 0);
        api.store().update("products", JACKET, gone);
        SwipeRefreshLayout refresh = dashboard.findViewById(R.id.sr_home);
        // setRefreshing does not call the refresh listener, so the test reads the layout's private
        // mListener field and calls onRefresh itself, as a pull gesture would.
        refresh.setRefreshing(true);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The indicator turning off marks the end of the reload.
        waitFor(() -> !refresh.isRefreshing());
        assertFalse(column(recent, R.id.tv_product_name).contains("Denim Jacket"));
        assertFalse(column(best, R.id.tv_product_name).contains("Denim Jacket"));
        // Six products less the jacket leaves five.
        assertEquals(5, column(recent, R.id.tv_product_name).size());
    }

    @Test
    public void rowButtonsSendAnInquiryOrAddToTheCartAndARowOpensItsProduct() {
        MainDashboardActivity dashboard = signIn(ASHA);
        // The user id that owns this user's orders, needed to read them back through lines.
        String asha = api.store().userIdByCell(ASHA);
        RecyclerView recent = dashboard.findViewById(R.id.rv_recently_added_products);

        View clock = row(recent, "Handmade Wall Clock");
        // An inquiry product's button reads Quick inquiry, and a tap files a line of kind 2 with
        // quantity 1.
        assertEquals("Quick inquiry", ((TextView) clock.findViewById(R.id.btn_add_to_cart)).getText().toString());
        clock.findViewById(R.id.btn_add_to_cart).performClick();
        waitFor(() -> visibleTexts(dashboard).contains("Added to inquiry"));
        assertEquals(Arrays.asList("d0000000-0000-4000-8000-000000000004 x1"), lines(api.store(), asha, 2));

        // The speaker goes to the cart with quantity 2, not 1, the same starting quantity its
        // detail screen shows.
        row(recent, "Bluetooth Speaker").findViewById(R.id.btn_add_to_cart).performClick();
        waitFor(() -> visibleTexts(dashboard).contains("Added to cart"));
        assertEquals(Arrays.asList("d0000000-0000-4000-8000-000000000005 x2"), lines(api.store(), asha, 1));
        TextView badge = dashboard.findViewById(R.id.tvCartCounter);
        // The badge reads 1 for one line of quantity 2, so it counts lines rather than units.
        waitFor(() -> badge.isShown() && badge.getText().toString().equals("1"));

        // The kurta's button opens its detail screen instead of adding, as the unchanged count of
        // one cart line confirms.
        row(recent, "Cotton Kurta").findViewById(R.id.btn_add_to_cart).performClick();
        PFProductDetailsActivity kurta = next(dashboard, PFProductDetailsActivity.class);
        waitFor(() -> visibleTexts(kurta).contains("Straight-cut cotton kurta for daily wear."));
        assertEquals(1, lines(api.store(), asha, 1).size());

        // Tapping the row body rather than its button opens the detail screen; the price is shown
        // with the rupee sign, a thousands separator and two decimals.
        row(recent, "Silk Saree").findViewById(R.id.ll_product).performClick();
        PFProductDetailsActivity saree = next(dashboard, PFProductDetailsActivity.class);
        waitFor(() -> visibleTexts(saree).containsAll(Arrays.asList("Silk Saree", "Handwoven silk saree with a zari border.", "₹ 2,499.00")));
    }

    @Test
    public void aGuestOfAnOpenStoreBrowsesAndFillsItsOwnCart() {
        // With OPEN_STORE on, startApp lands on the dashboard without a sign-in.
        api.store().setSetting("OPEN_STORE", true);
        MainDashboardActivity guest = next(startApp(), MainDashboardActivity.class);
        // The guest's id is read from the guest_uuid preference and is used as the user id in the
        // store's rows and requests.
        String guestId = prefs().getString("guest_uuid", "");
        // Requesting a product, feedback and logout are all hidden for a guest.
        for (int id : new int[]{R.id.llRequestProduct, R.id.llFeedback, R.id.llLogout}) {
            assertEquals(View.GONE, guest.findViewById(id).getVisibility());
        }
        assertEquals("Guest user", ((TextView) guest.findViewById(R.id.tvUserName)).getText().toString());
        // The counters request must carry the guest id as its userId filter.
        waitFor(() -> api.store().requests().contains("GET /api/commoncounters?filter[where][userId]=" + guestId));

        RecyclerView recent = guest.findViewById(R.id.rv_recently_added_products);
        row(recent, "Steel Pressure Cooker 5 L").findViewById(R.id.btn_add_to_cart).performClick();
        waitFor(() -> visibleTexts(guest).contains("Added to cart"));
        // The cart line belongs to the guest id, so the guest gets a cart of its own.
        assertEquals(Arrays.asList("d0000000-0000-4000-8000-000000000003 x1"), lines(api.store(), guestId, 1));
        TextView badge = guest.findViewById(R.id.tvCartCounter);
        waitFor(() -> badge.isShown() && badge.getText().toString().equals("1"));
    }

    @Test
    public void viewAllOpensTheBestSellingAndTheRecentlyAddedLists() {
        MainDashboardActivity dashboard = signIn(ASHA);
        waitFor(() -> dashboard.findViewById(R.id.tvBestSellingViewAll).isShown());
        dashboard.findViewById(R.id.tvBestSellingViewAll).performClick();
        BestSellingListActivity best = next(dashboard, BestSellingListActivity.class);
        assertEquals("Best selling products", ((TextView) best.findViewById(R.id.tvTitle)).getText().toString());
        // The full best-selling list holds six products, including the wall clock that the home
        // section leaves out, and shows its sort as a single Best selling chip.
        waitFor(() -> column(best.findViewById(R.id.rvProducts), R.id.tvProductName).equals(Arrays.asList(
                "Steel Pressure Cooker 5 L", "Cotton Kurta", "Bluetooth Speaker", "Silk Saree", "Denim Jacket", "Handmade Wall Clock")));
        assertEquals(Arrays.asList("Best selling"), column(best.findViewById(R.id.rvSelectedFilters), R.id.tvName));

        dashboard.findViewById(R.id.tvrecentlyViewAll).performClick();
        RecentlyAddedListActivity recent = next(dashboard, RecentlyAddedListActivity.class);
        assertEquals("Recently added", ((TextView) recent.findViewById(R.id.tvTitle)).getText().toString());
        // The recently added screen keeps the home order and marks itself with a Latest products
        // chip.
        waitFor(() -> column(recent.findViewById(R.id.rvProducts), R.id.tvProductName).equals(Arrays.asList(
                "Denim Jacket", "Bluetooth Speaker", "Handmade Wall Clock", "Silk Saree", "Cotton Kurta", "Steel Pressure Cooker 5 L")));
        assertEquals(Arrays.asList("Latest products"), column(recent.findViewById(R.id.rvSelectedFilters), R.id.tvName));
    }

    @Test
    public void aFailedSectionLeavesTheOthersAndAProductGoneMeanwhileIsRefusedWithTheServersMessage() {
        // Only the banner endpoint answers 500; the other sections load as usual.
        api.store().forceStatus("/api/settings/getOfferBanner", 500);
        MainDashboardActivity dashboard = signIn(ASHA);
        RecyclerView recent = dashboard.findViewById(R.id.rv_recently_added_products);
        View saree = row(recent, "Silk Saree");
        // The failed banner hides the slider while best selling stays visible.
        assertFalse(dashboard.findViewById(R.id.slider_view).isShown());
        assertTrue(dashboard.findViewById(R.id.rv_best_selling_products).isShown());

        JsonObject gone = new JsonObject();
        gone.addProperty("productstatus", 0);
        // The saree goes off sale after its row is on screen, so the add reaches the server for a
        // product the list still offers.
        api.store().update("products", "d0000000-0000-4000-8000-000000000002", gone);
        saree.findViewById(R.id.btn_add_to_cart).performClick();
        // The server's refusal message is shown and no cart line is written.
        waitFor(() -> visibleTexts(dashboard).contains("Product not found or not available"));
        assertTrue(lines(api.store(), api.store().userIdByCell(ASHA), 1).isEmpty());
    }

    @Test
    public void aProductWithoutAnInquiryFlagIsAddedToTheCartAndOpens() {
        JsonObject unset = new JsonObject();
        // Setting inInquiry to JSON null leaves the field present but empty, and the saree is then
        // handled as an ordinary cart product rather than an inquiry one.
        unset.add("inInquiry", JsonNull.INSTANCE);
        api.store().update("products", "d0000000-0000-4000-8000-000000000002", unset);
        MainDashboardActivity dashboard = signIn(ASHA);
        settle();
        RecyclerView recent = dashboard.findViewById(R.id.rv_recently_added_products);
        row(recent, "Silk Saree").findViewById(R.id.btn_add_to_cart).performClick();
        waitFor(() -> visibleTexts(dashboard).contains("Added to cart"));
        assertEquals(Arrays.asList("d0000000-0000-4000-8000-000000000002 x1"), lines(api.store(), api.store().userIdByCell(ASHA), 1));
        row(recent, "Silk Saree").findViewById(R.id.ll_product).performClick();
        next(dashboard, PFProductDetailsActivity.class);
    }

    @Test
    public void oneSectionWithProductsShowsNoEmptyStateAndAJewelleryShopKeepsTheMerchantsGst() {
        // The jewellery setting leads the app to store GSTEnabled as true once the home has
        // loaded.
        api.store().setSetting("Catalogue_Jewellary", true);
        MainDashboardActivity dashboard = signIn(ASHA);
        RecyclerView recent = dashboard.findViewById(R.id.rv_recently_added_products);
        waitFor(() -> recent.getAdapter().getItemCount() > 0);
        settle();
        assertTrue(prefs().getBoolean("GSTEnabled", false));

        // The home fragment is picked out of the dashboard's fragments; get throws if none is a
        // HomeFragment.
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        // An empty recently added result is fed in directly; best selling still has rows, so the
        // empty state stays hidden, which shows it depends on every section being empty.
        home.onSuccessGetLatestProducts(new ArrayList<>());
        assertTrue(dashboard.findViewById(R.id.rv_best_selling_products).isShown());
        assertFalse(dashboard.findViewById(R.id.ll_no_data_found).isShown());
    }
}
