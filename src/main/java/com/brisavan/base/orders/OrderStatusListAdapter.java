/*
 * Lists order statuses as tappable chips and restyles each chip from the model's selected flag.
 * Tapping a chip does not change the model here. It passes the position, the model and the
 * opposite of its current flag to OnSelectionListener. The selection only shows once the caller
 * updates the models and redraws, for example through refreshList. Every row uses one layout, so
 * there is a single view type.
 */
package com.brisavan.base.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.bean.OrderStatusModel;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.TextViewRalewayRegular;

import java.util.List;

public class OrderStatusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<OrderStatusModel> orderStatusModelList;
    OnSelectionListener onSelectionListener;

    public OrderStatusListAdapter(Context context, List<OrderStatusModel> orderStatusModelList, OnSelectionListener onSelectionListener) {
        this.context = context;
        this.orderStatusModelList = orderStatusModelList;
        this.onSelectionListener = onSelectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order_status_list, parent, false);
        return new ProductsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductsViewHolder) {
            final ProductsViewHolder holderClick = (ProductsViewHolder) holder;
            final OrderStatusModel itemBean = orderStatusModelList.get(position);
            // Stores the bound model on the chip itself, so it can be read back from the view.
            holderClick.btnSize.setTag(itemBean);
            // String concatenation turns the status value into text whatever its type.
            holderClick.btnSize.setText("" + itemBean.getOrderStatus());
            if (itemBean.isSelected()) {
                holderClick.btnSize.setTextColor(ColorConfig.getInstance().getButtonTextColor());
                holderClick.btnSize.setBackground(context.getDrawable(R.drawable.bg_blue_rounded));
                // Selected chips get the rounded background tinted with the configured secondary
                // colour.
                ColorComponents.setBackgroundTint(holderClick.btnSize, ColorConfig.getInstance().getSecondaryColor());
            } else {
                holderClick.btnSize.setTextColor(ColorConfig.getInstance().getBlackColor());
                holderClick.btnSize.setBackground(context.getDrawable(R.drawable.bg_light_grey_border));
                // The tint is cleared because a recycled holder may still carry the selected tint,
                // which would otherwise colour the grey-bordered background.
                holderClick.btnSize.setBackgroundTintList(null);
            }

            holderClick.btnSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the current flag as the requested new state. With no
                    // listener set, taps do nothing.
                    if (onSelectionListener != null)
                        onSelectionListener.onSelectionStatus(position, itemBean, !itemBean.isSelected());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orderStatusModelList.size();
    }

    public void refreshList(List<OrderStatusModel> orderStatusModelList) {
        // Swaps the backing list by reference and redraws every chip, which is how a selection
        // change becomes visible.
        this.orderStatusModelList = orderStatusModelList;
        notifyDataSetChanged();
    }

    interface OnSelectionListener {
        void onSelectionStatus(int position, OrderStatusModel orderStatusModel, boolean selectionStatus);
    }

    class ProductsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llmain)
        LinearLayout llmain;
        @BindView(R.id.btnSize)
        TextViewRalewayRegular btnSize;

        public ProductsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
