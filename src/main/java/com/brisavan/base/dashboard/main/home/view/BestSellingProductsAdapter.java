/*
 * Renders a RecyclerView list of ProductBean cards showing name, price, category, image and one
 * action button. The button's label and enabled state depend on the global inquiry-mode config and
 * per-product flags. Clicks go to an OnProductSelectListener: the button calls
 * getSelectedProductWS and the card calls getSelectedProduct, except for products marked in
 * inquiry. Each holder applies ColorConfig colours once, when it is created, and refreshList swaps
 * in a new list and rebinds every row.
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

/**
 * There is only one view type, so every row is a ProductsViewHolder.
 */
public class BestSellingProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<ProductBean> productBeanList;
    OnProductSelectListener onProductSelectListener;

    /**
     * The list reference is stored, not copied, so later changes made by the caller show only
     * after refreshList or a notify call.
     */
    BestSellingProductsAdapter(Context context, List<ProductBean> productBeanList, OnProductSelectListener onProductSelectListener) {
        this.context = context;
        this.productBeanList = productBeanList;
        this.onProductSelectListener = onProductSelectListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the item_recently_added_product layout for best-selling rows.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recently_added_product, parent, false);
        return new ProductsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This check always passes here, because onCreateViewHolder creates only
        // ProductsViewHolder.
        if (holder instanceof ProductsViewHolder) {
            ProductsViewHolder productsHolder = (ProductsViewHolder) holder;
            ProductBean productBean = productBeanList.get(position);
            productsHolder.tvProductName.setText(productBean.getName());

            // In inquiry mode the price is INVISIBLE and keeps its space; otherwise a product with
            // priceMode false uses GONE, which collapses the space.
            if (Config.getInstance().isInquiryMode()) {
                productsHolder.tvProductPrice.setVisibility(View.INVISIBLE);
            } else {
                if (productBean.getPriceMode()) {
                    // The price is formatted first, then prefixed with the currency symbol.
                    productsHolder.tvProductPrice.setText(Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(productBean.getPrice())));
                    productsHolder.tvProductPrice.setVisibility(View.VISIBLE);
                } else {
                    productsHolder.tvProductPrice.setVisibility(View.GONE);
                }
            }

            // A null category or an empty category name both leave the category text blank.
            if (productBean.getCategory() != null && !productBean.getCategory().getName().isEmpty()) {
                productsHolder.tvProductCategory.setText(productBean.getCategory().getName());
            } else {
                productsHolder.tvProductCategory.setText("");
            }

            // Label precedence is global inquiry mode first, then the product's inInquiry flag,
            // then add. For example, with inquiry mode off, inInquiry null and priceMode false,
            // the button reads add and is disabled.
            if (Config.getInstance().isInquiryMode()) {
                productsHolder.btnAddToCart.setText(StringUtils.getAppKeyValue(context, R.string.str_inquiry));
                productsHolder.btnAddToCart.setEnabled(true);
            } else if (productBean != null && productBean.getInInquiry() != null && productBean.getInInquiry()) {
                productsHolder.btnAddToCart.setText(StringUtils.getAppKeyValue(context, R.string.str_quick_inquiry));
                productsHolder.btnAddToCart.setEnabled(true);
            } else {
                productsHolder.btnAddToCart.setText(StringUtils.getAppKeyValue(context, R.string.str_add));
                productsHolder.btnAddToCart.setEnabled(productBean.getPriceMode());
            }

            // Uses only the first media entry's productname to build the image URL; with no media,
            // the default product drawable is shown.
            if (productBean.getProductmedia() != null && productBean.getProductmedia().size() != 0 && productBean.getProductmedia().get(0) != null) {
                GlideImage.setProductImage(context, ApiList.getProductImage(String.valueOf(productBean.getProductmedia().get(0).getProductname())), productsHolder.ivProductImage);
            } else {
                GlideImage.setProductImage(context, context.getDrawable(R.drawable.ic_default_product), productsHolder.ivProductImage);
            }


            // Whatever the label, a click sends the bound product to getSelectedProductWS; a
            // disabled button fires no clicks.
            productsHolder.btnAddToCart.setOnClickListener(view -> onProductSelectListener.getSelectedProductWS(productBean));

            productsHolder.llProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Boolean.TRUE.equals treats a null inInquiry as not in inquiry, so only an
                    // explicit true blocks opening the product.
                    if(!Boolean.TRUE.equals(productBean.getInInquiry())){
                        onProductSelectListener.getSelectedProduct(productBeanList.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return productBeanList.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row against the new list.
     */
    public void refreshList(List<ProductBean> productBeanList) {
        this.productBeanList = productBeanList;
        notifyDataSetChanged();
    }

    /**
     * Caches the row views so that binding only updates their content.
     */
    class ProductsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_product_name)
        AppCompatTextView tvProductName;
        @BindView(R.id.tv_product_category)
        AppCompatTextView tvProductCategory;
        @BindView(R.id.tv_product_price)
        AppCompatTextView tvProductPrice;
        @BindView(R.id.btnAddToCart)
        AppCompatButton btnAddToCart;
        @BindView(R.id.iv_product_image)
        AppCompatImageView ivProductImage;
        @BindView(R.id.llayout)
        LinearLayout llayout;
        @BindView(R.id.ll_product)
        LinearLayout llProduct;

        public ProductsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before the colour calls, because the view fields stay null until
            // ButterKnife fills them.
            ButterKnife.bind(this, itemView);


            tvProductName.setTextColor(ColorConfig.getInstance().getTitleColor());
            tvProductCategory.setTextColor(ColorConfig.getInstance().getCategoryColor());
            tvProductPrice.setTextColor(ColorConfig.getInstance().getTitleColor());
            btnAddToCart.setTextColor(ColorConfig.getInstance().getButtonTextColor());

            // The button background is tinted with the configured secondary colour.
            ColorComponents.setBackgroundTint(btnAddToCart, ColorConfig.getInstance().getSecondaryColor());
        }
    }

    /**
     * The button and the card report through separate callbacks, so the host can handle a quick
     * add differently from opening product details.
     */
    public interface OnProductSelectListener {
        void getSelectedProduct(ProductBean productBean);

        void getSelectedProductWS(ProductBean productBean);
    }
}
