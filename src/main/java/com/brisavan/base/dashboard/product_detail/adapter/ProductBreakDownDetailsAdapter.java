/*
 * Shows a product's breakdown as key/value rows in a RecyclerView, with each value formatted as an
 * amount with the currency symbol. The adapter keeps a reference to the list passed in and reads
 * it on every bind and count, so the caller owns that list. onCreateViewHolder inflates
 * item_product_details, and ProductsViewHolder binds the row's views and colors both texts once.
 */
package com.brisavan.base.dashboard.product_detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;
import com.brisavan.base.utils.Utils;

import java.util.List;

public class ProductBreakDownDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    List<ProductDetailKeyValueBean> productBreakdownList;


    public ProductBreakDownDetailsAdapter(Context context, List<ProductDetailKeyValueBean> productBreakdownList) {
        this.context = context;
        this.productBreakdownList = productBreakdownList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_details, parent, false);
        return new ProductsViewHolder(view);



    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a ProductsViewHolder, so the check only guards the
        // cast.
        if (holder instanceof ProductsViewHolder) {
            ProductsViewHolder productsHolder = (ProductsViewHolder) holder;
            ProductDetailKeyValueBean bean = productBreakdownList.get(position);

            // The key text always comes from the bean. The detail text is cleared when the value
            // is null.
            productsHolder.tvKey.setText("" + Utils.capitalizeString(bean.getKey()));


            if (bean.getValue() != null) {
                if (bean.getValue() instanceof Double) {
                    // Doubles are truncated toward zero before formatting, so 1249.99 is formatted
                    // as "1249" and any fraction is lost.
                    int value = ((Double) bean.getValue()).intValue();
                    productsHolder.tvDetail.setText(Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(value + "")));
                } else {

                    // Any other non-null value, such as an Integer or a String, is formatted from
                    // its toString text.
                    productsHolder.tvDetail.setText(Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(bean.getValue().toString())));

                }
            } else {
                // Holders are recycled, so without this a row with no value would keep the
                // previous row's amount.
                productsHolder.tvDetail.setText("");
            }


        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw.
        return productBreakdownList.size();
    }


    class ProductsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llmain)
        LinearLayout llmain;
        @BindView(R.id.tvKey)
        AppCompatTextView tvKey;
        @BindView(R.id.tvDetail)
        AppCompatTextView tvDetail;

        public ProductsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // The colors are set once per holder because they don't depend on the row being bound.
            tvKey.setTextColor(ColorConfig.getInstance().getBlackColor());
            tvDetail.setTextColor(ColorConfig.getInstance().getBlackColor());
        }
    }

}
