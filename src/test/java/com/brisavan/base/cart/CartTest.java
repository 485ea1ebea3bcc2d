/*
 * Robolectric tests of the cart screen: lines shown with names, categories and prices, quantities
 * changed by plus, minus and typing, lines removed, the empty state and pull to refresh, and the
 * confirmations and error handling around quantity. Each test signs in with products in the cart,
 * drives the cart's list and checks the screen against the cart lines held in the test API's
 * store. Dialogs are read through alert(), which waits for the newest AlertDialog to be showing.
 */
package com.brisavan.base.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.dashboard.product_detail.view.PFProductDetailsActivity;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@Config(qualifiers = "h1200dp")
public class CartTest extends AppTest {

    private static final String ASHA = "9876543210";

    @Test
    public void linesShowAndChangeByPlusMinusTypingAndRemove() {
        // Turns on the product variations list, so the kurta's details screen offers sizes to add.
        api.store().setConfigFlag("isProductVariationsListThere", 1);
        MainDashboardActivity dashboard = signInWithCart(ASHA, "Silk Saree", "Steel Pressure Cooker 5 L");
        itemNamed(dashboard.findViewById(R.id.rv_recently_added_products), "Cotton Kurta").findViewById(R.id.btn_add_to_cart).performClick();
        PFProductDetailsActivity kurta = next(dashboard, PFProductDetailsActivity.class);
        RecyclerView sizes = kurta.findViewById(R.id.rvProductVariation);
        waitFor(() -> itemNamed(sizes, "₹ 849.00") != null);
        // Adds the ₹ 849.00 size, which the cart shows as Cotton Kurta (M).
        itemNamed(sizes, "₹ 849.00").findViewById(R.id.ivAddCounter).performClick();
        kurta.findViewById(R.id.btnAddTocart).performClick();
        waitFor(() -> cartLines(ASHA).size() == 3);
        kurta.findViewById(R.id.ivBack).performClick();
        CartListingActivity cart = openCart(back(kurta, dashboard));
        RecyclerView lines = cart.findViewById(R.id.rvEditOrderDetails);
        waitFor(() -> lines.getChildCount() == 3);
        List<String> texts = visibleTexts(cart);
        // Saree ₹ 2,499.00, kurta ₹ 849.00 and cooker ₹ 1,850.00 add up to the ₹ 5,198.00 total.
        assertTrue(texts.toString(), texts.containsAll(List.of("Silk Saree", "Women's Wear", "₹ 2,499.00",
                "Cotton Kurta (M)", "Men's Wear", "₹ 849.00", "₹ 5,198.00")));

        itemNamed(lines, "Silk Saree").findViewById(R.id.ivAddCounter).performClick();
        // One more saree adds 2,499: 5,198 + 2,499 = 7,697; the minus then brings the total back
        // to 5,198.
        waitFor(() -> quantityOf("Silk Saree") == 2 && visibleTexts(cart).contains("₹ 7,697.00"));
        itemNamed(lines, "Silk Saree").findViewById(R.id.ivDecreaseCounter).performClick();
        waitFor(() -> quantityOf("Silk Saree") == 1 && visibleTexts(cart).contains("₹ 5,198.00"));

        View cooker = itemNamed(lines, "Steel Pressure Cooker 5 L");
        // The first click on the edit icon opens the quantity for typing and the second applies
        // it: three cookers make 2,499 + 849 + 3 × 1,850 = 8,898.
        cooker.findViewById(R.id.ivQtyEdit).performClick();
        ((EditText) cooker.findViewById(R.id.etQty)).setText("3");
        cooker.findViewById(R.id.ivQtyEdit).performClick();
        waitFor(() -> quantityOf("Steel Pressure Cooker 5 L") == 3 && visibleTexts(cart).contains("₹ 8,898.00"));

        // Removing the kurta takes off 849, leaving 8,049.
        itemNamed(lines, "Cotton Kurta (M)").findViewById(R.id.llDeleteProductFromCart).performClick();
        waitFor(() -> cartLines(ASHA).size() == 2 && lines.getChildCount() == 2);
        assertFalse(visibleTexts(cart).contains("Cotton Kurta (M)"));
        assertTrue(visibleTexts(cart).contains("₹ 8,049.00"));

        itemNamed(lines, "Silk Saree").findViewById(R.id.llProductDetail).performClick();
        PFProductDetailsActivity opened = next(cart, PFProductDetailsActivity.class);
        // Tapping a line opens the details of that line's product, passing its id.
        assertEquals("d0000000-0000-4000-8000-000000000002", opened.getIntent().getStringExtra("productID"));
    }

    @Test
    public void removingTheLastLineShowsTheEmptyStateAndPullToRefreshBringsTheCartBackWithoutALineWhoseProductIsGone() {
        CartListingActivity cart = openCart(signInWithCart(ASHA, "Silk Saree"));
        // Id of the only cart line, used later to bring its store row back after removal.
        String line = cartLines(ASHA).get(0).get("id").getAsString();
        RecyclerView lines = cart.findViewById(R.id.rvEditOrderDetails);

        itemNamed(lines, "Silk Saree").findViewById(R.id.llDeleteProductFromCart).performClick();
        waitFor(() -> visibleTexts(cart).contains("Your cart is empty"));
        assertTrue(cartLines(ASHA).isEmpty());
        assertTrue(visibleTexts(cart).contains("Products you add to the cart will show here."));
        assertFalse(cart.findViewById(R.id.btnProcessToCheckOut).isShown());

        // Clearing deletedAt changes only the store row, so the line shows again only after a
        // refresh.
        JsonObject back = new JsonObject();
        back.add("deletedAt", JsonNull.INSTANCE);
        api.store().update("orderdetails", line, back);
        pullToRefresh(cart.findViewById(R.id.srEditOrderDetails));
        waitFor(() -> visibleTexts(cart).contains("Silk Saree"));
        List<String> texts = visibleTexts(cart);
        assertFalse(texts.contains("Your cart is empty"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Sub total", "₹ 2,499.00", "Checkout")));
        assertTrue(cart.findViewById(R.id.btnProcessToCheckOut).isEnabled());

        // Points the line at a product id the store has no product for; after refresh the line is
        // left out rather than shown.
        JsonObject gone = new JsonObject();
        gone.addProperty("productId", "d0000000-0000-4000-8000-0000000000ff");
        api.store().update("orderdetails", line, gone);
        pullToRefresh(cart.findViewById(R.id.srEditOrderDetails));
        // settle rather than waitFor, since the check is that the text stays absent.
        settle();
        assertFalse(visibleTexts(cart).contains("Silk Saree"));
    }

    @Test
    public void quantityRulesAskBeforeRemovingAndAServerErrorKeepsTheLine() {
        CartListingActivity cart = openCart(signInWithCart(ASHA, "Silk Saree"));
        RecyclerView lines = cart.findViewById(R.id.rvEditOrderDetails);
        View saree = itemNamed(lines, "Silk Saree");
        EditText qty = saree.findViewById(R.id.etQty);

        // Typing 0 and pressing done asks to remove the item; declining puts the quantity back to
        // 1.
        saree.findViewById(R.id.ivQtyEdit).performClick();
        qty.setText("0");
        qty.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(cart.getString(R.string.str_are_you_sure_want_to_remove_item_from_cart), alertMessage());
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> qty.getText().toString().equals("1"));

        // An empty quantity gets its own alert, and the field stays empty after it is dismissed.
        qty.setText("");
        saree.findViewById(R.id.ivQtyEdit).performClick();
        assertEquals("Quantity cannot be empty.", alertMessage());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("", qty.getText().toString());

        String cartId = cartLines(ASHA).get(0).get("orderId").getAsString();
        // With updates to the cart's order failing with 500, plus shows the network alert, and
        // both the store and the field keep quantity 1.
        api.store().forceStatus("/api/orders/" + cartId, 500);
        itemNamed(lines, "Silk Saree").findViewById(R.id.ivAddCounter).performClick();
        waitFor(() -> visibleTexts(cart).contains(cart.getString(R.string.alert_ws_network)));
        assertEquals(1, cartLines(ASHA).get(0).get("quantity").getAsInt());
        assertEquals("1", ((EditText) itemNamed(lines, "Silk Saree").findViewById(R.id.etQty)).getText().toString());

        api.store().clearForcedStatus();
        // Minus at quantity 1 asks to remove the line; confirming empties the cart.
        itemNamed(lines, "Silk Saree").findViewById(R.id.ivDecreaseCounter).performClick();
        assertEquals(cart.getString(R.string.str_are_you_sure_want_to_remove_item_from_cart), alertMessage());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> visibleTexts(cart).contains("Your cart is empty"));
        assertTrue(cartLines(ASHA).isEmpty());
    }

    /**
     * Waits until the newest dialog is an AlertDialog that is showing, so callers read the one
     * just opened.
     */
    private static AlertDialog alert() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String alertMessage() {
        return String.valueOf(((TextView) alert().findViewById(android.R.id.message)).getText());
    }

    /**
     * Quantity of the first cart line whose product row has this name, read from the store, or 0
     * when no line matches.
     */
    private int quantityOf(String product) {
        for (JsonObject line : cartLines(ASHA)) {
            if (api.store().row("products", line.get("productId").getAsString()).get("name").getAsString().equals(product)) {
                return line.get("quantity").getAsInt();
            }
        }
        return 0;
    }
}
