/*
 * Tests the category product list screen, reached from the dashboard's categories tab.
 * openCategory signs in, finds the category row, optionally forces an endpoint to fail, taps the
 * row and checks the title. The tests then add to the cart, sort, filter by subcategory, search
 * and page, reading the grid and the filter chips through column. Each wait compares the whole
 * list of names, so both order and count matter.
 */
package com.brisavan.base.dashboard;

import static com.brisavan.base.dashboard.HomeTest.column;
import static com.brisavan.base.dashboard.HomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.dashboard.main.category.cat_product_list.CatProductListActivity;
import com.brisavan.base.dashboard.product_detail.view.PFProductDetailsActivity;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductListTest extends AppTest {
    /**
     * Cell number of the signed-in user.
     */
    static final String ASHA = "9876543210";

    CatProductListActivity openCategory(String name) {
        return openCategory(name, null);
    }

    /** Signs in, opens the categories tab and taps the category; a path given answers 500 from then on. */
    CatProductListActivity openCategory(String name, String failing) {
        MainDashboardActivity dashboard = signIn(ASHA);
        dashboard.findViewById(R.id.menu_categories).performClick();
        waitFor(() -> dashboard.findViewById(R.id.rvCategory) != null);
        View category = row(dashboard.findViewById(R.id.rvCategory), name);
        // The failure is set only after the category row has been found, so the categories tab
        // itself loads normally and only later calls fail.
        if (failing != null) {
            api.store().forceStatus(failing, 500);
        }
        category.findViewById(R.id.llMain).performClick();
        CatProductListActivity list = next(dashboard, CatProductListActivity.class);
        assertEquals(name, ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        return list;
    }

    static List<String> names(CatProductListActivity list) {
        return column(list.findViewById(R.id.rvProducts), R.id.tvProductName);
    }

    static List<String> chips(CatProductListActivity list) {
        return column(list.findViewById(R.id.rvSelectedFilters), R.id.tvName);
    }

    /**
     * Opens the sort sheet, ticks the given box and confirms with OK.
     */
    static void sortBy(CatProductListActivity list, int box) {
        list.findViewById(R.id.tvSortBy).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(box).performClick();
        sheet.findViewById(R.id.btnOk).performClick();
    }

    void waitForList(CatProductListActivity list, String... products) {
        // Passes only when the names match the given order exactly, count included.
        waitFor(() -> names(list).equals(Arrays.asList(products)));
    }

    @Test
    public void theCategoriesTabOpensACategorysProductsAndTheEndOfTheGridLoadsTheNextPage() {
        // Ten extra products in Clothing make thirteen in all, more than one page.
        for (int i = 1; i <= 10; i++) {
            JsonObject shirt = new JsonObject();
            shirt.addProperty("name", "Linen Shirt " + i);
            shirt.addProperty("price", 500 + i);
            shirt.addProperty("priceMode", true);
            shirt.addProperty("inInquiry", false);
            shirt.addProperty("productstatus", 1);
            shirt.addProperty("availablequantity", 10);
            shirt.addProperty("mininumOrderQuantity", 1);
            shirt.addProperty("sellcounter", i);
            shirt.addProperty("created", "2024-07-" + (10 + i) + "T10:00:00.000Z");
            shirt.addProperty("categoryId", "ca700000-0000-4000-8000-000000000011");
            shirt.addProperty("maincategory", "ca700000-0000-4000-8000-000000000001");
            shirt.addProperty("productvariation", "[]");
            api.store().addProduct(shirt);
        }
        JsonObject noMinimum = new JsonObject();
        noMinimum.add("mininumOrderQuantity", JsonNull.INSTANCE);
        // The saree's minimum order quantity is set to JSON null; the quick-add stepper still
        // starts at 1.
        api.store().update("products", "d0000000-0000-4000-8000-000000000002", noMinimum);
        CatProductListActivity list = openCategory("Clothing");
        List<String> first = new ArrayList<>(Arrays.asList("Cotton Kurta", "Silk Saree", "Denim Jacket"));
        // The first page holds ten: the three seeded products and the first seven shirts.
        for (int i = 1; i <= 7; i++) {
            first.add("Linen Shirt " + i);
        }
        waitForList(list, first.toArray(new String[0]));

        RecyclerView grid = list.findViewById(R.id.rvProducts);
        // The grid's add button opens a quick-add dialog rather than adding at once.
        row(grid, "Silk Saree").findViewById(R.id.btnAddToCart).performClick();
        View quick = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(visibleTexts(quick).containsAll(Arrays.asList("Silk Saree", "₹ 2,499.00", "Women's Wear")));
        // Tapping the dialog's image opens a photo viewer, which is closed again before the
        // steppers are used.
        quick.findViewById(R.id.ivProductImage).performClick();
        View photo = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(photo.findViewById(R.id.image).isShown());
        photo.findViewById(R.id.ib_close).performClick();
        quick.findViewById(R.id.ivAddCounter).performClick();
        quick.findViewById(R.id.ivAddCounter).performClick();
        // Two increases from 1 give a cart line of quantity 3.
        quick.findViewById(R.id.btnAddToCart).performClick();
        waitFor(() -> visibleTexts(list).contains("Added to cart"));
        assertEquals("d0000000-0000-4000-8000-000000000002", cartLines(ASHA).get(0).get("productId").getAsString());
        assertEquals(3, cartLines(ASHA).get(0).get("quantity").getAsInt());

        row(grid, "Cotton Kurta").findViewById(R.id.llProduct).performClick();
        PFProductDetailsActivity kurta = next(list, PFProductDetailsActivity.class);
        waitFor(() -> visibleTexts(kurta).contains("Straight-cut cotton kurta for daily wear."));
        // Scrolling to position 10 reaches the end of the grid and loads the next page of three
        // shirts.
        grid.scrollToPosition(10);
        first.addAll(Arrays.asList("Linen Shirt 8", "Linen Shirt 9", "Linen Shirt 10"));
        waitForList(list, first.toArray(new String[0]));
        // The page request skips the first ten and asks for ten more, filtered by the main
        // category.
        assertTrue(api.store().requests().stream().anyMatch(r -> r.contains("[maincategory]=ca700000-0000-4000-8000-000000000001&filter[skip]=10&filter[limit]=10")));
    }

    @Test
    public void subCategorySortChipsAndSearchNarrowAndOrderTheList() {
        JsonObject bestSeller = new JsonObject();
        bestSeller.addProperty("sellcounter", 50);
        // A sellcounter of 50 puts the jacket first when sorting by best selling.
        api.store().update("products", "d0000000-0000-4000-8000-000000000006", bestSeller);
        CatProductListActivity list = openCategory("Clothing");
        waitForList(list, "Cotton Kurta", "Silk Saree", "Denim Jacket");

        Spinner sub = list.findViewById(R.id.spSubCategory);
        // The subcategory spinner has three entries, and position 2 is Women's Wear.
        waitFor(() -> sub.isShown() && sub.getCount() == 3);
        assertEquals("Women's Wear", ((com.brisavan.base.bean.SubCategoryBean) sub.getItemAtPosition(2)).getName());
        sub.setSelection(2);
        waitForList(list, "Silk Saree");
        assertEquals(Arrays.asList("Women's Wear"), chips(list));
        // Removing the subcategory chip restores the full list and moves the spinner back to
        // position 0.
        itemNamed(list.findViewById(R.id.rvSelectedFilters), "Women's Wear").findViewById(R.id.ivDelete).performClick();
        waitForList(list, "Cotton Kurta", "Silk Saree", "Denim Jacket");
        assertEquals(0, sub.getSelectedItemPosition());

        // Each sort replaces the previous chip with its own, so only one sort chip shows at a
        // time.
        sortBy(list, R.id.cbLowToHigh);
        waitForList(list, "Cotton Kurta", "Denim Jacket", "Silk Saree");
        assertEquals(Arrays.asList("Low to high"), chips(list));
        sortBy(list, R.id.cbHighToLow);
        waitForList(list, "Silk Saree", "Denim Jacket", "Cotton Kurta");
        sortBy(list, R.id.cbLatestProducts);
        waitForList(list, "Denim Jacket", "Silk Saree", "Cotton Kurta");
        assertEquals(Arrays.asList("Latest products"), chips(list));
        sortBy(list, R.id.cbBestSelling);
        waitForList(list, "Denim Jacket", "Cotton Kurta", "Silk Saree");
        assertEquals(Arrays.asList("Best selling"), chips(list));
        itemNamed(list.findViewById(R.id.rvSelectedFilters), "Best selling").findViewById(R.id.ivDelete).performClick();
        // With the sort chip removed, the list returns to its first order and no chip remains.
        waitForList(list, "Cotton Kurta", "Silk Saree", "Denim Jacket");
        assertTrue(chips(list).isEmpty());

        EditText search = list.findViewById(R.id.etSearch);
        search.setText("saree");
        // A search runs from the keyboard's search action and shows its text as a chip.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForList(list, "Silk Saree");
        assertEquals(Arrays.asList("saree"), chips(list));
    }

    @Test
    public void withoutItsSubCategoriesACategoryStillListsItsProductsAndAFailedListingSaysSo() {
        // The subcategory load fails with 500: the spinner stays hidden and the network error
        // shows, yet the products still list.
        CatProductListActivity list = openCategory("Clothing", "/api/categories");
        waitForList(list, "Cotton Kurta", "Silk Saree", "Denim Jacket");
        assertFalse(list.findViewById(R.id.spSubCategory).isShown());
        assertTrue(visibleTexts(list).contains("Network error. Please try again."));

        // A 422 answer shows its message text on screen and leaves the previous list unchanged.
        api.store().forceStatus("/api/products", 422);
        EditText search = list.findViewById(R.id.etSearch);
        search.setText("jacket");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> visibleTexts(list).contains("Forced status 422"));
        assertEquals(Arrays.asList("Cotton Kurta", "Silk Saree", "Denim Jacket"), names(list));

        // A 502 with an HTML body shows the generic network error in place of the earlier message,
        // and the list is still kept.
        api.store().forceStatus("/api/products", 502, "<html><body>Bad Gateway</body></html>");
        search.setText("saree");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> visibleTexts(list).contains("Network error. Please try again.") && !visibleTexts(list).contains("Forced status 422"));
        assertEquals(Arrays.asList("Cotton Kurta", "Silk Saree", "Denim Jacket"), names(list));
    }
}
