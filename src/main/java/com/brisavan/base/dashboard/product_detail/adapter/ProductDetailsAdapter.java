/*
 * Shows a product's detail key/value pairs in a RecyclerView, with a config flag choosing between
 * two row layouts. Config.getInstance().isSetKeyProductDetailList() is read in onCreateViewHolder
 * to pick the layout and again in onBindViewHolder to decide whether the key text is set, so the
 * flag should not change while the list is shown. Values are shown as plain text without currency
 * formatting.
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
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;
import com.brisavan.base.utils.Utils;

import java.util.List;

public class ProductDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    List<ProductDetailKeyValueBean> productDetailsList;


    public ProductDetailsAdapter(Context context, List<ProductDetailKeyValueBean> productDetailsList) {
        this.context = context;
        this.productDetailsList = productDetailsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When the flag is false, item_nextview_product_details is used, but ProductsViewHolder
        // still binds llmain, tvKey and tvDetail, so that layout needs all three ids or binding
        // throws.
        View view =
                Config.getInstance().isSetKeyProductDetailList() ?LayoutInflater.from(context).inflate(R.layout.item_product_details, parent, false):
                        LayoutInflater.from(context).inflate(R.layout.item_nextview_product_details, parent, false);

        return new ProductsViewHolder(view);



    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductsViewHolder) {
            ProductsViewHolder productsHolder = (ProductsViewHolder) holder;
            ProductDetailKeyValueBean bean = productDetailsList.get(position);
            // With the flag off, tvKey is never given text here and shows whatever text its layout
            // defines.
            if (Config.getInstance().isSetKeyProductDetailList()){
            productsHolder.tvKey.setText(""+Utils.capitalizeString(bean.getKey()));}

            if (bean.getValue() != null) {
                if (bean.getValue() instanceof Double){
                    int value = ((Double) bean.getValue()).intValue();
                    // A Double is shown truncated, so 3.0 shows as "3" and 7.9 shows as "7".
                    productsHolder.tvDetail.setText(""+value);
                }else {
                    // Other values are shown through string concatenation, so an Integer 5 shows
                    // as "5".
                    productsHolder.tvDetail.setText(""+bean.getValue());
                }
            } else {
                // Clearing is needed because holders are recycled and would otherwise show the
                // previous row's value.
                productsHolder.tvDetail.setText("");
            }


        }
    }

    @Override
    public int getItemCount() {
        return productDetailsList.size();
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


            tvKey.setTextColor(ColorConfig.getInstance().getBlackColor());
            tvDetail.setTextColor(ColorConfig.getInstance().getBlackColor());
        }
    }

}
