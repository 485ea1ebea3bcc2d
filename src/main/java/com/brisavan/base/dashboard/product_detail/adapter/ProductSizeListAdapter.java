/*
 * Shows a product's size options as a list of tappable labels and reports a tap to the caller
 * through OnSelectionListener. The adapter never changes the selection itself. Each row is drawn
 * as selected or not from its bean's isSelected flag. The caller must update those flags and then
 * call refreshList, or otherwise notify the adapter, for the highlight to move.
 */
package com.brisavan.base.dashboard.product_detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.dashboard.product_detail.model.ProductSizeBean;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.TextViewRalewayRegular;

import java.util.List;

public class ProductSizeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    public interface OnSelectionListener {
        /**
         * position is the row's adapter position when it was bound, and productSizeBean is the
         * bean at that position.
         */
        void onSelectionSize(int position, ProductSizeBean productSizeBean);
    }

    /**
     * May be null; in that case taps are ignored.
     */
    OnSelectionListener onSelectionListener;
    List<ProductSizeBean> productSizeList;


    public ProductSizeListAdapter(Context context, List<ProductSizeBean> productSizeList, OnSelectionListener onSelectionListener) {
        this.context = context;
        this.productSizeList = productSizeList;
        this.onSelectionListener = onSelectionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_size, parent, false);
        return new ProductsViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductsViewHolder) {
            ProductsViewHolder productsHolder = (ProductsViewHolder) holder;
            ProductSizeBean bean = productSizeList.get(position);
            productsHolder.btnSize.setTag(bean);
            productsHolder.btnSize.setText("" + bean.getPricelable());


            // Both branches set the text color, background and tint, so a recycled row never keeps
            // the previous row's selected look.
            if (bean.isSelected()) {
                productsHolder.btnSize.setTextColor(ColorConfig.getInstance().getButtonTextColor());
                productsHolder.btnSize.setBackground(context.getDrawable(R.drawable.bg_blue_rounded));
                // The tint is applied after setBackground because it acts on the drawable just
                // set.
                ColorComponents.setBackgroundTint(productsHolder.btnSize, ColorConfig.getInstance().getSecondaryColor());

            } else {
                productsHolder.btnSize.setTextColor(ColorConfig.getInstance().getBlackColor());
                productsHolder.btnSize.setBackground(context.getDrawable(R.drawable.bg_light_grey_border));
                // Removing the tint list clears any tint left on this recycled view by a selected
                // row.
                productsHolder.btnSize.setBackgroundTintList(null);
            }


            // A new listener is set on every bind, replacing the previous row's listener, and it
            // captures this bind's position and bean.
            productsHolder.btnSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectionListener != null) {
                        onSelectionListener.onSelectionSize(position, bean);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return productSizeList.size();
    }

    /**
     * Replaces the list reference and redraws all rows. The new list is used as given and is not
     * copied, so later reads go to it.
     */
    public void refreshList(List<ProductSizeBean> productSizeList) {
        this.productSizeList = productSizeList;
        notifyDataSetChanged();
    }

    class ProductsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llmain)
        LinearLayout llmain;
        @BindView(R.id.btnSize)
        TextViewRalewayRegular btnSize;

        /**
         * Unlike the other adapters, this holder sets no colors here, because onBindViewHolder
         * sets them for each row depending on the selection.
         */
        public ProductsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);




        }
    }

}
