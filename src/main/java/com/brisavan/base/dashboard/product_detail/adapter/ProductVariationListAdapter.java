/*
 * RecyclerView adapter showing one row per product variation, with its image, variation name,
 * category label, price and a quantity counter, and reporting each counter change to the caller.
 * onBindViewHolder reads the bean at the position, fills the row, and installs plus and minus
 * handlers that parse the current quantity from etQty, store the new value in the bean and in the
 * shared list, redraw every row with notifyDataSetChanged, and then call onQtyUpdate. The list is
 * held by reference, so the caller's list and bean objects are the ones being changed. In bundle
 * mode the counter area is hidden and both counter icons are disabled.
 */
package com.brisavan.base.dashboard.product_detail.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.product_detail.model.ProductVariationBean;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.Utils;

import java.util.List;

public class ProductVariationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<ProductVariationBean> productVariationList;
    /**
     * Shown as the second text line of every row; replaced by the constructor's catName.
     */
    String categoryName = "";
    /**
     * Lower bound for the minus icon; it stays 0, so the counter cannot be lowered below zero.
     */
    int minLengthCounter = 0;
    /**
     * When true, rows show no usable quantity controls.
     */
    boolean isBundleVise = false;
    /**
     * Called after every plus or minus change, once the row data has been updated.
     */
    onQtyUpdateListener onSelectionListener;

    public ProductVariationListAdapter(Context context, List<ProductVariationBean> productVariationList, String catName, boolean isBundleVise, onQtyUpdateListener onSelectionListener) {
        this.context = context;
        this.productVariationList = productVariationList;
        this.onSelectionListener = onSelectionListener;
        this.categoryName = catName;
        this.isBundleVise = isBundleVise;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prodct_detail_variation, parent, false);
        return new ProductsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductsViewHolder) {
            ProductsViewHolder productsViewHolder = (ProductsViewHolder) holder;
            ProductVariationBean productVariationBean = productVariationList.get(position);

            productsViewHolder.tvProductName.setTag(productVariationBean);
            productsViewHolder.tvProductBrand.setText("" + categoryName);
            String variationName = "" + BaseActivity.getVariationName(productVariationBean, false);

            // INVISIBLE rather than GONE keeps the counter's space, so bundle rows keep the same
            // layout as normal rows.
            if (isBundleVise) {
                productsViewHolder.tvProductName.setText(variationName);
                productsViewHolder.llQtyUpdate.setVisibility(View.INVISIBLE);
                productsViewHolder.ivAddCounter.setEnabled(false);
                productsViewHolder.ivDecreaseCounter.setEnabled(false);
            } else {
                productsViewHolder.tvProductName.setText(variationName);
                productsViewHolder.llQtyUpdate.setVisibility(View.VISIBLE);
            }

            // In inquiry mode the price is hidden; otherwise the price string is parsed as a
            // double, formatted and prefixed with the currency symbol, and a non-numeric price
            // throws NumberFormatException.
            if (Config.getInstance().isInquiryMode()) {

                productsViewHolder.tvProductPrice.setVisibility(View.GONE);

            } else {
                productsViewHolder.tvProductPrice.setVisibility(View.VISIBLE);
                productsViewHolder.tvProductPrice.setText(Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(Double.parseDouble(productVariationBean.getPrice()))));
            }

            /*Cart Count*/
            productsViewHolder.tvTotalCounts.setText(String.valueOf(productVariationBean.getQty()));
            // etQty is the value the click handlers read back, so it must hold the bean's current
            // quantity before either handler runs.
            productsViewHolder.etQty.setText(String.valueOf(productVariationBean.getQty()));


            // Only the first image of the list is used; a null or empty image list falls back to
            // the default product drawable.
            if (productVariationBean.getImage() != null && productVariationBean.getImage().size() > 0) {
                GlideImage.setProductImage(
                        context,
                        ApiList.getProductImage(productVariationBean.getImage().get(0).getName()),
                        productsViewHolder.ivProductImage
                );
            } else {
                GlideImage.setDrawableImage(context, context.getDrawable(R.drawable.ic_default_product), productsViewHolder.ivProductImage);
            }

            // Example: etQty holds "3", so the bean's quantity becomes 4, the list slot is set
            // again, all rows are rebound so etQty shows 4, and the listener gets the position and
            // bean. The position is the one captured at bind time.
            productsViewHolder.ivAddCounter.setOnClickListener(v -> {
                int qty = Integer.parseInt(productsViewHolder.etQty.getText().toString()) + 1;
                productVariationBean.setQty(qty);
                productVariationList.set(position, productVariationBean);
                notifyDataSetChanged();
                onSelectionListener.onQtyUpdate(position, productVariationBean);
            });

            // Decreasing product quantity
            productsViewHolder.ivDecreaseCounter.setOnClickListener(v -> {
                int num = Integer.parseInt(productsViewHolder.etQty.getText().toString());
                // Example: "1" becomes 0 and is reported; "0" is not above minLengthCounter, so
                // nothing changes and the listener is not called.
                if (num > minLengthCounter) {
                    num = num - 1;
                    productVariationBean.setQty(num);
                    productVariationList.set(position, productVariationBean);
                    notifyDataSetChanged();
                    onSelectionListener.onQtyUpdate(position, productVariationBean);
                }
            });

            productsViewHolder.etQty.setTag(position);

            // With the field disabled the user cannot type a quantity, so it only changes through
            // the plus and minus icons.
            productsViewHolder.etQty.setEnabled(false);
            // Mirrors whatever etQty holds into tvTotalCounts, showing "0" when the text is empty.
            productsViewHolder.etQty.addTextChangedListener(new TextWatcher() {

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    if (s.length() != 0) {
                        productsViewHolder.tvTotalCounts.setText(s + "");
                    } else {
                        productsViewHolder.tvTotalCounts.setText("0");
                    }
                }

                public void afterTextChanged(Editable s) {
                }
            });

            // Returning true for the Done action marks it handled, so the editor's default Done
            // handling is skipped; every other action goes through the default handling.
            productsViewHolder.etQty.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list, so a list changed outside the adapter needs a
        // notify call from the caller to show up.
        return productVariationList.size();
    }

    /**
     * Receives the row position and the same bean object whose quantity was just set.
     */
    public interface onQtyUpdateListener {
        void onQtyUpdate(int position, ProductVariationBean productVariationBean);
    }

    /**
     * Row holder whose views are bound by ButterKnife and then given the configured theme colors
     * once, at creation.
     */
    class ProductsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivProductImage)
        AppCompatImageView ivProductImage;
        @BindView(R.id.tvProductName)
        AppCompatTextView tvProductName;
        @BindView(R.id.tvProductBrand)
        AppCompatTextView tvProductBrand;
        @BindView(R.id.tvProductPrice)
        AppCompatTextView tvProductPrice;
        @BindView(R.id.tvTotalCounts)
        AppCompatTextView tvTotalCounts;
        @BindView(R.id.ivAddCounter)
        AppCompatImageView ivAddCounter;
        @BindView(R.id.ivDecreaseCounter)
        AppCompatImageView ivDecreaseCounter;
        @BindView(R.id.llDeleteProductFromCart)
        LinearLayout llDeleteProductFromCart;
        @BindView(R.id.llProductDisable)
        LinearLayout llProductDisable;
        @BindView(R.id.etQty)
        TextInputEditText etQty;
        @BindView(R.id.ivQtyEdit)
        AppCompatImageView ivQtyEdit;
        @BindView(R.id.ivItemDelete)
        AppCompatImageView ivItemDelete;
        @BindView(R.id.llProductDetail)
        LinearLayout llProductDetail;
        @BindView(R.id.llQtyUpdate)
        LinearLayout llQtyUpdate;
        @BindView(R.id.tilQty)
        TextInputLayout tilQty;

        public ProductsViewHolder(View v) {
            super(v);
            // Must run before the color calls below, because every view field is null until it is
            // bound.
            ButterKnife.bind(this, v);

            tvProductName.setTextColor(ColorConfig.getInstance().getTitleColor());
            tvProductBrand.setTextColor(ColorConfig.getInstance().getCategoryColor());
            tvProductPrice.setTextColor(ColorConfig.getInstance().getBlackColor());
            tvTotalCounts.setTextColor(ColorConfig.getInstance().getBlackColor());
            // Both action icons get the secondary color as background tint and the button-text
            // color as icon tint.
            ColorComponents.setBackgroundTint(ivQtyEdit, ColorConfig.getInstance().getSecondaryColor());
            ColorComponents.setBackgroundTint(ivItemDelete, ColorConfig.getInstance().getSecondaryColor());
            ColorComponents.setIconTint(ivQtyEdit, ColorConfig.getInstance().getButtonTextColor());
            ColorComponents.setIconTint(ivItemDelete, ColorConfig.getInstance().getButtonTextColor());
        }
    }
}
