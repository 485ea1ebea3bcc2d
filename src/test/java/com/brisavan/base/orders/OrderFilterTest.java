/*
 * Checks the order filter bottom sheet for a customer and for a salesman. Each filter opens the
 * sheet through openSheet, sets status, sort or city, and applies; the list is then read back as
 * order numbers through orderNumbers. The sheet keeps its last choices between openings, which the
 * tests check by reopening it. Some checks also read the last logged request to see the query the
 * choices produced.
 */
package com.brisavan.base.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavan.base.AppTest;
import com.brisavan.base.R;
import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.OrderStatusModel;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The tall screen keeps all four order rows and the sheet's controls laid out together.
 */
@Config(qualifiers = "h2000dp")
public class OrderFilterTest extends AppTest {
    private static final String ASHA = "a5e40000-0000-4000-8000-000000000001";

    /**
     * Opens the sheet and waits until its fragment is attached with a shown view; the one-slot
     * array carries the fragment out of the lambda.
     */
    private View openSheet(OrderListingActivity orders) {
        orders.findViewById(R.id.ivFirst).performClick();
        Fragment[] sheet = new Fragment[1];
        waitFor(() -> (sheet[0] = orders.getSupportFragmentManager().findFragmentByTag("BottomSheetOrderFilter")) != null
                && sheet[0].getView() != null && sheet[0].getView().isShown());
        return sheet[0].getView();
    }

    /**
     * Keeps screen order; substring(9) drops the nine characters of "Order No ", so "Order No
     * 1003" gives "1003".
     */
    private static List<String> orderNumbers(OrderListingActivity orders) {
        List<String> numbers = new ArrayList<>();
        for (String text : visibleTexts(orders)) {
            if (text.startsWith("Order No ")) numbers.add(text.substring(9));
        }
        return numbers;
    }

    @Test
    public void customerFiltersByStatusSortsByDateAndAmountAndClears() {
        api.store().placeOrder(ASHA, 1, "d0000000-0000-4000-8000-000000000001");
        api.store().placeOrder(ASHA, 1, "d0000000-0000-4000-8000-000000000002");
        // With the seeded order 1001, these make four orders, 1002 to 1004, with 1004 cancelled.
        api.store().setOrderStatus(api.store().placeOrder(ASHA, 2, "d0000000-0000-4000-8000-000000000002"), "CANCELLED");
        OrderListingActivity orders = myOrders("9876543210", 4);
        RecyclerView list = orders.findViewById(R.id.rvOrderListing);

        View sheet = openSheet(orders);
        // The city filter is not shown to a customer.
        assertFalse(sheet.findViewById(R.id.llCity).isShown());
        RecyclerView chips = sheet.findViewById(R.id.rvOrderStatus);
        List<String> chipTexts = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            chipTexts.add(((TextView) chips.getChildAt(i).findViewById(R.id.btnSize)).getText().toString());
        }
        assertEquals(List.of("PENDING", "CONFIRMED", "INPROGRESS", "DELIVERED", "CANCELLED", "REJECTED"), chipTexts);
        ((Spinner) sheet.findViewById(R.id.spOrderStatus)).setSelection(1);
        sheet.findViewById(R.id.rbPriceHighToLow).performClick();
        sheet.findViewById(R.id.btnFilterOrders).performClick();
        // The pending orders are 1002 at 859.00 and 1003 at 2,499.00; highest amount first puts
        // 1003 ahead, and the cancelled 1004 is left out.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && orderNumbers(orders).equals(List.of("1003", "1002")));
        assertTrue(visibleTexts(orders).containsAll(List.of("₹ 2,499.00", "₹ 859.00")));
        assertTrue(api.store().requests().get(api.store().requests().size() - 1)
                .contains("&filter[order][0]=totalamount%20DESC&filter[where][orderstatus]=1"));

        sheet = openSheet(orders);
        assertEquals("PENDING", ((OrderStatusModel) ((Spinner) sheet.findViewById(R.id.spOrderStatus)).getSelectedItem()).getOrderStatus());
        assertTrue(((CheckBox) sheet.findViewById(R.id.rbPriceHighToLow)).isChecked());
        // Tapping a status chip also moves the spinner, as the next opening shows CANCELLED.
        itemNamed(sheet.findViewById(R.id.rvOrderStatus), "CANCELLED").findViewById(R.id.btnSize).performClick();
        sheet.findViewById(R.id.btnFilterOrders).performClick();
        waitFor(() -> orderNumbers(orders).equals(List.of("1004")));
        assertTrue(visibleTexts(orders).containsAll(List.of("Cancelled", "₹ 4,998.00")));

        sheet = openSheet(orders);
        Spinner status = sheet.findViewById(R.id.spOrderStatus);
        assertEquals("CANCELLED", ((OrderStatusModel) status.getSelectedItem()).getOrderStatus());
        // Index 0 with oldest first brings back all four orders, with 1001 at the top.
        status.setSelection(0);
        sheet.findViewById(R.id.rbDateAscending).performClick();
        sheet.findViewById(R.id.btnFilterOrders).performClick();
        waitFor(() -> orderNumbers(orders).size() == 4 && orderNumbers(orders).get(0).equals("1001"));

        // Clear restores newest first, so 1001 ends last.
        openSheet(orders).findViewById(R.id.btnClear).performClick();
        waitFor(() -> orderNumbers(orders).size() == 4 && orderNumbers(orders).get(3).equals("1001"));
        assertTrue(orderNumbers(orders).containsAll(List.of("1004", "1003", "1002")));
    }

    @Test
    public void aSavedStatusIsRestoredWhereverTheServerListsIt() {
        // Rows 5 and 6 swap contents, giving CANCELLED the id 5 and REJECTED the id 6; the saved
        // choice must still come back as CANCELLED and still filter to the cancelled order.
        api.store().update("orderstatuses", "6", JsonParser.parseString("{\"status\":\"CANCELLED\",\"id\":5}").getAsJsonObject());
        api.store().update("orderstatuses", "5", JsonParser.parseString("{\"status\":\"REJECTED\",\"id\":6}").getAsJsonObject());
        api.store().setOrderStatus(api.store().placeOrder(ASHA, 1, "d0000000-0000-4000-8000-000000000001"), "CANCELLED");
        OrderListingActivity orders = myOrders("9876543210", 2);
        View sheet = openSheet(orders);
        itemNamed(sheet.findViewById(R.id.rvOrderStatus), "CANCELLED").findViewById(R.id.btnSize).performClick();
        sheet.findViewById(R.id.btnFilterOrders).performClick();
        waitFor(() -> orderNumbers(orders).equals(List.of("1002")));

        sheet = openSheet(orders);
        assertEquals("CANCELLED", ((OrderStatusModel) ((Spinner) sheet.findViewById(R.id.spOrderStatus)).getSelectedItem()).getOrderStatus());
        sheet.findViewById(R.id.btnFilterOrders).performClick();
        // settle lets the repeated filter finish, so the list is read once rather than polled.
        settle();
        assertEquals(List.of("1002"), orderNumbers(orders));
    }

    @Test
    public void salesmanSeesEveryCustomersOrdersAndFiltersByCity() {
        // This order belongs to another user, yet the salesman sees it as 1002 beside 1001.
        api.store().placeOrder("a5e40000-0000-4000-8000-000000000003", 1, "d0000000-0000-4000-8000-000000000004");
        OrderListingActivity orders = myOrders("9123456780", 2);
        assertEquals(List.of("1002", "1001"), orderNumbers(orders));

        View sheet = openSheet(orders);
        assertTrue(sheet.findViewById(R.id.llCity).isShown());
        Spinner city = sheet.findViewById(R.id.spCity);
        // The fourth city entry is Bengaluru, and filtering by it keeps only 1002.
        city.setSelection(3);
        waitFor(() -> true);
        assertEquals("Bengaluru", ((CityBean) city.getSelectedItem()).getCityName());
        sheet.findViewById(R.id.btnFilterOrders).performClick();
        waitFor(() -> orderNumbers(orders).equals(List.of("1002")));
        // The last request must go to the salesman listing endpoint with the chosen cityId.
        assertTrue(api.store().requests().get(api.store().requests().size() - 1)
                .contains("orders/salesmanOrderListingWithFilter?filter[where][inshoppingcart]=0&filter[include]=orderdetails&filter[where][cityId]=c1700000-0000-4000-8000-000000000003"));
    }
}
