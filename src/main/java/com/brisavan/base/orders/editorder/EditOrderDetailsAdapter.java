package com.brisavan.base.orders.editorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.google.gson.Gson;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.bean.CartUpdateChangesBean;
import com.brisavan.base.bean.OrderDetailModel;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.product_detail.model.ProductVariationBean;
import com.brisavan.base.dashboard.product_detail.view.NextviewProductDetailsActivity;
import com.brisavan.base.dashboard.product_detail.view.PFProductDetailsActivity;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The lines of an order being edited, in the cart row layout. Quantity and delete actions are kept
 * as CartUpdateChangesBean entries (one per line, the latest wins) until getUpdatedCartDetails
 * drains them, and each action is reported through EditOrderFinishListener. The context must be
 * the EditOrderActivity, whose total line is refreshed after each quantity change.
 */
public class EditOrderDetailsAdapter extends RecyclerView.Adapter<EditOrderDetailsAdapter.EditOrderViewHolder> {
    private List<OrderDetailModel> orderDetailModelList;
    private Context context;
    private EditOrderFinishListener editOrderFinishListener;
    private HashMap<UUID, CartUpdateChangesBean> cartChangesMap = new HashMap<>();
    private int minLengthCartCounter;

    public EditOrderDetailsAdapter(Context context, List<OrderDetailModel> orderDetailModelList, EditOrderFinishListener editOrderFinishListener) {
        this.context = context;
        this.orderDetailModelList = orderDetailModelList;
        this.editOrderFinishListener = editOrderFinishListener;
        this.minLengthCartCounter = context.getResources().getInteger(R.integer.min_length_cart_counter);
    }

    @NonNull
    @Override
    public EditOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_cart_list_item, parent, false);
        return new EditOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EditOrderViewHolder holder, final int position) {
        final OrderDetailModel orderDetailModel = orderDetailModelList.get(position);
        if (orderDetailModel == null || orderDetailModel.getProductModel() == null) {
            return;
        }

        // Product name, then the variation name when the line has one.
        String variation = orderDetailModel.getProductModel().getProductName();
        String imageName = "";
        ProductVariationBean variationBean = null;
        if (orderDetailModel.getVariation() != null && !orderDetailModel.getVariation().isEmpty()) {
            variationBean = new Gson().fromJson(orderDetailModel.getVariation().toString(), ProductVariationBean.class);
            variation += " " + BaseActivity.getVariationName(variationBean, true);
        }
        holder.tvProductName.setText(variation);

        if (orderDetailModel.getProductModel().getCategoryModel() != null) {
            holder.tvProductBrand.setText(orderDetailModel.getProductModel().getCategoryModel().getCategoryName());
        }

        if (Config.getInstance().isInquiryMode() || !orderDetailModel.getProductModel().getPriceMode()) {
            holder.tvProductPrice.setVisibility(View.INVISIBLE);
        } else {
            holder.tvProductPrice.setText(Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(getLineAmount(orderDetailModel))));
            holder.tvProductPrice.setVisibility(View.VISIBLE);
        }

        holder.tvTotalCounts.setText(String.valueOf(orderDetailModel.getOrderDetailQuantity()));
        holder.etQty.setText(String.valueOf(orderDetailModel.getOrderDetailQuantity()));
        holder.etQty.setEnabled(false);
        holder.ivQtyEdit.setImageResource(R.drawable.ic_edit_blue);

        // Image: the first variation image, else the first product media, else the default.
        if (variationBean != null && variationBean.getImage() != null && variationBean.getImage().size() > 0
                && variationBean.getImage().get(0).getName() != null) {
            imageName = variationBean.getImage().get(0).getName();
        }
        if (!imageName.isEmpty()) {
            GlideImage.setProductImage(context, ApiList.getProductImage(imageName), holder.ivProductImage);
        } else if (orderDetailModel.getProductModel().getProductMediaModelList() != null
                && !orderDetailModel.getProductModel().getProductMediaModelList().isEmpty()) {
            GlideImage.setProductImage(context, ApiList.getProductImage(orderDetailModel.getProductModel().getProductMediaModelList().get(0).getProductMediaProductName()), holder.ivProductImage);
        } else {
            GlideImage.setDrawableImage(context, context.getDrawable(R.drawable.ic_default_product), holder.ivProductImage);
        }

        holder.llProductDetail.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("productID", String.valueOf(orderDetailModel.getProductModel().getProductId()));
            bundle.putBoolean("isFromCart", true);
            if (Config.getInstance().isRedirectToNextViewProductDetail()) {
                context.startActivity(new Intent(context, NextviewProductDetailsActivity.class).putExtras(bundle));
            } else {
                context.startActivity(new Intent(context, PFProductDetailsActivity.class).putExtras(bundle));
            }
        });

        holder.llDeleteProductFromCart.setOnClickListener(view -> askToDelete(orderDetailModel, position, null));

        // Plus counts from the field's text, so a typed but unsaved value is the base.
        holder.ivAddCounter.setOnClickListener(v -> {
            int totalCount = getTypedQuantity(holder, 0);
            putQuantityChange(orderDetailModel, totalCount + 1, position);
        });

        // A count of 1 asks to remove the line; a count above the minimum steps down by one.
        holder.ivDecreaseCounter.setOnClickListener(v -> {
            int totalCount = getTypedQuantity(holder, 1);
            if (totalCount == 1) {
                askToDelete(orderDetailModel, position, null);
            } else if (totalCount > minLengthCartCounter) {
                putQuantityChange(orderDetailModel, totalCount - 1, position);
            }
        });

        holder.etQty.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideKeyboard(context, holder.etQty);
                saveTypedQuantity(holder, orderDetailModel, position);
                return true;
            }
            return false;
        });

        // Toggles the quantity field: the first tap opens it for typing, the second saves it.
        holder.ivQtyEdit.setOnClickListener(v -> {
            if (holder.etQty.isEnabled()) {
                Utils.hideKeyboard(context, holder.etQty);
                saveTypedQuantity(holder, orderDetailModel, position);
            } else {
                holder.etQty.setEnabled(true);
                holder.etQty.requestFocus();
                holder.etQty.setSelection(holder.etQty.getText().length());
                holder.ivQtyEdit.setImageResource(R.drawable.ic_done_blue_24dp);
            }
        });
    }

    /**
     * Reads the quantity field, giving emptyValue when it is empty.
     */
    private int getTypedQuantity(EditOrderViewHolder holder, int emptyValue) {
        String text = holder.etQty.getText() == null ? "" : holder.etQty.getText().toString().trim();
        return text.isEmpty() ? emptyValue : Integer.parseInt(text);
    }

    /**
     * A typed 0 asks to remove the line, a value at or above the minimum is recorded, anything
     * else shows an alert. An unchanged value just closes the field.
     */
    private void saveTypedQuantity(final EditOrderViewHolder holder, final OrderDetailModel orderDetailModel, final int position) {
        String text = holder.etQty.getText() == null ? "" : holder.etQty.getText().toString().trim();
        if (text.isEmpty()) {
            CustomDialog.showAlertDialog(context, StringUtils.getAppKeyValue(context, R.string.str_qty_not_be_empty),
                    StringUtils.getAppKeyValue(context, R.string.str_ok), false, null);
            return;
        }
        int quantity = Integer.parseInt(text);
        if (quantity == orderDetailModel.getOrderDetailQuantity()) {
            holder.etQty.setEnabled(false);
            holder.ivQtyEdit.setImageResource(R.drawable.ic_edit_blue);
        } else if (quantity == 0) {
            askToDelete(orderDetailModel, position, holder);
        } else if (quantity >= minLengthCartCounter) {
            holder.etQty.setEnabled(false);
            holder.ivQtyEdit.setImageResource(R.drawable.ic_edit_blue);
            putQuantityChange(orderDetailModel, quantity, position);
        } else {
            CustomDialog.showAlertDialog(context, context.getString(R.string.str_add_at_least_qty, minLengthCartCounter),
                    StringUtils.getAppKeyValue(context, R.string.str_ok), false, null);
        }
    }

    /**
     * Confirms, then records the line as deleted and reports it. Cancelling puts the stored
     * quantity back into the field of holder, when one is given.
     */
    private void askToDelete(final OrderDetailModel orderDetailModel, final int position, final EditOrderViewHolder holder) {
        CustomDialog.showAlertDialog(context, StringUtils.getAppKeyValue(context, R.string.str_are_you_sure_want_to_remove_item_from_cart),
                StringUtils.getAppKeyValue(context, R.string.str_yes), true, (dialog, which) -> {
                    cartChangesMap.put(orderDetailModel.getOrderDetailId(), getChangesBean(orderDetailModel, 0, 0, 1));
                    editOrderFinishListener.onDeleteCart(position);
                }, (dialog, which) -> {
                    if (holder != null) {
                        holder.etQty.setText(String.valueOf(orderDetailModel.getOrderDetailQuantity()));
                        holder.etQty.setSelection(holder.etQty.getText().length());
                    }
                });
    }

    private void putQuantityChange(OrderDetailModel orderDetailModel, int quantity, int position) {
        cartChangesMap.put(orderDetailModel.getOrderDetailId(), getChangesBean(orderDetailModel, quantity, 1, 0));
        ((EditOrderActivity) context).updateCartSizeAndAmount();
        editOrderFinishListener.onQtyUpdateCart(position);
    }

    private CartUpdateChangesBean getChangesBean(OrderDetailModel orderDetailModel, int quantity, int isUpdated, int isDeleted) {
        CartUpdateChangesBean cartUpdateChangesBean = new CartUpdateChangesBean();
        cartUpdateChangesBean.setOrderDetailsId(orderDetailModel.getOrderDetailId());
        cartUpdateChangesBean.setOrderDetailsAmount(getLineAmount(orderDetailModel));
        cartUpdateChangesBean.setOrderDetailsQty(quantity);
        cartUpdateChangesBean.setIsAdded(0);
        cartUpdateChangesBean.setIsUpdated(isUpdated);
        cartUpdateChangesBean.setIsDeleted(isDeleted);
        return cartUpdateChangesBean;
    }

    /**
     * Size-wise carts price a line by its own amount, other carts by the product price.
     */
    private double getLineAmount(OrderDetailModel orderDetailModel) {
        if (MyApplication.isSizeViseCart) {
            return orderDetailModel.getOrderDetailAmount();
        } else {
            return orderDetailModel.getProductModel().getProductPrice();
        }
    }

    @Override
    public int getItemCount() {
        return orderDetailModelList.size();
    }

    /**
     * Drains the pending changes. Every other line of the order comes too, with no change flag and
     * its current quantity, because the order's new totals are summed over all its lines.
     */
    public List<CartUpdateChangesBean> getUpdatedCartDetails() {
        List<CartUpdateChangesBean> cartUpdateChangesBeanList = new ArrayList<>();
        for (OrderDetailModel orderDetailModel : orderDetailModelList) {
            if (orderDetailModel.getProductModel() == null) {
                continue;
            }
            if (cartChangesMap.containsKey(orderDetailModel.getOrderDetailId())) {
                cartUpdateChangesBeanList.add(cartChangesMap.get(orderDetailModel.getOrderDetailId()));
            } else {
                cartUpdateChangesBeanList.add(getChangesBean(orderDetailModel, orderDetailModel.getOrderDetailQuantity(), 0, 0));
            }
        }
        cartChangesMap = new HashMap<>();
        return cartUpdateChangesBeanList;
    }

    public void refreshList(List<OrderDetailModel> orderDetailModelList) {
        this.orderDetailModelList = orderDetailModelList;
        notifyDataSetChanged();
    }

    /**
     * The order's total: each line's amount times its quantity, lines without a product skipped.
     */
    public double getAmountCount() {
        double total = 0.0;
        for (int i = 0; i < orderDetailModelList.size(); i++) {
            if (orderDetailModelList.get(i).getProductModel() != null) {
                total += getLineAmount(orderDetailModelList.get(i)) * orderDetailModelList.get(i).getOrderDetailQuantity();
            }
        }
        return total;
    }

    /**
     * The total line under the list, for example "Items (3) : ₹ 1,050.00".
     */
    public String getSizeAndAmountCount() {
        return StringUtils.getAppKeyValue(context, R.string.items) + " (" + orderDetailModelList.size() + ") : "
                + Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(getAmountCount()));
    }

    public void setQuantityToData(int position, int qty) {
        orderDetailModelList.get(position).setOrderDetailQuantity(qty);
        notifyDataSetChanged();
    }

    public void clearExistingCartChanges() {
        cartChangesMap.clear();
    }

    public class EditOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.etQty)
        TextInputEditText etQty;
        @BindView(R.id.ivAddCounter)
        AppCompatImageView ivAddCounter;
        @BindView(R.id.ivDecreaseCounter)
        AppCompatImageView ivDecreaseCounter;
        @BindView(R.id.tvProductName)
        AppCompatTextView tvProductName;
        @BindView(R.id.tvProductBrand)
        AppCompatTextView tvProductBrand;
        @BindView(R.id.tvProductPrice)
        AppCompatTextView tvProductPrice;
        @BindView(R.id.ivProductImage)
        AppCompatImageView ivProductImage;
        @BindView(R.id.tvTotalCounts)
        AppCompatTextView tvTotalCounts;
        @BindView(R.id.ivQtyEdit)
        AppCompatImageView ivQtyEdit;
        @BindView(R.id.llProductDetail)
        LinearLayout llProductDetail;
        @BindView(R.id.ivItemDelete)
        AppCompatImageView ivItemDelete;
        @BindView(R.id.llDeleteProductFromCart)
        LinearLayout llDeleteProductFromCart;

        public EditOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvProductName.setTextColor(ColorConfig.getInstance().getTitleColor());
            tvProductBrand.setTextColor(ColorConfig.getInstance().getCategoryColor());
            tvProductPrice.setTextColor(ColorConfig.getInstance().getTitleColor());
            tvTotalCounts.setTextColor(ColorConfig.getInstance().getBlackColor());

            ColorComponents.setBackgroundTint(ivQtyEdit, ColorConfig.getInstance().getSecondaryColor());
            ColorComponents.setBackgroundTint(ivItemDelete, ColorConfig.getInstance().getSecondaryColor());
            ColorComponents.setIconTint(ivQtyEdit, ColorConfig.getInstance().getButtonTextColor());
            ColorComponents.setIconTint(ivItemDelete, ColorConfig.getInstance().getButtonTextColor());

            // Attached once per holder, so typing is mirrored into the counter label without
            // watchers piling up on recycled rows.
            etQty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tvTotalCounts.setText(s.length() != 0 ? "" + s : "0");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }
}
