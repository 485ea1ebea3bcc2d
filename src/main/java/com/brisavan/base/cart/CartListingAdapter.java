/*
 * Shows cart rows in a RecyclerView and records each row's quantity changes and removals as
 * pending change beans. Binding fills a row from its OrderDetailModel and attaches handlers for
 * the plus and minus buttons, the delete area, the typed quantity and the edit toggle. Each
 * handler that commits a change builds a CartUpdateChangesBean, stores it in cartChangesMap under
 * the row's order detail id and notifies the OnUpdateCartListener. The host takes the batch with
 * getUpdatedCartDetails, which starts a fresh map, or drops it with clearExistingCartChanges.
 * Prices and totals use the order detail amount when MyApplication.isSizeViseCart is set and the
 * product price otherwise.
 */
package com.brisavan.base.cart;

import android.content.Context;
import android.content.DialogInterface;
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.bean.CartUpdateChangesBean;
import com.brisavan.base.bean.OrderDetailModel;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.component.Validation;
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
import java.util.Map;
import java.util.UUID;

/**
 * Row data lives in orderDetailModelList and pending edits in cartChangesMap. The plus, minus,
 * Done and edit handlers read the quantity back from the row's text field rather than from the
 * model.
 */
public class CartListingAdapter extends RecyclerView.Adapter<CartListingAdapter.CardListingViewHolder> {
    /**
     * Rows to show; null rows and rows without a product are kept here and hidden at binding.
     * refreshList replaces the list, and setQuantityToData and the plus handler change its items
     * in place.
     */
    protected List<OrderDetailModel> orderDetailModelList;
    protected Context context;
    protected OnUpdateCartListener onUpdateCartListener;
    /**
     * Pending changes keyed by order detail id, so a later change to the same row replaces the
     * earlier one: pressing plus and then deleting that row leaves only its delete bean.
     */
    protected HashMap<UUID, CartUpdateChangesBean> cartChangesMap = new HashMap<>();
    /**
     * Smallest quantity accepted by the minus button, the Done key and the edit toggle; it is read
     * once, in the constructor, from the min_length_cart_counter integer resource.
     */
    private int minLengthCartCounter;
    /**
     * Static, so this one slot is shared by every adapter instance. Each handler assigns a new
     * bean here before filling it and putting it in the map, so no two map entries point at the
     * same bean.
     */
    static CartUpdateChangesBean cartUpdateChangesBean;

    /**
     * The listener is called from the row handlers without a null check before onDeleteCart or
     * onQtyUpdateCart, so it is expected to be non-null.
     */
    public CartListingAdapter(Context context, List<OrderDetailModel> orderDetailModelList, OnUpdateCartListener onUpdateCartListener) {
        this.context = context;
        this.orderDetailModelList = orderDetailModelList;
        this.onUpdateCartListener = onUpdateCartListener;
        // The quantity handlers call updateCartSizeAndAmount, which casts context to
        // CartListingActivity, so the adapter must be created with that activity as its context.
        this.minLengthCartCounter = context.getResources().getInteger(R.integer.min_length_cart_counter);
    }

    /**
     * Every row uses the single view_cart_list_item layout and viewType is not consulted;
     * inflating with attachToRoot false leaves attaching the view to the RecyclerView.
     */
    @NonNull
    @Override
    public CartListingAdapter.CardListingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_cart_list_item, parent, false);
        return new CartListingAdapter.CardListingViewHolder(view);
    }

    /**
     * Sets the row's views and replaces its listeners on each call, because holders are recycled
     * across positions. The listeners close over this call's position and orderDetailModel, so
     * they act on the row as it was bound until the holder is bound again.
     */
    @Override
    public void onBindViewHolder(@NonNull final CartListingAdapter.CardListingViewHolder holder, final int position) {
        final OrderDetailModel orderDetailModel = orderDetailModelList.get(position);

        // A null row, or one without a product, hides its holder and returns before any other view
        // or listener is set, so what a previous binding left is neither shown nor tapped.
        if (orderDetailModel == null || orderDetailModel.getProductModel() == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        // The title is the product name, followed by a space and the variation name when a
        // variation is present and non-empty.
        String variation = "";
        String imageName = "";
        variation += orderDetailModel.getProductModel().getProductName();

        // The variation's toString text is parsed with Gson into a ProductVariationBean, which
        // BaseActivity.getVariationName turns into the text that is appended.
        if (orderDetailModel.getVariation() != null && !orderDetailModel.getVariation().isEmpty()) {
            variation += " " + BaseActivity.getVariationName(new Gson().fromJson(orderDetailModel.getVariation().toString(), ProductVariationBean.class), true);
        }

        holder.tvProductName.setText(variation);

        // The brand line gets the category name only when the product has a category model.
        if (orderDetailModel.getProductModel() != null && orderDetailModel.getProductModel().getCategoryModel() != null) {
            holder.tvProductBrand.setText(orderDetailModel.getProductModel().getCategoryModel().getCategoryName().toString());
        }

        // Inquiry mode hides the price with INVISIBLE rather than GONE, so the row keeps its
        // layout space; outside inquiry mode the price is shown only when the product's price mode
        // is on.
        if (Config.getInstance().isInquiryMode()) {
            holder.tvProductPrice.setVisibility(View.INVISIBLE);
        } else {
            if (orderDetailModel.getProductModel().getPriceMode()) {
                // In a size-wise cart each order detail carries its own amount, so that amount is
                // shown; otherwise the product's price is shown. Every change bean and both total
                // methods below make the same choice.
                if (MyApplication.isSizeViseCart)
                    holder.tvProductPrice.setText(Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(orderDetailModel.getOrderDetailAmount())));
                else
                    holder.tvProductPrice.setText(Utils.getStringWithCurrancySymbol(context, Utils.getCurrencyFormate(orderDetailModel.getProductModel().getProductPrice())));

                holder.tvProductPrice.setVisibility(View.VISIBLE);
            } else {
                holder.tvProductPrice.setVisibility(View.INVISIBLE);
            }
        }

        // The count label and the editable field both start from the model's quantity; after that,
        // typing updates the label through the watcher attached below.
        holder.tvTotalCounts.setText(String.valueOf(orderDetailModel.getOrderDetailQuantity()));
        holder.etQty.setText(String.valueOf(orderDetailModel.getOrderDetailQuantity()));

        holder.llDeleteProductFromCart.setTag(position);

        // Marks the row deleted with quantity 0, isDeleted 1 and the same amount choice as the
        // price line. The bean is stored in the map before onDeleteCart is called with the
        // position captured at binding.
        holder.llDeleteProductFromCart.setOnClickListener(view -> {
            cartUpdateChangesBean = new CartUpdateChangesBean();
            cartUpdateChangesBean.setOrderDetailsId(orderDetailModel.getOrderDetailId());

            if (MyApplication.isSizeViseCart) {
                cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getOrderDetailAmount());
            } else {
                cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getProductModel().getProductPrice());
            }

            cartUpdateChangesBean.setOrderDetailsQty(0);
            cartUpdateChangesBean.setIsAdded(0);
            cartUpdateChangesBean.setIsDeleted(1);
            cartUpdateChangesBean.setIsUpdated(0);
            cartChangesMap.put(orderDetailModel.getOrderDetailId(), cartUpdateChangesBean);
            onUpdateCartListener.onDeleteCart(position);
        });

        // The row image prefers the first image of the variation, then the product's first media
        // file, then the default drawable. A variation with no images, or whose first image has no
        // name, falls through to the product media.
        if (orderDetailModel.getVariation() != null) {
            if (!orderDetailModel.getVariation().isEmpty()) {
                ProductVariationBean bean = new Gson().fromJson(orderDetailModel.getVariation().toString(), ProductVariationBean.class);
                if (bean != null && bean.getImage() != null && bean.getImage().size() > 0) {
                    if (bean.getImage().get(0).getName() != null) {
                        imageName = bean.getImage().get(0).getName();
                    }
                }
            }
        }

        // The product media branch calls isEmpty on the media list, so that list is expected to be
        // non-null whenever a product model is present.
        if (imageName != null && !imageName.isEmpty()) {
            GlideImage.setProductImage(context, ApiList.getProductImage(imageName), holder.ivProductImage);
        } else if (orderDetailModel.getProductModel() != null && !orderDetailModel.getProductModel().getProductMediaModelList().isEmpty()) {
            GlideImage.setProductImage(context, ApiList.getProductImage(orderDetailModel.getProductModel().getProductMediaModelList().get(0).getProductMediaProductName()), holder.ivProductImage);
        } else {
            GlideImage.setDrawableImage(context, context.getDrawable(R.drawable.ic_default_product), holder.ivProductImage);
        }

        // Opens the product detail screen for this row's product, passing its id as a string and
        // isFromCart true. Config picks between the two detail activities, and both get the same
        // extras.
        holder.llProductDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Config.getInstance().isRedirectToNextViewProductDetail()) {

                    if (orderDetailModel.getProductModel() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("productID", String.valueOf(orderDetailModel.getProductModel().getProductId()));
                        bundle.putBoolean("isFromCart", true);

                        context.startActivity(new Intent(context, NextviewProductDetailsActivity.class)
                                .putExtras(bundle));
                    }

                } else {

                    if (orderDetailModel.getProductModel() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("productID", String.valueOf(orderDetailModel.getProductModel().getProductId()));
                        bundle.putBoolean("isFromCart", true);

                        context.startActivity(new Intent(context, PFProductDetailsActivity.class)
                                .putExtras(bundle));
                    }
                }
            }
        });

        // Plus button: records one more than the number in the field, e.g. a field showing 4
        // records quantity 5. The handler does not write the new number into the field itself.
        holder.ivAddCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int totalCount = 0;
                // When Validation.getValidData reports the trimmed text as empty the count stays
                // 0, so the recorded quantity is 1.
                if (!Validation.getValidData(holder.etQty.getText().toString().trim()).isEmpty()) {
                    totalCount = Integer.parseInt(holder.etQty.getText().toString().trim());
                }
                totalCount++;
                cartUpdateChangesBean = new CartUpdateChangesBean();
                cartUpdateChangesBean.setOrderDetailsId(orderDetailModel.getOrderDetailId());

                if (MyApplication.isSizeViseCart) {
                    cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getOrderDetailAmount());
                } else {
                    cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getProductModel().getProductPrice());
                }

                cartUpdateChangesBean.setOrderDetailsQty(totalCount);
                cartUpdateChangesBean.setIsAdded(0);
                cartUpdateChangesBean.setIsDeleted(0);
                cartUpdateChangesBean.setIsUpdated(1);
                cartChangesMap.put(orderDetailModel.getOrderDetailId(), cartUpdateChangesBean);
                // The total line is refreshed before the listener is told about the change at this
                // position.
                updateCartSizeAndAmount();
                onUpdateCartListener.onQtyUpdateCart(position);
                // Each plus tap lowers the product's available quantity by one in the model and
                // writes the model back at the same position. The minus, Done and edit paths leave
                // the available quantity unchanged.
                orderDetailModel.getProductModel().setProductAvailiableQuantity(((orderDetailModel.getProductModel().getProductAvailiableQuantity()) - 1));
                orderDetailModelList.set(position, orderDetailModel);
            }
        });

        // Minus button: an empty field counts as 1, so the tap offers to remove the item instead
        // of lowering the count.
        holder.ivDecreaseCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int totalCount = 1;
                if (!Validation.getValidData(holder.etQty.getText().toString().trim()).isEmpty()) {
                    totalCount = Integer.parseInt(holder.etQty.getText().toString().trim());
                }
                // At quantity 1 the count is never lowered to 0 directly. Only the confirming
                // button's listener records anything, and it stores a delete bean with the same
                // fields the delete area uses.
                if (totalCount == 1) {
                    CustomDialog.showAlertDialog(context, StringUtils.getAppKeyValue(context, R.string.str_are_you_sure_want_to_remove_item_from_cart),
                            StringUtils.getAppKeyValue(context, R.string.str_yes), true, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cartUpdateChangesBean = new CartUpdateChangesBean();
                                    cartUpdateChangesBean.setOrderDetailsId(orderDetailModel.getOrderDetailId());
                                    if (MyApplication.isSizeViseCart) {
                                        cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getOrderDetailAmount());
                                    } else {
                                        cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getProductModel().getProductPrice());
                                    }

                                    cartUpdateChangesBean.setOrderDetailsQty(0);
                                    cartUpdateChangesBean.setIsAdded(0);
                                    cartUpdateChangesBean.setIsDeleted(1);
                                    cartUpdateChangesBean.setIsUpdated(0);
                                    cartChangesMap.put(orderDetailModel.getOrderDetailId(), cartUpdateChangesBean);
                                    onUpdateCartListener.onDeleteCart(position);
                                }
                            });
                } else if (totalCount > minLengthCartCounter) {
                    // Reached only when the count is above 1 and above minLengthCartCounter; e.g.
                    // with a minimum of 1, a field showing 3 records quantity 2. When the count is
                    // above 1 but not above the minimum, the tap records nothing.
                    totalCount--;
                    cartUpdateChangesBean = new CartUpdateChangesBean();
                    cartUpdateChangesBean.setOrderDetailsId(orderDetailModel.getOrderDetailId());
                    if (MyApplication.isSizeViseCart) {
                        cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getOrderDetailAmount());
                    } else {
                        cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getProductModel().getProductPrice());
                    }

                    cartUpdateChangesBean.setOrderDetailsQty(totalCount);
                    cartUpdateChangesBean.setIsAdded(0);
                    cartUpdateChangesBean.setIsDeleted(0);
                    cartUpdateChangesBean.setIsUpdated(1);
                    cartChangesMap.put(orderDetailModel.getOrderDetailId(), cartUpdateChangesBean);
                    updateCartSizeAndAmount();
                    onUpdateCartListener.onQtyUpdateCart(position);
                }
            }
        });

        // The field's tag holds the bound position, as the delete area's tag does; the handlers
        // here use the captured position instead.
        holder.etQty.setTag(position);

        // One watcher per holder: the one added by its previous binding is removed first.
        holder.etQty.removeTextChangedListener(holder.qtyWatcher);
        // Mirrors each edit of the field into the count label while the user types, e.g. typing 12
        // shows 12 at once. Nothing goes into the map until Done or the edit toggle commits the
        // value.
        holder.etQty.addTextChangedListener(holder.qtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() != 0) {
                    holder.tvTotalCounts.setText("" + s);
                } else {
                    // A cleared field counts as zero until a number is typed
                    holder.tvTotalCounts.setText("" + 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The keyboard's Done action commits a typed quantity. Any Done action is consumed by
        // returning true, even when the value is unchanged or rejected; other actions return false
        // and keep their default handling.
        holder.etQty.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!holder.etQty.getText().toString().trim().isEmpty()) {
                    String text = holder.etQty.getText().toString().trim();
                    // A value equal to the stored quantity records nothing. Integer.parseInt is
                    // applied to the raw trimmed text, so the text must be a whole number.
                    if (Integer.parseInt(text) != orderDetailModel.getOrderDetailQuantity()) {
                        int quantity = Integer.parseInt(text);
                        // Zero is tested before the minimum, so typing 0 over a non-zero quantity
                        // offers removal whatever minLengthCartCounter is. Declining puts the
                        // stored quantity back in the field with the cursor at its end.
                        if (quantity == 0) {
                            CustomDialog.showAlertDialog(context, StringUtils.getAppKeyValue(context, R.string.str_are_you_sure_want_to_remove_item_from_cart),
                                    StringUtils.getAppKeyValue(context, R.string.str_yes), true, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            cartUpdateChangesBean = new CartUpdateChangesBean();
                                            cartUpdateChangesBean.setOrderDetailsId(orderDetailModel.getOrderDetailId());
                                            if (MyApplication.isSizeViseCart) {
                                                cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getOrderDetailAmount());
                                            } else {
                                                cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getProductModel().getProductPrice());
                                            }
                                            cartUpdateChangesBean.setOrderDetailsQty(0);
                                            cartUpdateChangesBean.setIsAdded(0);
                                            cartUpdateChangesBean.setIsDeleted(1);
                                            cartUpdateChangesBean.setIsUpdated(0);
                                            cartChangesMap.put(orderDetailModel.getOrderDetailId(), cartUpdateChangesBean);
                                            onUpdateCartListener.onDeleteCart(position);
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            holder.etQty.setText(String.valueOf(orderDetailModel.getOrderDetailQuantity()));
                                            holder.etQty.setSelection(holder.etQty.getText().length());
                                        }
                                    });
                        } else if (quantity >= minLengthCartCounter) {
                            // A quantity at or above the minimum is recorded as an update, then
                            // the total line is refreshed and the listener notified; the field
                            // keeps the typed text.
                            cartUpdateChangesBean = new CartUpdateChangesBean();
                            cartUpdateChangesBean.setOrderDetailsId(orderDetailModel.getOrderDetailId());
                            if (MyApplication.isSizeViseCart) {
                                cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getOrderDetailAmount());
                            } else {
                                cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getProductModel().getProductPrice());
                            }

                            cartUpdateChangesBean.setOrderDetailsQty(quantity);
                            cartUpdateChangesBean.setIsAdded(0);
                            cartUpdateChangesBean.setIsDeleted(0);
                            cartUpdateChangesBean.setIsUpdated(1);
                            cartChangesMap.put(
                                    orderDetailModel.getOrderDetailId(),
                                    cartUpdateChangesBean
                            );
                            updateCartSizeAndAmount();
                            onUpdateCartListener.onQtyUpdateCart(position);

                        } else {
                            // Below the minimum but not zero, nothing is recorded. The message is
                            // the str_add_at_least_qty format with the minimum filled in, e.g.
                            // with a minimum of 2, typing 1 shows that message for 2.
                            String msgAddAtleastQty = context.getString(R.string.str_add_at_least_qty, minLengthCartCounter);
                            CustomDialog.showAlertDialog(context, msgAddAtleastQty,
                                    StringUtils.getAppKeyValue(context, R.string.str_ok), false, null);

                        }
                    }
                } else {
                    // Done on an empty field only shows the empty-quantity alert and records
                    // nothing.
                    CustomDialog.showAlertDialog(context, StringUtils.getAppKeyValue(context, R.string.str_qty_not_be_empty),
                            StringUtils.getAppKeyValue(context, R.string.str_ok), false, null);
                }
                return true;
            }
            return false;
        });

        // Each binding resets the toggle to its edit icon; the done icon appears only while the
        // field has been opened for editing through the toggle.
        holder.ivQtyEdit.setImageResource(R.drawable.ic_edit_blue);

        // Edit toggle: while the field is disabled, a tap enables and focuses it, puts the cursor
        // at the end and shows the done icon. While it is enabled, a tap hides the keyboard and
        // then commits or closes the edit.
        holder.ivQtyEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                if (holder.etQty.isEnabled()) {
                    Utils.hideKeyboard(context, holder.etQty);
                    // An unchanged value only disables the field and restores the edit icon; an
                    // empty value or a different number goes on to be checked.
                    if (holder.etQty.getText().toString().trim().isEmpty()
                            || !(Integer.parseInt(holder.etQty.getText().toString().trim()) == orderDetailModel.getOrderDetailQuantity())) {
                        if (!holder.etQty.getText().toString().trim().isEmpty()) {
                            String text = holder.etQty.getText().toString().trim();
                            int quantity = Integer.parseInt(text);
                            // Unlike Done, this path offers no removal dialog: zero is just
                            // compared with the minimum like any other number. A value below the
                            // minimum, or an empty field, shows an alert and leaves the field
                            // enabled for correction.
                            if (quantity >= minLengthCartCounter) {
                                // Only an accepted value closes the edit: the field is disabled
                                // and the icon reset before the update bean is recorded.
                                holder.etQty.setEnabled(false);
                                holder.ivQtyEdit.setImageResource(R.drawable.ic_edit_blue);

                                cartUpdateChangesBean = new CartUpdateChangesBean();
                                cartUpdateChangesBean.setOrderDetailsId(orderDetailModel.getOrderDetailId());

                                if (MyApplication.isSizeViseCart) {
                                    cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getOrderDetailAmount());
                                } else {
                                    cartUpdateChangesBean.setOrderDetailsAmount(orderDetailModel.getProductModel().getProductPrice());
                                }

                                cartUpdateChangesBean.setOrderDetailsQty(quantity);
                                cartUpdateChangesBean.setIsAdded(0);
                                cartUpdateChangesBean.setIsDeleted(0);
                                cartUpdateChangesBean.setIsUpdated(1);
                                cartChangesMap.put(
                                        orderDetailModel.getOrderDetailId(),
                                        cartUpdateChangesBean
                                );
                                updateCartSizeAndAmount();
                                onUpdateCartListener.onQtyUpdateCart(position);
                            } else {
                                String msgAddAtleastQty = context.getString(R.string.str_add_at_least_qty, minLengthCartCounter);
                                CustomDialog.showAlertDialog(context, msgAddAtleastQty,
                                        StringUtils.getAppKeyValue(context, R.string.str_ok), false, null);

                            }
                        } else {
                            CustomDialog.showAlertDialog(context, StringUtils.getAppKeyValue(context, R.string.str_qty_not_be_empty),
                                    StringUtils.getAppKeyValue(context, R.string.str_ok), false, null);
                        }
                    } else {
                        holder.etQty.setEnabled(false);
                        holder.ivQtyEdit.setImageResource(R.drawable.ic_edit_blue);
                    }
                } else {
                    holder.etQty.setEnabled(true);
                    holder.etQty.requestFocus();
                    holder.etQty.setSelection(holder.etQty.getText().length());
                    holder.ivQtyEdit.setImageResource(R.drawable.ic_done_blue_24dp);
                }
            }
        });
    }

    /**
     * Counts null and product-less rows too; binding hides those with GONE instead of leaving them
     * out of the count.
     */
    @Override
    public int getItemCount() {
        return orderDetailModelList.size();
    }

    /**
     * Copies the pending beans out in the map's iteration order, which HashMap does not tie to the
     * order of the taps. It then swaps in a new empty map, so the same changes are not returned
     * twice.
     */
    public List<CartUpdateChangesBean> getUpdatedCartDetails() {
        List<CartUpdateChangesBean> cartUpdateChangesBeanList = new ArrayList<>();
        for (Map.Entry<UUID, CartUpdateChangesBean> entry : cartChangesMap.entrySet()) {
            cartUpdateChangesBeanList.add(entry.getValue());
        }
        cartChangesMap = new HashMap<>();
        return cartUpdateChangesBeanList;
    }

    /**
     * Holds the row's views, bound by ButterKnife from view_cart_list_item, together with the
     * quantity watcher currently attached to etQty.
     */
    public class CardListingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.etQty)
        TextInputEditText etQty;
        @BindView(R.id.ivAddCounter)
        AppCompatImageView ivAddCounter;
        @BindView(R.id.tilQty)
        TextInputLayout tilQty;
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
        @BindView(R.id.llProductDisable)
        LinearLayout llProductDisable;
        /**
         * Set by onBindViewHolder each time it attaches a watcher, so the next binding can remove
         * exactly that watcher.
         */
        TextWatcher qtyWatcher;

        /**
         * Theme colors and icon tints from ColorConfig are applied once here when the holder is
         * created, not on each binding, and they carry over as the holder is recycled.
         */
        public CardListingViewHolder(@NonNull View itemView) {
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
        }
    }

    /**
     * Swaps in the new list reference and redraws every row; pending changes in cartChangesMap are
     * kept.
     */
    public void refreshList(List<OrderDetailModel> orderDetailModelList) {
        this.orderDetailModelList = orderDetailModelList;
        notifyDataSetChanged();
    }

    /**
     * Sums amount times quantity over the rows that have a product, and returns 0.0 for a null
     * list. For example, in a size-wise cart, rows of 250.0 × 2 and 100.0 × 1 give 600.0; in other
     * carts each row's product price is used instead.
     */
    public Double getTotalAmountCount() {
        Double total = 0.0;
        if (orderDetailModelList != null) {
            for (int i = 0; i < orderDetailModelList.size(); i++) {
                if (orderDetailModelList.get(i).getProductModel() != null) {

                    if (MyApplication.isSizeViseCart) {
                        total += (orderDetailModelList.get(i).getOrderDetailAmount() * orderDetailModelList.get(i).getOrderDetailQuantity());
                    } else {
                        total += (orderDetailModelList.get(i).getProductModel().getProductPrice() * orderDetailModelList.get(i).getOrderDetailQuantity());

                    }
                }
            }
        }
        return total;
    }

    /**
     * Gives the same sum as getTotalAmountCount as a primitive double, but reads the list without
     * a null check, so the list must be set.
     */
    public double getAmountCount() {
        double total = 0.0;
        for (int i = 0; i < orderDetailModelList.size(); i++) {
            if (orderDetailModelList.get(i).getProductModel() != null) {
                if (MyApplication.isSizeViseCart) {
                    total += (orderDetailModelList.get(i).getOrderDetailAmount() * orderDetailModelList.get(i).getOrderDetailQuantity());
                } else {
                    total += (orderDetailModelList.get(i).getProductModel().getProductPrice() * orderDetailModelList.get(i).getOrderDetailQuantity());
                }
            }
        }
        return total;
    }

    /**
     * Writes the quantity into the model at that position and redraws all rows, which refills each
     * row's field and count label from its model.
     */
    public void setQuantityToData(int position, int qty) {
        orderDetailModelList.get(position).setOrderDetailQuantity(qty);
        notifyDataSetChanged();
    }

    /**
     * Refreshes the screen's total line after a quantity change.
     */
    protected void updateCartSizeAndAmount() {
        ((CartListingActivity) context).updateCartSizeAndAmount();
    }

    /**
     * Drops every pending change without returning it, and points the shared static bean at a new,
     * empty bean.
     */
    public void clearExistingCartChanges() {
        cartChangesMap.clear();
        cartUpdateChangesBean = new CartUpdateChangesBean();
    }
}
