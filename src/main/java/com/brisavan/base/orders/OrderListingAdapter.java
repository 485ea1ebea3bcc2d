/*
 * Shows a paged list of orders in a RecyclerView, with an optional loading spinner as the last
 * row. getItemCount and getItemViewType both read showFooter, so the footer becomes one extra
 * position after the last order. onCreateViewHolder picks the layout from that type, and
 * onBindViewHolder fills only order rows. Each order row shows its number, date, total and a
 * coloured status, and it reports taps to the OnSelectOrderForOrderDetail listener. Callers swap
 * in new data through refreshList or refreshOrderStatusList, and they toggle the spinner with
 * setShowFooter. Each of these calls redraws the list.
 */
package com.brisavan.base.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.OrderModel;
import com.brisavan.base.bean.OrderStatusModel;
import com.brisavan.base.component.DateFormatConversion;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.List;
import java.util.Locale;

public class OrderListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<OrderStatusModel> orderStatusModelList;
    private OnSelectOrderForOrderDetail listener;
    /**
     * Held by reference, not copied: every count, bind and click reads whatever list was last
     * passed in.
     */
    private List<OrderModel> orderModelList;
    private Context context;
    /**
     * When true, one extra footer position is added after the orders; it starts false, so a new
     * adapter shows only orders.
     */
    private boolean showFooter = false;

    public OrderListingAdapter(Context context, List<OrderModel> orderList, List<OrderStatusModel> orderStatusModelList, OnSelectOrderForOrderDetail onSelectOrder) {
        this.context = context;
        this.orderModelList = orderList;
        this.listener = onSelectOrder;
        this.orderStatusModelList = orderStatusModelList;
    }

    /**
     * The footer only ever occupies the last position. For example, with 10 orders and the footer
     * shown, the count is 11, so position 10 gets type 0 and positions 0 to 9 get type 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 types to show the data in pagination: 0 = loading footer, 1 = order item
        if (showFooter && getItemCount() == (position + 1)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 0 and 1 come from getItemViewType, so the exception below is reached only if
        // another type is introduced without a layout here.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_order_list_item, parent, false);
            return new OrderViewHolder(itemView);
        } else if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_footer_progress, parent, false);
            return new DataLoading(itemView);
        }
        throw new RuntimeException("there is no type matches" + viewType + "\n make sure you are using the correct type");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer holders are left as inflated; only order rows need data.
        if (holder instanceof OrderViewHolder) {
            final OrderViewHolder holderClick = (OrderViewHolder) holder;
            final OrderModel orderModel = orderModelList.get(position);
            // Stores the current adapter position on the model itself, so code holding just the
            // model can find its row.
            orderModel.setPosition(position);
            /*Order No*/
            String orderNo = Config.getInstance().isInquiryMode() ? StringUtils.getAppKeyValue(context, R.string.str_inquiry_no) : StringUtils.getAppKeyValue(context, R.string.str_order_no);
            holderClick.tvOrderNo.setText(String.format("%s %s", orderNo, orderModel.getOrderNo()));
            /*set Order Date*/
            if (orderModel.getDate() != null && !orderModel.getDate().isEmpty()) {
                // Converts the stored yyyy-MM-dd text to dd-MMM-yyyy and pads it with a space on
                // each side. A null or empty date clears the text below, so a recycled row never
                // keeps an earlier order's date.
                holderClick.tvOrderDate.setText((String.format(Locale.US, " %1$s ", DateFormatConversion.stringToStringConversion(orderModel.getDate(), "yyyy-MM-dd", "dd-MMM-yyyy"))));
            } else {
                holderClick.tvOrderDate.setText("");
            }

            if (Config.getInstance().isInquiryMode()) {
                // In inquiry mode the whole total block is hidden. Both branches set visibility
                // because RecyclerView reuses holders, and a row would otherwise keep the last
                // state it was given.
                holderClick.llTotalAmount.setVisibility(View.GONE);
            } else {
                holderClick.llTotalAmount.setVisibility(View.VISIBLE);
                // The total is shown only when the first order detail's product has price mode on.
                // Each step of the chain is checked so that an order with no details, or a detail
                // with no product, just hides the price.
                if (orderModel != null &&
                        orderModel.getOrderDetailModelList() != null &&
                        orderModel.getOrderDetailModelList().size() > 0 &&
                        orderModel.getOrderDetailModelList().get(0).getProductModel() != null &&
                        orderModel.getOrderDetailModelList().get(0).getProductModel().getPriceMode()) {

                    holderClick.tvOrderPrice.setVisibility(View.VISIBLE);
                    holderClick.tvOrderPrice.setText(Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(orderModel.getOrderTotalAmount())));
                } else {
                    holderClick.tvOrderPrice.setVisibility(View.GONE);
                }
            }


            // position and orderModel are captured at bind time. The size check stops a tap from
            // reading past the end if a shorter list came in through refreshList before this row
            // was rebound.
            holderClick.llOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // orders with cart state 2 are not opened
                    if (orderModel.getOrderInShoppingCart() != 2 && orderModelList.size() > position) {
                        listener.getSelectOrder(orderModelList.get(position));
                    }
                }
            });

            holderClick.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the order at the bound position, read from the current list, to the
                    // same listener used for row taps.
                    listener.getSelectOrder(orderModelList.get(position));
                }
            });

            /*Order Status*/
            if (orderModel.getOrderStatus() == Constant.ORDER_STATUS_PENDING) {
                // Each known status constant maps to its own label and colour. The text is set on
                // every bind, so recycled rows never show a stale status.
                holderClick.tvOrderStatus.setText(StringUtils.getAppKeyValue(context, R.string.str_pending));
                holderClick.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.colorPending));

            } else if (orderModel.getOrderStatus() == Constant.ORDER_STATUS_COMFIRMED) {
                holderClick.tvOrderStatus.setText(StringUtils.getAppKeyValue(context, R.string.str_confirmed));
                holderClick.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.colorConfirm));

            } else if (orderModel.getOrderStatus() == Constant.ORDER_STATUS_INPROGRESS) {
                holderClick.tvOrderStatus.setText(StringUtils.getAppKeyValue(context, R.string.str_inprogress));
                holderClick.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.colorInProgress));

            } else if (orderModel.getOrderStatus() == Constant.ORDER_STATUS_DELIVERED) {
                holderClick.tvOrderStatus.setText(StringUtils.getAppKeyValue(context, R.string.str_delivered));
                holderClick.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.colorDelivered));

            } else if (orderModel.getOrderStatus() == Constant.ORDER_STATUS_CANCELED) {
                holderClick.tvOrderStatus.setText(StringUtils.getAppKeyValue(context, R.string.str_cancelled));
                holderClick.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.colorCancel));

            } else if (orderModel.getOrderStatus() == Constant.ORDER_STATUS_REJECTED) {
                holderClick.tvOrderStatus.setText(StringUtils.getAppKeyValue(context, R.string.str_rejected));
                holderClick.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRejected));

            } else {
                // Any status value not matched above is displayed as pending.
                holderClick.tvOrderStatus.setText(StringUtils.getAppKeyValue(context, R.string.str_pending));
                holderClick.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.colorPending));
            }

        }
    }

    @Override
    public int getItemCount() {
        // Adds one position for the footer, which is what makes the last position in
        // getItemViewType the spinner.
        if (showFooter) {
            return orderModelList.size() + 1;
        } else {
            return orderModelList.size();
        }
    }

    //show or hide the loading footer
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        // A full refresh is used because the row count and the type of the last position both
        // change.
        notifyDataSetChanged();
    }


    public void updateList(int position) {
        // Rebinds just the row at this position, for example after its order model has been edited
        // in place.
        notifyItemChanged(position);
    }

    public void refreshList(List<OrderModel> orderModelList) {
        // Replaces the backing list rather than merging into it. Positions captured by click
        // listeners on rows not yet rebound now refer to this new list.
        this.orderModelList = orderModelList;
        notifyDataSetChanged();
    }

    public void refreshOrderStatusList(List<OrderStatusModel> orderStatusModelList) {
        this.orderStatusModelList = orderStatusModelList;
        notifyDataSetChanged();
    }

    public class DataLoading extends RecyclerView.ViewHolder {
        ProgressBar dataLoadingProgress;

        DataLoading(View view) {
            super(view);
            dataLoadingProgress = view.findViewById(R.id.dataLoadingProgress);
        }
    }

    public interface OnSelectOrderForOrderDetail {
        void getSelectOrder(OrderModel orderModel);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llOrder)
        LinearLayout llOrder;
        @BindView(R.id.tvOrderNo)
        AppCompatTextView tvOrderNo;
        @BindView(R.id.tvOrderDate)
        AppCompatTextView tvOrderDate;
        @BindView(R.id.tvOrderPrice)
        AppCompatTextView tvOrderPrice;
        @BindView(R.id.tvOrderStatus)
        AppCompatTextView tvOrderStatus;
        @BindView(R.id.ivEdit)
        AppCompatImageView ivEdit;
        @BindView(R.id.tvlblOrderPrice)
        AppCompatTextView tvlblOrderPrice;
        @BindView(R.id.tvlblOrderStatus)
        AppCompatTextView tvlblOrderStatus;
        @BindView(R.id.llTotalAmount)
        LinearLayout llTotalAmount;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // Must run before the lines below, which use the bound fields; those fields are null
            // until it runs.
            ButterKnife.bind(this, itemView);

            tvOrderNo.setTextColor(ColorConfig.getInstance().getBlackColor());
            tvOrderDate.setTextColor(ColorConfig.getInstance().getBlackColor());
            tvOrderPrice.setTextColor(ColorConfig.getInstance().getBlackColor());
            tvlblOrderPrice.setTextColor(ColorConfig.getInstance().getBlackColor());
            tvlblOrderStatus.setTextColor(ColorConfig.getInstance().getBlackColor());
            tvlblOrderPrice.setText(StringUtils.getAppKeyValue(context, R.string.total_amount));

            // Labels and colours are set once, when the holder is created, not on each bind. A
            // holder created before inquiry mode changes keeps its old status label.
            if (Config.getInstance().isInquiryMode()) {
                tvlblOrderStatus.setText(StringUtils.getAppKeyValue(context, R.string.str_inquiry_status) + ": ");
            } else {
                tvlblOrderStatus.setText(StringUtils.getAppKeyValue(context, R.string.str_order_status) + ": ");
            }
        }
    }

}
