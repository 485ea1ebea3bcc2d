/*
 * Shows products in a RecyclerView with one extra last row that holds a loading footer.
 * getItemCount reports one more row than the list, and getItemViewType gives the last position
 * type 0 and every other position type 1; onCreateViewHolder turns these into DataLoading and
 * ProductViewHolder. Product rows read the user role, a stored preference and global config to
 * decide on the price, the button label and the share icon, and they pass taps to
 * OnProductSelectListener. showFooter and hideFooter set a flag and rebind all rows; setIsLoading
 * only stores its flag for the next footer bind.
 */
package com.brisavan.base.dashboard.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.sharing.composer.ShareComposer;
import com.sharing.composer.TextMimeType;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.api.WebserviceConstant;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.ShortenUrlBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.Utils;

import java.util.List;

import org.json.JSONObject;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<ProductBean> productBeanList;
    OnProductSelectListener onProductSelectListener;
    /**
     * Read only when the footer row is bound, so a change takes effect only after a notify;
     * showFooter and hideFooter both notify.
     */
    private boolean isFooterVisible = false;
    private boolean isLoading = false;

    public ProductAdapter(Context context, List<ProductBean> productBeanList, OnProductSelectListener onProductSelectListener) {
        this.context = context;
        this.productBeanList = productBeanList;
        this.onProductSelectListener = onProductSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // These codes come from getItemViewType: 1 means a product row and 0 means the footer row.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
            return new ProductViewHolder(view);
        } else if (viewType == 0) {
            final View view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_footer_progress, parent, false);
            return new ProductAdapter.DataLoading(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            // The position indexes productBeanList directly; the footer position, equal to the
            // list size, never reaches this branch, so the index stays in range.
            final ProductBean productBean = productBeanList.get(position);
            viewHolder.tvProductName.setText(productBean.getName());
            // The share icon shows only when a user exists, that user's role id is not 2, and the
            // "is_share_enabled" preference is true, which it defaults to false. Because holders
            // are recycled, every branch has to set the visibility explicitly.
            if (UserModel.getInstance() != null && UserModel.getInstance().getUserRoleId() != 2) {
                boolean isShareEnabled = PrefHelper.getInstance().getBoolean("is_share_enabled", false);
                if (isShareEnabled) {
                    viewHolder.ivShare.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivShare.setVisibility(View.GONE);

                }

            } else {
                viewHolder.ivShare.setVisibility(View.GONE);

            }
            // Inquiry mode hides the price on every row; otherwise the price shows with currency
            // formatting only when the product's price mode is on.
            if (Config.getInstance().isInquiryMode()) {
                viewHolder.tvProductPrice.setVisibility(View.GONE);
            } else {
                if (productBean.getPriceMode()) {
                    viewHolder.tvProductPrice.setText(Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(productBean.getPrice())));

                    viewHolder.tvProductPrice.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvProductPrice.setVisibility(View.GONE);
                }
            }
            // The category name is written only when a category exists and its name is non-empty;
            // otherwise the text is cleared.
            if (productBean.getCategory() != null && !productBean.getCategory().getName().isEmpty()) {

                viewHolder.tvProductCategory.setText(productBean.getCategory().getName());
            } else {
                viewHolder.tvProductCategory.setText("");
            }
            // Label and state: inquiry mode gives the inquiry label and is always enabled; a
            // product flagged in inquiry gives the quick-inquiry label, enabled. Any other product
            // gets the add label, enabled only if price mode is on. Example: inquiry mode off,
            // getInInquiry() null, price mode false gives a disabled add button.
            if (Config.getInstance().isInquiryMode()) {
                viewHolder.btnAddToCart.setText(context.getString(R.string.str_inquiry));

                viewHolder.btnAddToCart.setEnabled(true);
            } else {
                // getInInquiry returns a Boolean that can be null, so it is checked before being
                // unboxed.
                if (productBean != null && productBean.getInInquiry() != null && productBean.getInInquiry()) {
                    viewHolder.btnAddToCart.setText(context.getString(R.string.str_quick_inquiry));

                    viewHolder.btnAddToCart.setEnabled(true);
                } else {
                    viewHolder.btnAddToCart.setText(context.getString(R.string.str_add));

                    viewHolder.btnAddToCart.setEnabled(productBean.getPriceMode());
                }
            }
            // A null or empty media list, or a null first entry, falls back to the default
            // drawable; otherwise the image URL is built from the name of the first media entry.
            if (productBean.getProductmedia() == null || productBean.getProductmedia().size() == 0 || productBean.getProductmedia().get(0) == null) {
                GlideImage.setProductImage(context, context.getDrawable(R.drawable.ic_default_product), viewHolder.ivProductImage);
            } else {
                GlideImage.setProductImage(context, ApiList.getProductImage(String.valueOf(productBean.getProductmedia().get(0).getProductname())), viewHolder.ivProductImage);
            }

            viewHolder.llProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on the row are ignored for products flagged in inquiry;
                    // Boolean.TRUE.equals treats a null flag as false.
                    if (!Boolean.TRUE.equals(productBean.getInInquiry())) {
                        onProductSelectListener.getSelectedProduct(productBeanList.get(position));

                    }
                }
            });

            viewHolder.btnAddToCart.setOnClickListener(view -> {
                // A variation value that is non-null, non-empty and not the literal "[]" goes to
                // getSelectedProduct; anything else, such as "" or "[]", goes to
                // getSelectedProductWS.
                if (productBean.getProductvariation() != null && !productBean.getProductvariation().isEmpty() &&
                        !productBean.getProductvariation().equals("[]")) {
                    onProductSelectListener.getSelectedProduct(productBeanList.get(position));
                } else {
                    onProductSelectListener.getSelectedProductWS(productBeanList.get(position));
                }

            });
            viewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares a product link built from the product id; the link is shortened first
                    // by the call below.
                    getShortenUrlAPICall(context, "https://products.example/p/" + productBean.getId());
                }
            });
        } else {
            // Any holder that is not a product row is treated as the footer; the cast holds
            // because onCreateViewHolder creates only these two kinds.
            ProductAdapter.DataLoading loading = (ProductAdapter.DataLoading) holder;
            // When the footer is visible and loading, the progress bar is detached first. It is
            // added back only while the layout has no window token, that is, while it is not
            // attached to a window.
            if (isFooterVisible) {
                loading.linearLayout.setVisibility(View.VISIBLE);
                if (isLoading) {
                    loading.linearLayout.removeView(loading.dataLoadingProgress);
                }
                if (loading.linearLayout != null && loading.linearLayout.getWindowToken() == null) {
                    loading.linearLayout.addView(loading.dataLoadingProgress);
                }
            } else {
                // When the footer is hidden, the progress bar is removed only if loading is off.
                loading.linearLayout.setVisibility(View.GONE);
                if (!isLoading) {
                    loading.linearLayout.removeView(loading.dataLoadingProgress);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, so an empty list still gives one row, the footer alone.
        return productBeanList.size() + 1;
    }

    /**
     * Keeps the caller's list reference rather than a copy and rebinds every row.
     */
    public void refreshList(List<ProductBean> productBeanList) {
        this.productBeanList = productBeanList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; nothing is redrawn until the footer row is bound again, for example
     * after showFooter or hideFooter.
     */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void showFooter() {
        isFooterVisible = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        isFooterVisible = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 products, position 5 equals the size and becomes the footer (type 0); positions 0
        // to 4 are products (type 1).
        if (position == productBeanList.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    public interface OnProductSelectListener {
        void getSelectedProduct(ProductBean productBean);

        void getSelectedProductWS(ProductBean productBean); //  for quick add

    }

    /**
     * Views are injected by ButterKnife. Theme colors and the default button label do not depend
     * on the product, so they are applied once per holder here and not on each bind.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivProductImage)
        AppCompatImageView ivProductImage;

        @BindView(R.id.tvProductName)
        AppCompatTextView tvProductName;

        @BindView(R.id.tvProductPrice)
        AppCompatTextView tvProductPrice;

        @BindView(R.id.btnAddToCart)
        AppCompatButton btnAddToCart;

        @BindView(R.id.tvProductCategory)
        AppCompatTextView tvProductCategory;

        @BindView(R.id.llayout)
        LinearLayout llayout; //PROGRESSBAR LAYOUT

        @BindView(R.id.llProduct)
        LinearLayout llProduct;

        @BindView(R.id.ivShare)
        AppCompatImageView ivShare;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // Must run before the lines below, which use the injected fields; they would otherwise
            // still be null.
            ButterKnife.bind(this, itemView);
            btnAddToCart.setText(R.string.str_add);

            tvProductName.setTextColor(ColorConfig.getInstance().getTitleColor());

            tvProductCategory.setTextColor(ColorConfig.getInstance().getCategoryColor());

            tvProductPrice.setTextColor(ColorConfig.getInstance().getBlackColor());
            btnAddToCart.setTextColor(ColorConfig.getInstance().getButtonTextColor());
            ColorComponents.setBackgroundTint(btnAddToCart, ColorConfig.getInstance().getSecondaryColor());
        }
    }

    /**
     * Footer holder; both views are looked up by id in the footer layout.
     */
    public class DataLoading extends RecyclerView.ViewHolder {
        ProgressBar dataLoadingProgress;
        LinearLayout linearLayout;

        public DataLoading(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.llayout);
            dataLoadingProgress = view.findViewById(R.id.dataLoadingProgress);
        }
    }

    /**
     * Shows a spinner and posts url to the shortening endpoint. On success it parses the response
     * into ShortenUrlBean and opens a share chooser with the short URL; on failure it only hides
     * the spinner.
     */
    void getShortenUrlAPICall(Context mContext, String url) {
        String endPoint = ApiList.setShortenUrl();

        JSONObject params = WebserviceConstant.setShortenUrl(url);

        // The cast requires mContext to be an Activity; any other Context type throws
        // ClassCastException here.
        BaseActivity.showSpinner((Activity) mContext);

        RestClient.getInstance().postJSONObjectRequest(mContext, Request.Method.POST, endPoint, params, true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                BaseActivity.hideSpinner();

                // The response is turned into a string and parsed again with the application's
                // shared Gson instance.
                ShortenUrlBean shortenUrlBean = MyApplication.getInstance().getGson().fromJson(response.toString(), new TypeToken<ShortenUrlBean>() {
                }.getType());


                new ShareComposer(mContext).shareText("Share Via", shortenUrlBean.getShortUrl(), TextMimeType.TEXT);


            }

            @Override
            public void onFailure(String failureResponse, int statusCode) {
                BaseActivity.hideSpinner();
            }
        });
    }

}
