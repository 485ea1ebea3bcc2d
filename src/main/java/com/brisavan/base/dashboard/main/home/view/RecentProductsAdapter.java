/*
 * Binds products into rows for the recently added list on the home screen. Each bind fills in the
 * name, price, category, description, button label and image. What is shown depends on the global
 * inquiry mode, the product's price mode and its inquiry flag. Button taps go to
 * getSelectedProductWS and row taps to getSelectedProduct on the listener given at construction,
 * and refreshList swaps in a new list and redraws every row.
 */
package com.brisavan.base.dashboard.main.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.List;

public class RecentProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<ProductBean> productBeanList;
    OnProductSelectListener onProductSelectListener;

    /**
     * The list is stored as given, so the caller and the adapter share it until refreshList
     * replaces it.
     */
    RecentProductsAdapter(Context context, List<ProductBean> productBeanList, OnProductSelectListener onProductSelectListener) {
        this.context = context;
        this.productBeanList = productBeanList;
        this.onProductSelectListener = onProductSelectListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows reuse the best-selling item layout, so both home lists look the same.
        View view = LayoutInflater.from(context).inflate(R.layout.item_best_selling_product, viewGroup, false);
        return new ProductsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ProductsViewHolder) {
            final ProductsViewHolder holder = (ProductsViewHolder) viewHolder;
            final ProductBean productBean = productBeanList.get(position);

            holder.tvProductName.setText(productBean.getName());

            // Inquiry mode hides the price with INVISIBLE, which keeps its space in the row. A
            // product with price mode off uses GONE, which removes the space.
            if (Config.getInstance().isInquiryMode()) {
                holder.tvProductPrice.setVisibility(View.INVISIBLE);
            } else if (productBean.getPriceMode()) {
                holder.tvProductPrice.setText(Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(productBean.getPrice())));
                holder.tvProductPrice.setVisibility(View.VISIBLE);
            } else {
                holder.tvProductPrice.setVisibility(View.GONE);
            }

            // Missing values are set to empty text so a recycled row does not keep the previous
            // product's category or description.
            if (productBean.getCategory() != null && !productBean.getCategory().getName().isEmpty()) {
                holder.tvProductCategory.setText(productBean.getCategory().getName());
            } else {
                holder.tvProductCategory.setText("");
            }

            if (productBean.getDescription() != null && !productBean.getDescription().isEmpty()) {
                holder.tvProductDescription.setText(productBean.getDescription());
            } else {
                holder.tvProductDescription.setText("");
            }

            /** button add | inquiry*/
            if (Config.getInstance().isInquiryMode()) {
                holder.btnAddToCart.setText(StringUtils.getAppKeyValue(context, R.string.str_inquiry));
                holder.btnAddToCart.setEnabled(true);
            } else {
                if (productBean!=null && productBean.getInInquiry()!=null && productBean.getInInquiry()){

                    holder.btnAddToCart.setText(StringUtils.getAppKeyValue(context, R.string.str_quick_inquiry));
                    holder.btnAddToCart.setEnabled(true);

                }else {
                    holder.btnAddToCart.setText(StringUtils.getAppKeyValue(context, R.string.str_add));
                    // The add button is enabled only when the product's price mode is on.
                    holder.btnAddToCart.setEnabled(productBean.getPriceMode());
                }

            }

            //set product images
            if (productBean.getProductmedia() != null && productBean.getProductmedia().size() != 0 && productBean.getProductmedia().get(0) != null) {
                GlideImage.setProductImage(context, ApiList.getProductImage(String.valueOf(productBean.getProductmedia().get(0).getProductname())), holder.ivProductImage);
            } else {
                GlideImage.setProductImage(context, context.getDrawable(R.drawable.ic_default_product), holder.ivProductImage);
            }

            // The button always calls getSelectedProductWS; the listener decides whether to add
            // the product or open its details.
            holder.btnAddToCart.setOnClickListener(v -> {
                onProductSelectListener.getSelectedProductWS(productBean);
            });
            holder.llProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the row of an in-inquiry product does nothing; only other products
                    // (a null flag included) open the detail screen.
                    if (!Boolean.TRUE.equals(productBean.getInInquiry())){
                        onProductSelectListener.getSelectedProduct(productBeanList.get(position));

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from whichever list was passed most recently.
        return productBeanList.size();
    }


    /**
     * Colours are applied once, when a holder is created, because RecyclerView reuses holders
     * across binds.
     */
    class ProductsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_product_image)
        AppCompatImageView ivProductImage;
        @BindView(R.id.tv_product_name)
        AppCompatTextView tvProductName;
        @BindView(R.id.tv_product_category)
        AppCompatTextView tvProductCategory;
        @BindView(R.id.tv_product_price)
        AppCompatTextView tvProductPrice;
        @BindView(R.id.tv_product_description)
        AppCompatTextView tvProductDescription;
        @BindView(R.id.btn_add_to_cart)
        AppCompatButton btnAddToCart;

        @BindView(R.id.ll_product)
        LinearLayout llProduct;

        public ProductsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvProductName.setTextColor(ColorConfig.getInstance().getTitleColor());
            tvProductCategory.setTextColor(ColorConfig.getInstance().getCategoryColor());
            tvProductPrice.setTextColor(ColorConfig.getInstance().getTitleColor());
            tvProductDescription.setTextColor(ColorConfig.getInstance().getDescriptionColor());
            btnAddToCart.setTextColor(ColorConfig.getInstance().getButtonTextColor());
            ColorComponents.setBackgroundTint(btnAddToCart, ColorConfig.getInstance().getSecondaryColor());
        }
    }


    /**
     * Replaces the list reference and redraws every row with notifyDataSetChanged rather than
     * diffing the old and new items.
     */
    public void refreshList(List<ProductBean> productBeanList) {
        this.productBeanList = productBeanList;
        notifyDataSetChanged();
    }

    /**
     * getSelectedProduct handles row taps and getSelectedProductWS handles button taps.
     */
    public interface OnProductSelectListener {
        void getSelectedProduct(ProductBean productBean);

        void getSelectedProductWS(ProductBean productBean);
    }


}
