/*
 * Shows the items of the order passed in the intent, lets the user change quantities or remove
 * items, and keeps the item total in the footer up to date. Item edits from
 * EditOrderDetailsAdapter arrive through the EditOrderFinishListener callbacks, which send the
 * adapter's collected changes to EditOrderPresenter. The presenter answers through the
 * EditOrderView callbacks. Pull-to-refresh reloads the order through the presenter and clears the
 * adapter's pending changes. orderDetailModelList is handed to the adapter and edited by the
 * callbacks. In inquiry mode the price footer stays hidden, and a different title and update type
 * are used.
 */
package com.brisavan.base.orders.editorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.bean.CartUpdateChangesBean;
import com.brisavan.base.bean.OrderDetailModel;
import com.brisavan.base.bean.OrderModel;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.orders.OrderListingActivity;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.TextViewRalewayRegular;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EditOrderActivity extends BaseActivity implements View.OnClickListener, EditOrderFinishListener, EditOrderView {

    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.rvEditOrderDetails)
    RecyclerView rvEditOrderDetails;
    @BindView(R.id.srEditOrderDetails)
    SwipeRefreshLayout srEditOrderDetails;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.btnRequestProduct)
    ButtonRalewayRegular btnRequestProduct;
    @BindView(R.id.tvPriceCount)
    TextViewRalewayRegular tvPriceCount;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.tvNoDataTitle)
    AppCompatTextView tvNoDataTitle;
    @BindView(R.id.tvNoDataDescription)
    AppCompatTextView tvNoDataDescription;


    EditOrderPresenter presenter;
    private EditOrderDetailsAdapter editOrderDetailsAdapter;

    OrderModel orderModel;
    UUID orderId;
    boolean isEditOrder = false;
    /**
     * Starts empty, so the adapter and onBackPressed have a list even when no order extra arrives.
     * It is replaced by the order's items in onCreate and after each reload.
     */
    private List<OrderDetailModel> orderDetailModelList = new ArrayList<>();
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_order);
        // Binding must come before the setup calls below, because each of them touches bound
        // views.
        ButterKnife.bind(this);
        // Without this extra, orderModel stays null, pull-to-refresh does nothing and the list
        // stays empty.
        if (getIntent().hasExtra("orderDetail")) {
            orderModel = (OrderModel) getIntent().getSerializableExtra("orderDetail");
            orderId = orderModel.getOrderId();
            orderDetailModelList = orderModel.getOrderDetailModelList();
        }
        setDesignViewsAndColor();
        setHeaderView();
        setNoDataFoundData();
        setBodyView();
    }

    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        tvPriceCount.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvNoDataTitle.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvNoDataDescription.setTextColor(ColorConfig.getInstance().getBlackColor());
    }

    private void setHeaderView() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());
        ivBack.setOnClickListener(this);
        tvTitle.setVisibility(View.VISIBLE);
        if (Config.getInstance().isInquiryMode()) {
            tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.str_edit_inquiry_detail));
        } else {
            tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.str_edit_order_detail));
        }
    }

    private void setNoDataFoundData() {
        llNoDataFound.setVisibility(View.GONE);
        tvNoDataTitle.setText(StringUtils.getAppKeyValue(this, R.string.str_no_order_items_found));
        tvNoDataDescription.setText(StringUtils.getAppKeyValue(this, R.string.str_no_order_items_found_desc));
    }

    private void setBodyView() {
        presenter = new EditOrderPresenterImpl(this);
        // On a pull-to-refresh, the list is emptied and reloaded with showProgressBar false,
        // because the swipe indicator already shows progress. closeSwipeToRefresh stops the
        // indicator in both reload result callbacks.
        srEditOrderDetails.setOnRefreshListener(() -> {
            if (orderModel != null) {
                orderDetailModelList.clear();
                presenter.getEditOrderDetails(EditOrderActivity.this, orderModel.getOrderId(), false);
                // Undoes the empty state left by a delete or an empty reload, so the reloaded rows
                // can appear.
                if (rvEditOrderDetails.getVisibility() == View.GONE) {
                    rvEditOrderDetails.setVisibility(View.VISIBLE);
                    llNoDataFound.setVisibility(View.GONE);
                }
                if (editOrderDetailsAdapter != null) {
                    // Discards the cart changes the adapter has collected, so the reloaded data
                    // starts without them.
                    editOrderDetailsAdapter.clearExistingCartChanges();
                }
            }
        });
        rvEditOrderDetails.setLayoutManager(new LinearLayoutManager(this));
        editOrderDetailsAdapter = new EditOrderDetailsAdapter(this, orderDetailModelList, this);
        rvEditOrderDetails.setAdapter(editOrderDetailsAdapter);
        // The first total comes from the items in the intent, so it appears without a server call.
        setPriceCountVisibility(true);
        if (!Config.getInstance().isInquiryMode()) {
            tvPriceCount.setText(editOrderDetailsAdapter.getSizeAndAmountCount());
        }
    }

    /**
     * Inquiry mode overrides the argument: the footer is hidden even when shouldVisible is true.
     */
    public void setPriceCountVisibility(boolean shouldVisible) {
        if (Config.getInstance().isInquiryMode()) {
            tvPriceCount.setVisibility(View.GONE);
        } else {
            tvPriceCount.setVisibility(shouldVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    public void onSuccessOfUpdateOrderDetails(int cartCounter) {

    }

    @Override
    public void onShowProgress() {
        showSpinner(this);
    }

    @Override
    public void onHideProgress() {
        hideSpinner();
    }

    /**
     * Recomputes the footer text from the adapter's current quantities, using the same steps as
     * the end of setBodyView.
     */
    public void updateCartSizeAndAmount() {
        setPriceCountVisibility(true);
        if (!Config.getInstance().isInquiryMode()) {
            tvPriceCount.setText(editOrderDetailsAdapter.getSizeAndAmountCount());
        }
    }

    @Override
    public void onSuccessOfSingleUpdateOrderDetails(boolean isDeleted, int position, boolean isQtyUpdate, int qty, int cartCounter) {
        // Set only on success and never reset afterwards.
        isEditOrder = true;
        if (isQtyUpdate) {
            // A quantity change patches the adapter row at position in place instead of reloading
            // the order.
            editOrderDetailsAdapter.setQuantityToData(position, qty);
            setPriceCountVisibility(true);
            if (!Config.getInstance().isInquiryMode()) {
                tvPriceCount.setText(editOrderDetailsAdapter.getSizeAndAmountCount());
            }
        }
        if (isDeleted) {
            // A position of -1 skips removal. For example, with one item left, deleting position 0
            // empties the list, so the list is hidden, the no-data view is shown and the footer is
            // hidden.
            if (position != -1) {
                orderDetailModelList.remove(position);
                editOrderDetailsAdapter.refreshList(orderDetailModelList);
                if (orderDetailModelList.isEmpty()) {
                    rvEditOrderDetails.setVisibility(View.GONE);
                    llNoDataFound.setVisibility(View.VISIBLE);
                    setPriceCountVisibility(false);
                } else {
                    setPriceCountVisibility(true);
                    if (!Config.getInstance().isInquiryMode()) {
                        tvPriceCount.setText(editOrderDetailsAdapter.getSizeAndAmountCount());
                    }
                }
            }
        }
    }

    @Override
    public void onFailureOfUpdateOrderDetails(String message, int code) {
        // Only shows the message, anchored on llHeader; the list and the adapter are left
        // unchanged.
        Utils.showSnackBar(this, llHeader, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    // Shows the reloaded order items and updates the total
    @Override
    public void onSuccessOfEditOrderDetail(OrderModel orderModel) {
        // The parameter shadows the field, so the field keeps the model from the intent, and later
        // updates still use its ids and shipping price. The adapter is refreshed only when items
        // come back; an empty result just switches to the no-data view.
        if (orderModel != null) {
            orderDetailModelList = orderModel.getOrderDetailModelList();
            if (orderDetailModelList.isEmpty()) {
                rvEditOrderDetails.setVisibility(View.GONE);
                llNoDataFound.setVisibility(View.VISIBLE);
                setPriceCountVisibility(false);
            } else {
                setPriceCountVisibility(true);
                editOrderDetailsAdapter.refreshList(orderDetailModelList);
                if (!Config.getInstance().isInquiryMode()) {
                    tvPriceCount.setText(editOrderDetailsAdapter.getSizeAndAmountCount());
                }
            }
        }
        // Runs whether or not a model arrived, so the swipe indicator stops after every successful
        // reload.
        closeSwipeToRefresh();
    }

    @Override
    public void onFailureOfEditOrderDetail(String message, int code) {
        Utils.showSnackBar(this, llHeader, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
        closeSwipeToRefresh();
    }

    private void closeSwipeToRefresh() {
        if (srEditOrderDetails.isRefreshing()) {
            srEditOrderDetails.setRefreshing(false);
        }
    }

    @Override
    public void onQtyUpdateCart(int idx) {
        // Takes the ids and shipping price from the intent's order and the total from the adapter,
        // then sends every change the adapter has collected, with idx as the position.
        UUID orderUserId = orderModel.getOrderUserId();
        UUID orderId = orderModel.getOrderId();
        String shippingCharges = orderModel.getShippingprice();
        List<CartUpdateChangesBean> cartUpdateChangesBeanList = editOrderDetailsAdapter.getUpdatedCartDetails();
        double totalAmount = editOrderDetailsAdapter.getAmountCount();
        // The update type is 2 in inquiry mode and 0 otherwise. Both branches pass showProgressBar
        // true.
        if (Config.getInstance().isInquiryMode()) {
            presenter.updateOrderDetails(EditOrderActivity.this, orderUserId, orderId, orderModel, totalAmount, shippingCharges, 2, cartUpdateChangesBeanList, idx, true);
        } else {
            presenter.updateOrderDetails(EditOrderActivity.this, orderUserId, orderId, orderModel, totalAmount, shippingCharges, 0, cartUpdateChangesBeanList, idx, true);
        }
    }

    @Override
    public void onDeleteCart(int idx) {
        // Builds exactly the same request as onQtyUpdateCart; the two calls differ only in the
        // adapter's change list and idx.
        UUID orderUserId = orderModel.getOrderUserId();
        UUID orderId = orderModel.getOrderId();
        String shippingCharges = orderModel.getShippingprice();
        List<CartUpdateChangesBean> cartUpdateChangesBeanList = editOrderDetailsAdapter.getUpdatedCartDetails();
        double totalAmount = editOrderDetailsAdapter.getAmountCount();
        if (Config.getInstance().isInquiryMode()) {
            presenter.updateOrderDetails(EditOrderActivity.this, orderUserId, orderId, orderModel, totalAmount, shippingCharges, 2, cartUpdateChangesBeanList, idx, true);
        } else {
            presenter.updateOrderDetails(EditOrderActivity.this, orderUserId, orderId, orderModel, totalAmount, shippingCharges, 0, cartUpdateChangesBeanList, idx, true);
        }
    }


    @Override
    public void onBackPressed() {
        // An empty order goes back to OrderListingActivity with the stack cleared and isEditOrder
        // false; otherwise the activity exits with its animation.
        if (orderDetailModelList.size() == 0) {
            exitActivityWithAnimationAndClearStack(new Intent(EditOrderActivity.this, OrderListingActivity.class).putExtra("isEditOrder", false));
        } else {
            exitActivityWithAnimation();
        }
    }
}
