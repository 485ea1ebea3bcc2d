/*
 * Shows either an order's lines or a product request's photos, and getItemViewType picks between
 * them from one flag. onCreateViewHolder inflates the layout for that type, and onBindViewHolder
 * dispatches on the holder's class. getItemCount counts whichever list the flag selects. An order
 * line builds its name and preferred image from the line's JSON variation string. If that gives no
 * image, it falls back to the product's first media, then to a default drawable.
 */
package com.brisavan.base.orders.order_summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.bean.OrderDetailModel;
import com.brisavan.base.bean.ProductMediaModel;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.product_detail.model.ProductVariationBean;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.List;

/**
 * The items of the order summary, read only. An order or inquiry shows one row per order line
 * (image, name with variation, category, quantity and the line's amount). A product request shows
 * its uploaded photos instead, one cell per photo of the grid; a tap opens the photo full screen.
 */
public class OrderSummaryItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types only need to differ from each other.
     */
    private static final int TYPE_ORDER_LINE = 1;
    private static final int TYPE_REQUEST_IMAGE = 2;

    private Context context;
    /**
     * Only one of these two lists is read, chosen by isRequestProduct.
     */
    private List<OrderDetailModel> orderDetailModelList;
    private List<ProductMediaModel> productMediaModelList;
    /**
     * Fixed at construction, so every row of one adapter has the same type.
     */
    private boolean isRequestProduct;

    public OrderSummaryItemsAdapter(Context context, List<OrderDetailModel> orderDetailModelList, List<ProductMediaModel> productMediaModelList, boolean isRequestProduct) {
        this.context = context;
        this.orderDetailModelList = orderDetailModelList;
        this.productMediaModelList = productMediaModelList;
        this.isRequestProduct = isRequestProduct;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the flag, never on position.
        return isRequestProduct ? TYPE_REQUEST_IMAGE : TYPE_ORDER_LINE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other viewType gets the order line layout.
        if (viewType == TYPE_REQUEST_IMAGE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_summary_items_image, parent, false);
            return new RequestImageViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_summary_items, parent, false);
        return new OrderLineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatching on the holder's class matches the inflation in onCreateViewHolder.
        if (holder instanceof RequestImageViewHolder) {
            // The URL is captured final, so the full screen dialog opens the same photo the cell
            // shows.
            final String imageUrl = ApiList.getRequestProductImage(productMediaModelList.get(position).getProductMediaProductName());
            RequestImageViewHolder imageHolder = (RequestImageViewHolder) holder;
            GlideImage.setProductImage(context, imageUrl, imageHolder.ivProductImage);
            // The listener is set again on every bind, replacing the one a recycled holder
            // carried.
            imageHolder.ivProductImage.setOnClickListener(v -> CustomDialog.showFullscreenImageDialog(context, imageUrl, null));
            return;
        }

        OrderLineViewHolder lineHolder = (OrderLineViewHolder) holder;
        OrderDetailModel orderDetailModel = orderDetailModelList.get(position);
        // A null line, or one without its product, returns before any view is set.
        if (orderDetailModel == null || orderDetailModel.getProductModel() == null) {
            return;
        }

        String name = orderDetailModel.getProductModel().getProductName();
        // An empty value means the variation gave no image; the image choice below tests this.
        String imageName = "";
        // A null or empty variation string leaves the plain product name and skips parsing.
        if (orderDetailModel.getVariation() != null && !orderDetailModel.getVariation().isEmpty()) {
            // The variation is stored as JSON text and parsed again on every bind.
            ProductVariationBean variationBean = new Gson().fromJson(orderDetailModel.getVariation(), ProductVariationBean.class);
            name += " " + BaseActivity.getVariationName(variationBean, true);
            // The first image is used only if the parsed bean, its image list, a first entry and
            // that entry's name all exist.
            if (variationBean != null && variationBean.getImage() != null && variationBean.getImage().size() > 0
                    && variationBean.getImage().get(0).getName() != null) {
                imageName = variationBean.getImage().get(0).getName();
            }
        }
        lineHolder.tvProductName.setText(name);

        // Empty text is set when there is no category, so a recycled holder does not show an old
        // category.
        if (orderDetailModel.getProductModel().getCategoryModel() != null) {
            lineHolder.tvProductBrand.setText(orderDetailModel.getProductModel().getCategoryModel().getCategoryName());
        } else {
            lineHolder.tvProductBrand.setText("");
        }

        // This gives the qty label, then " : ", then the quantity, for example the label followed
        // by " : 3".
        lineHolder.tvProductQty.setText(String.format("%s : %s", StringUtils.getAppKeyValue(context, R.string.qty), orderDetailModel.getOrderDetailQuantity()));

        // The line's amount, hidden in inquiry mode and for products without a shown price.
        if (Config.getInstance().isInquiryMode() || !orderDetailModel.getProductModel().getPriceMode()) {
            // The view is hidden, not emptied, and the branch below makes it visible again.
            lineHolder.tvProductPrice.setVisibility(View.GONE);
        } else {
            // A size-wise cart prices each line by its own stored amount, and other carts use the
            // product's price. For example, a price of 350 with quantity 3 gives 1050.0, which is
            // then formatted with the currency symbol.
            double price = MyApplication.isSizeViseCart ? orderDetailModel.getOrderDetailAmount() : orderDetailModel.getProductModel().getProductPrice();
            lineHolder.tvProductPrice.setText(Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(price * orderDetailModel.getOrderDetailQuantity())));
            // Set explicitly because a recycled holder may have been hidden for an earlier row.
            lineHolder.tvProductPrice.setVisibility(View.VISIBLE);
        }

        // The variation image comes first, then the product's first media, then the default
        // drawable.
        if (!imageName.isEmpty()) {
            GlideImage.setProductImage(context, ApiList.getProductImage(imageName), lineHolder.ivProductImage);
        } else if (orderDetailModel.getProductModel().getProductMediaModelList() != null
                && !orderDetailModel.getProductModel().getProductMediaModelList().isEmpty()) {
            GlideImage.setProductImage(context, ApiList.getProductImage(orderDetailModel.getProductModel().getProductMediaModelList().get(0).getProductMediaProductName()), lineHolder.ivProductImage);
        } else {
            GlideImage.setDrawableImage(context, context.getDrawable(R.drawable.ic_default_product), lineHolder.ivProductImage);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (isRequestProduct) {
            return productMediaModelList == null ? 0 : productMediaModelList.size();
        }
        return orderDetailModelList == null ? 0 : orderDetailModelList.size();
    }

    public class OrderLineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivProductImage)
        AppCompatImageView ivProductImage;
        @BindView(R.id.tvProductName)
        AppCompatTextView tvProductName;
        @BindView(R.id.tvProductBrand)
        AppCompatTextView tvProductBrand;
        @BindView(R.id.tvProductQty)
        AppCompatTextView tvProductQty;
        @BindView(R.id.tvProductPrice)
        AppCompatTextView tvProductPrice;

        public OrderLineViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Colours come from ColorConfig once, when the holder is created, and are not set
            // again on each bind.
            tvProductName.setTextColor(ColorConfig.getInstance().getTitleColor());
            tvProductBrand.setTextColor(ColorConfig.getInstance().getCategoryColor());
            tvProductQty.setTextColor(ColorConfig.getInstance().getBlackColor());
            tvProductPrice.setTextColor(ColorConfig.getInstance().getTitleColor());
        }
    }

    public class RequestImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivProductImage)
        AppCompatImageView ivProductImage;

        public RequestImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the photo view is bound; its click listener is set per bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
