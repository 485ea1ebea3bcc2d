/*
 * Shows a paged list of orders or inquiries and keeps it current. onCreate binds the views and
 * styles the header. setBodyView then wires the adapter, the scroll and refresh listeners, and
 * sends the first requests: statuses, cities for non-customers, and page one. Every page request
 * goes through getOrderListing, which picks one of four presenter calls. Each of the four listing
 * success callbacks ends in setOrderListing, and each listing failure ends in
 * setOrderListingFailure. The scroll listener, the refresh paths and setOrderListing share skip,
 * isLoadMore, isLoading and isLastPage, while the sheet callbacks set or clear filterValues and
 * then reload from offset zero.
 */
package com.brisavan.base.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.OrderModel;
import com.brisavan.base.bean.OrderStatusModel;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.orders.order_summary.OrderSummaryActivity;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's orders (inquiries in inquiry mode), newest first, a page at a time, with pull
 * to refresh and the sort and filter sheet. A customer (role 2) sees their own orders; any other
 * role gets the salesman listing, which can also be filtered by city. A row opens the order
 * summary. Started with "isEditOrder" (by EditOrderActivity, after clearing the task), back goes
 * to the dashboard instead of closing the app.
 */
public class OrderListingActivity extends BaseActivity implements View.OnClickListener, OrderView,
        OrderListingAdapter.OnSelectOrderForOrderDetail, BottomSheetOrderFilter.OnBottomSheetFilterOrdersListener {

    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.ivFirst)
    AppCompatImageView ivFirst;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    /**
     * Used only as the anchor for every snackbar this screen shows.
     */
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.srOrderListing)
    SwipeRefreshLayout srOrderListing;
    @BindView(R.id.rvOrderListing)
    RecyclerView rvOrderListing;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.tvNoDataTitle)
    AppCompatTextView tvNoDataTitle;
    @BindView(R.id.tvNoDataDescription)
    AppCompatTextView tvNoDataDescription;

    OrderPresenter orderPresenter;
    LinearLayoutManager linearLayoutManager;
    OrderListingAdapter orderListingAdapter;
    /**
     * On a fresh page this is reassigned rather than cleared, and the adapter is handed the new
     * list through refreshList each time.
     */
    List<OrderModel> orderModelList = new ArrayList<>();

    /**
     * Both lists always start with a placeholder, because the filter sheet reads position 0 of
     * its spinners as "no filter" (and reads the selected city even when there is no other).
     */
    List<OrderStatusModel> orderStatusModelList = new ArrayList<>();
    List<CityBean> cityBeanList = new ArrayList<>();

    /**
     * The filter last applied from the sheet; null means the plain listing.
     */
    JSONObject filterValues = null;
    /**
     * A new sheet is built on every open; the field is kept so that a tap while it is showing is
     * ignored and the sheet callbacks can dismiss it.
     */
    BottomSheetOrderFilter bottomSheetOrderFilter;

    /**
     * skip is the offset of the next page and limit the page size, as in NotificationActivity.
     * The listing callbacks carry no load-more flag, so isLoadMore remembers what the last request
     * was for.
     */
    int skip = 0;
    int limit = 10;
    private boolean isLoadMore = false;
    /**
     * Starts true so the scroll listener cannot ask for another page before the first page has
     * arrived.
     */
    private boolean isLoading = true;
    private boolean isLastPage = false;
    private boolean isEditOrder = false;

    /*
     * loads the next page when the list is scrolled to its end
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (!isLoading && !isLastPage) {
                // With 10 rows loaded, 6 visible and the first visible at 4, 4 + 6 = 10 reaches
                // the total, so the next page is requested.
                if ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount) {
                    // Set before the request so that further scroll events during the call send no
                    // duplicates; setOrderListing or setOrderListingFailure clears it again.
                    isLoading = true;
                    orderListingAdapter.setShowFooter(true);
                    getOrderListing(false, true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_listing);
        ButterKnife.bind(this);

        // Only the presence of the extra counts; its value is never read.
        isEditOrder = getIntent().hasExtra("isEditOrder");

        setDesignViewsAndColor();
        setHeaderView();
        setNoDataFoundData();
        setBodyView();
    }

    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        tvNoDataTitle.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvNoDataDescription.setTextColor(ColorConfig.getInstance().getBlackColor());
    }

    private void setHeaderView() {
        if (Config.getInstance().isInquiryMode()) {
            tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.my_inquiry));
        } else {
            tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.my_orders));
        }
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());
        ivBack.setOnClickListener(this);

        // The first header icon opens the sort and filter sheet.
        ivFirst.setVisibility(View.VISIBLE);
        ivFirst.setImageResource(R.drawable.ic_filter_orders);
        ColorComponents.setIconTint(ivFirst, ColorConfig.getInstance().getIconsColor());
        ivFirst.setOnClickListener(this);
    }

    private void setNoDataFoundData() {
        // Hidden at start; setOrderListing shows it again whenever the resulting list is empty.
        llNoDataFound.setVisibility(View.GONE);
        tvNoDataTitle.setText(StringUtils.getAppKeyValue(this, R.string.str_no_data_found));
        tvNoDataDescription.setText(StringUtils.getAppKeyValue(this, R.string.str_no_data_found_desc));
    }

    private void setBodyView() {
        orderPresenter = new OrderPresenterImpl(this);
        // The placeholders go in before any request, so if the status or city call fails, each
        // list still holds just its placeholder.
        orderStatusModelList.add(getStatusPlaceholder());
        cityBeanList.add(getCityPlaceholder());

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter also gets the status list, which onSuccessOfGetOrderStatuses later refills
        // and passes back through refreshOrderStatusList.
        orderListingAdapter = new OrderListingAdapter(this, orderModelList, orderStatusModelList, this);
        rvOrderListing.setLayoutManager(linearLayoutManager);
        rvOrderListing.setItemAnimator(new DefaultItemAnimator());
        rvOrderListing.setAdapter(orderListingAdapter);
        rvOrderListing.addOnScrollListener(recyclerViewOnScrollListener);

        srOrderListing.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator replaces the progress spinner here. isLoadMore is false, so
                // the result replaces the list rather than appending to it.
                isSwipeRefresh(true);
                skip = 0;
                getOrderListing(false, false);
            }
        });

        // The filter sheet needs the statuses, and for the salesman the cities too.
        orderPresenter.getOrderStatuses(this, false);
        if (isSalesman()) {
            orderPresenter.getCityListing(this, false);
        }
        // The first page shows the progress spinner; status and city requests are sent without it.
        getOrderListing(true, false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the summary, where the order may have been cancelled, edited or
        // repeated, the first page is loaded again.
        skip = 0;
        getOrderListing(false, false);
    }

    /**
     * Built fresh each time, so the label follows the inquiry mode at the moment of the call.
     */
    private OrderStatusModel getStatusPlaceholder() {
        return new OrderStatusModel(StringUtils.getAppKeyValue(this,
                Config.getInstance().isInquiryMode() ? R.string.str_inquiry_status : R.string.str_order_status));
    }

    private CityBean getCityPlaceholder() {
        return new CityBean(StringUtils.getAppKeyValue(this, R.string.str_city));
    }

    /**
     * Role 2 is the customer; the city filter of the sheet is offered to every other role, and
     * only the salesman listing takes it.
     */
    private boolean isSalesman() {
        // With no user this returns false, but getOrderListing stops before this check can matter.
        return UserModel.getInstance() != null && UserModel.getInstance().getUserRoleId() != 2;
    }

    /**
     * Requests a page: the salesman or the customer listing, filtered when a filter is applied.
     * Inquiries are the orders with inshoppingcart 2, placed orders those with 0.
     */
    private void getOrderListing(boolean isShowProgress, boolean isLoadMore) {
        // Without a user nothing is sent. Loading and refreshing are turned off, the empty view is
        // shown and a snackbar explains, so a later scroll or refresh can try again.
        if (UserModel.getInstance() == null) {
            isLoading = false;
            isSwipeRefresh(false);
            llNoDataFound.setVisibility(View.VISIBLE);
            Utils.showSnackBar(this, llayout, StringUtils.getAppKeyValue(this, R.string.str_no_user_found),
                    StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
            return;
        }
        // Read back by setOrderListing to decide between appending and replacing.
        this.isLoadMore = isLoadMore;
        int inShoppingCart = Config.getInstance().isInquiryMode() ? 2 : 0;
        if (isSalesman()) {
            if (filterValues != null) {
                orderPresenter.getFilterOrderListingSalesman(this, inShoppingCart, filterValues, skip, limit, isShowProgress);
            } else {
                orderPresenter.getOrderListingSalesman(this, inShoppingCart, skip, limit, isShowProgress);
            }
        } else {
            if (filterValues != null) {
                orderPresenter.getFilterOrderListing(this, UserModel.getInstance().getUserId(), inShoppingCart, filterValues, skip, limit, isShowProgress);
            } else {
                orderPresenter.getOrderListing(this, UserModel.getInstance().getUserId(), inShoppingCart, skip, limit, isShowProgress);
            }
        }
    }

    /**
     * A full page means more may follow. A load-more page is appended; any other replaces the
     * list.
     */
    private void setOrderListing(List<OrderModel> list) {
        isLoading = false;
        isSwipeRefresh(false);
        if (list == null) {
            list = new ArrayList<>();
        }
        // With limit 10, a page of 10 keeps isLastPage false. A page of 7 or 0 sets it true, which
        // stops the scroll listener until a fresh load recomputes it.
        isLastPage = list.size() != limit;
        if (isLoadMore) {
            orderModelList.addAll(list);
        } else {
            // A copy, so later addAll calls never touch the list the callback passed in.
            orderModelList = new ArrayList<>(list);
        }
        // The next offset is the number of rows held: 10 after the first page, 20 after one load
        // more.
        skip = orderModelList.size();
        llNoDataFound.setVisibility(orderModelList.isEmpty() ? View.VISIBLE : View.GONE);
        orderListingAdapter.refreshList(orderModelList);
        orderListingAdapter.setShowFooter(false);
    }

    /**
     * The list and skip are left as they were, so a later scroll or refresh asks again from the
     * same offset.
     */
    private void setOrderListingFailure(String message) {
        isLoading = false;
        isSwipeRefresh(false);
        orderListingAdapter.setShowFooter(false);
        Utils.showSnackBar(this, llayout, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    /**
     * Turning the indicator off is done only if it is currently showing.
     */
    private void isSwipeRefresh(boolean isShow) {
        if (isShow) {
            srOrderListing.setRefreshing(true);
        } else if (srOrderListing.isRefreshing()) {
            srOrderListing.setRefreshing(false);
        }
    }

    /**
     * Opens the sheet with the statuses and the filter applied so far, which it restores.
     */
    private void openFilterSheet() {
        // Guards against stacking a second sheet while one is still attached.
        if (bottomSheetOrderFilter != null && bottomSheetOrderFilter.isAdded()) {
            return;
        }
        Bundle bundle = new Bundle();
        // Copied into an ArrayList so it can travel as a Serializable argument, placeholder at
        // position 0 included.
        bundle.putSerializable("orderStatus", new ArrayList<>(orderStatusModelList));
        // With no filter applied, an empty JSON object is sent so the sheet always has something
        // to parse.
        bundle.putString("oldSelectedFilterForOrder", filterValues != null ? filterValues.toString() : new JSONObject().toString());
        bottomSheetOrderFilter = new BottomSheetOrderFilter(cityBeanList);
        bottomSheetOrderFilter.setArguments(bundle);
        bottomSheetOrderFilter.show(getSupportFragmentManager(), "BottomSheetOrderFilter");
    }

    private void dismissFilterSheet() {
        if (bottomSheetOrderFilter != null && bottomSheetOrderFilter.isAdded()) {
            bottomSheetOrderFilter.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.ivFirst) {
            openFilterSheet();
        }
    }

    @Override
    public void onBackPressed() {
        if (isEditOrder) {
            // After an edit the task was cleared, so back goes to a fresh dashboard instead of
            // closing the app.
            exitActivityWithAnimationAndClearStack(new Intent(this, MainDashboardActivity.class));
        } else {
            exitActivityWithAnimation();
        }
    }

    @Override
    public void getSelectOrder(OrderModel orderModel) {
        // The order id is passed as its string form.
        Intent intent = new Intent(this, OrderSummaryActivity.class)
                .putExtra("ORDER_ID", String.valueOf(orderModel.getOrderId()))
                .putExtra("isOrderList", true);
        // A product request (inshoppingcart 3) opens the request's summary.
        if (orderModel.getOrderInShoppingCart() == 3) {
            intent.putExtra("isRequestProduct", true);
        }
        startActivitywithAnimation(intent, false);
    }

    @Override
    public void onClickFilter(JSONObject filterValues) {
        // The sheet keeps changing its own object, so a copy is kept.
        try {
            // The copy is made by serialising and reparsing. If that throws, the previous
            // filterValues stays in place and the reload below still runs with it.
            this.filterValues = new JSONObject(filterValues.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dismissFilterSheet();
        // A new filter starts again from the first page; getOrderListing also resets isLoadMore,
        // so the result replaces the list.
        skip = 0;
        getOrderListing(true, false);
    }

    @Override
    public void onClearFilter() {
        filterValues = null;
        dismissFilterSheet();
        skip = 0;
        getOrderListing(true, false);
    }

    @Override
    public void onCancelFilter() {
        // Cancelling keeps whatever filter was applied before.
        dismissFilterSheet();
    }

    @Override
    public void onShowProgress() {
        showSpinner(this);
    }

    @Override
    public void onHideProgress() {
        hideSpinner();
    }

    @Override
    public void onSuccessOfGetOrderListing(List<OrderModel> orderModelList) {
        setOrderListing(orderModelList);
    }

    @Override
    public void onFailureOfGetOrderListing(String message, int errorCode) {
        setOrderListingFailure(message);
    }

    @Override
    public void onSuccessOfFilteredOrderListing(List<OrderModel> orderModelList) {
        setOrderListing(orderModelList);
    }

    @Override
    public void onFailureOfFilteredOrderListing(String message, int errorCode) {
        setOrderListingFailure(message);
    }

    @Override
    public void onSuccessOfGetOrderListingSalesman(List<OrderModel> orderModelList) {
        setOrderListing(orderModelList);
    }

    @Override
    public void onFailureOfGetOrderListingSalesman(String message, int errorCode) {
        setOrderListingFailure(message);
    }

    @Override
    public void onSuccessOfGetFilterOrderListingSalesman(List<OrderModel> orderModelList) {
        setOrderListing(orderModelList);
    }

    @Override
    public void onFailureOfGetFilterOrderListingSalesman(String message, int errorCode) {
        setOrderListingFailure(message);
    }

    @Override
    public void onSuccessOfGetOrderStatuses(List<OrderStatusModel> orderStatusModels) {
        // Cleared and rebuilt so the placeholder stays at position 0, even when statuses arrive
        // more than once.
        orderStatusModelList.clear();
        orderStatusModelList.add(getStatusPlaceholder());
        orderStatusModelList.addAll(orderStatusModels);
        orderListingAdapter.refreshOrderStatusList(orderStatusModelList);
    }

    @Override
    public void onFailureOfGetOrderStatuses(String message, int errorCode) {
        Utils.showSnackBar(this, llayout, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    @Override
    public void onSuccessOfCityListing(List<CityBean> cityBeans) {
        // Not passed to the adapter; the sheet receives the city list when it is next opened.
        cityBeanList.clear();
        cityBeanList.add(getCityPlaceholder());
        cityBeanList.addAll(cityBeans);
    }

    @Override
    public void onFailureOfCityListing(String message, int errorCode) {
        Utils.showSnackBar(this, llayout, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    /**
     * This screen never calls getOrderDetails or setCancelOrder, so this callback and the ones
     * below stay empty.
     */
    @Override
    public void onSuccessOfOrderDetails(OrderModel orderModel) {

    }

    @Override
    public void onFailureOfOrderDetails(String message, int errorCode) {

    }

    @Override
    public void onSuccessOfCancelOrder() {

    }

    @Override
    public void onFailureOfCancelOrder(String message, int errorCode) {

    }

    @Override
    public void onFailureOfEditOrderDetail(String message, int errorCode) {

    }
}
