/*
 * Wires the request screen to DashboardPresenterImpl, reusing its category listing, product image
 * upload and request calls, and implements DashboardView for the callbacks those calls need. Three
 * pieces of state drive it: the fetched category list, the chosen category, and the photo paths
 * that the grid adapter shares. On open the categories are fetched. On submit the checks run, then
 * uploadProductImage, whose onSuccessOfUploadProduct calls setRequestProduct, whose
 * onSuccessOfRequestProduct opens the summary. A failure along the way goes to onFailure, which
 * stops the spinner and shows the message.
 */
package com.brisavan.base.requestproduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.bean.CategoryBean;
import com.brisavan.base.bean.ProductBean;
import com.brisavan.base.bean.SubCategoryBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.ImagePicker;
import com.brisavan.base.component.PermissionClass;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.dashboard.DashboardPresenter;
import com.brisavan.base.dashboard.DashboardPresenterImpl;
import com.brisavan.base.dashboard.DashboardView;
import com.brisavan.base.dashboard.adapter.CategoryAdapter;
import com.brisavan.base.dashboard.product_detail.model.ProductDetailKeyValueBean;
import com.brisavan.base.orders.order_summary.OrderSummaryActivity;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Asks the merchant for a product that is not in the catalogue: the user picks a category,
 * describes the product and may attach photos (camera or gallery). Sending uploads the photos
 * first, then creates the request (an order with inshoppingcart 3), whose summary opens in place
 * of this screen. While the camera or gallery is in front, MyApplication skips the cart
 * reminder for this screen.
 */
public class RequestProductActivity extends BaseActivity implements View.OnClickListener, DashboardView {

    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.tvlblCategory)
    AppCompatTextView tvlblCategory;
    @BindView(R.id.tvCategory)
    AppCompatTextView tvCategory;
    @BindView(R.id.tilDescription)
    TextInputLayout tilDescription;
    @BindView(R.id.etDescription)
    TextInputEditText etDescription;
    @BindView(R.id.btnAddImage)
    AppCompatButton btnAddImage;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;

    /**
     * Created in onCreate before setBodyView, which already calls getCategoryListing through it.
     */
    DashboardPresenter dashboardPresenter;
    ImagePicker imagePicker;
    RequestProductImageAdapter imageAdapter;

    /**
     * Replaced whole by onSuccessOfCategoryListing. It is empty until that arrives, and the picker
     * treats an empty list as a cue to fetch again.
     */
    List<CategoryBean> categoryBeanList = new ArrayList<>();
    /**
     * Stays null until the user picks a real category, and sendRequest refuses to go on while it
     * is null.
     */
    CategoryBean selectedCategory = null;
    /**
     * The same list instance is given to the adapter, so photos are appended here and the adapter
     * is notified. Replacing the list would detach it from the grid.
     */
    List<String> imagePathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_product);
        // Binds the @BindView fields, so it must come after setContentView and before anything
        // touches a view.
        ButterKnife.bind(this);

        dashboardPresenter = new DashboardPresenterImpl(this);
        // Picked photos come back through onActivityResult below, which hands the result to this
        // picker.
        imagePicker = new ImagePicker(this, PermissionClass.PERMISSION_CAMERA);

        setDesignViewsAndColor();
        setHeaderView();
        setBodyView();
    }

    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        tvlblCategory.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvCategory.setTextColor(ColorConfig.getInstance().getBlackColor());
        ColorComponents.setBackgroundTint(btnAddImage, ColorConfig.getInstance().getSecondaryColor());
        btnAddImage.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        ColorComponents.setBackgroundTint(btnSubmit, ColorConfig.getInstance().getSecondaryColor());
        btnSubmit.setTextColor(ColorConfig.getInstance().getButtonTextColor());

        // Labels are set from StringUtils.getAppKeyValue by resource id, so the text in the layout
        // is replaced.
        tvlblCategory.setText(StringUtils.getAppKeyValue(this, R.string.str_category));
        tvCategory.setText(StringUtils.getAppKeyValue(this, R.string.str_select_category));
        tilDescription.setHint(StringUtils.getAppKeyValue(this, R.string.str_describe_product));
        btnAddImage.setText(StringUtils.getAppKeyValue(this, R.string.str_add_photo));
        btnSubmit.setText(StringUtils.getAppKeyValue(this, R.string.submit));
    }

    private void setHeaderView() {
        tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.str_request_product));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());
        ivBack.setOnClickListener(this);
    }

    private void setBodyView() {
        tvCategory.setOnClickListener(this);
        btnAddImage.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        imageAdapter = new RequestProductImageAdapter(this, imagePathList);
        // Shows three photos per row. Nested scrolling is turned off so the grid moves with the
        // page rather than scrolling inside it.
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        rvImages.setAdapter(imageAdapter);
        rvImages.setNestedScrollingEnabled(false);

        // Fetched once on open. showCategoryPicker fetches again if this fails or returns nothing.
        dashboardPresenter.getCategoryListing(this, true);
    }

    /**
     * The picker changes the list it is given, so it gets a copy. The chosen category is kept
     * unless the picker hands back its "select" placeholder, which has no id.
     */
    private void showCategoryPicker() {
        // A tap with no categories only starts the fetch. The picker does not open when they
        // arrive, so the user has to tap again.
        if (categoryBeanList.isEmpty()) {
            dashboardPresenter.getCategoryListing(this, true);
            return;
        }
        CustomDialog.showCategory(this, new ArrayList<>(categoryBeanList), new CategoryAdapter.OnCategortySelectListener() {
            @Override
            public void getSelectedCategory(CategoryBean categoryBean) {
                // Example: picking the placeholder, whose id is null, leaves both selectedCategory
                // and the label as they were.
                if (categoryBean != null && categoryBean.getId() != null) {
                    selectedCategory = categoryBean;
                    tvCategory.setText(categoryBean.getName());
                }
            }
        });
    }

    /**
     * A category and a description are required; the photos are uploaded first when there are
     * any.
     */
    private void sendRequest() {
        // The old description error is cleared first so it does not linger once fixed. The checks
        // then run in order, and only the first failure is reported.
        tilDescription.setErrorEnabled(false);
        if (UserModel.getInstance() == null) {
            showMessage(StringUtils.getAppKeyValue(this, R.string.str_no_user_found));
        } else if (selectedCategory == null) {
            showMessage(StringUtils.getAppKeyValue(this, R.string.please_select_category));
        } else if (etDescription.getText() == null || etDescription.getText().toString().trim().isEmpty()) {
            tilDescription.setErrorEnabled(true);
            tilDescription.setError(StringUtils.getAppKeyValue(this, R.string.please_enter_product_description));
        } else if (!imagePathList.isEmpty()) {
            // A copy is sent, so photos added while the upload runs do not change the request. The
            // stored names come back in onSuccessOfUploadProduct.
            dashboardPresenter.uploadProductImage(this, new ArrayList<>(imagePathList), true);
        } else {
            // With no photos, the request is created straight away with an empty name list.
            setRequestProduct(new ArrayList<>());
        }
    }

    private void setRequestProduct(List<String> imageNames) {
        // Relies on sendRequest having checked the user, the category and a non-empty description.
        // The description is trimmed again here.
        dashboardPresenter.setRequestProduct(this, UserModel.getInstance().getUserId(),
                etDescription.getText().toString().trim(), selectedCategory.getId(), imageNames, true);
    }

    private void showMessage(String message) {
        Utils.showSnackBar(this, llayout, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    @Override
    public void onClick(View v) {
        // Each action first hides the keyboard so it does not cover the picker, the gallery or a
        // message.
        int id = v.getId();
        if (id == R.id.ivBack) {
            exitActivityWithAnimation();
        } else if (id == R.id.tvCategory) {
            hideKeyboard();
            showCategoryPicker();
        } else if (id == R.id.btnAddImage) {
            hideKeyboard();
            imagePicker.pickImage();
        } else if (id == R.id.btnSubmit) {
            hideKeyboard();
            sendRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionClass.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null path adds nothing. Otherwise the photo is appended and only its row is inserted;
        // for example, with two photos shown the new one goes in at index 2.
        String imagePath = imagePicker.onActivityResult(requestCode, resultCode, data);
        if (imagePath != null) {
            imagePathList.add(imagePath);
            imageAdapter.notifyItemInserted(imagePathList.size() - 1);
        }
    }

    @Override
    public void onShowProgress() {
        showSpinner(this);
    }

    @Override
    public void onHideProgress() {
        hideSpinner();
    }

    @Override
    public void onSuccessOfCategoryListing(List<CategoryBean> categoryBeanList) {
        // A null list is stored as empty, so the isEmpty check in showCategoryPicker still works
        // and triggers a new fetch.
        this.categoryBeanList = categoryBeanList != null ? categoryBeanList : new ArrayList<>();
    }

    /**
     * The stored names of the uploaded photos go into the request. No names back for photos that
     * were sent means the upload answer could not be read.
     */
    @Override
    public void onSuccessOfUploadProduct(List<String> uploadedImageNames, List<ProductBean> productBeanList) {
        // In that case the request is not created at all. productBeanList is not used here.
        if (uploadedImageNames == null || uploadedImageNames.isEmpty()) {
            showMessage(StringUtils.getAppKeyValue(this, R.string.msg_something_went_wrong));
        } else {
            setRequestProduct(uploadedImageNames);
        }
    }

    /**
     * The request is an order: its summary replaces this screen, and from there back leads home.
     */
    @Override
    public void onSuccessOfRequestProduct(UUID requestId) {
        // The id is passed as a string under ORDER_ID, with isRequestProduct set to true.
        Intent intent = new Intent(this, OrderSummaryActivity.class)
                .putExtra("ORDER_ID", requestId.toString())
                .putExtra("isRequestProduct", true);
        startActivitywithAnimation(intent, true);
    }

    @Override
    public void onFailure(String message, int code, int type) {
        // Hides the spinner itself, so a failure from any of the three requests ends with no
        // spinner and a snackbar. The code and type are not used.
        hideSpinner();
        showMessage(message);
    }

    /**
     * This screen only calls getCategoryListing, uploadProductImage and setRequestProduct, so this
     * callback and the ones below are left empty.
     */
    @Override
    public void onSuccessOfSubCategoryListing(List<SubCategoryBean> subCategoryBeanList) {

    }

    @Override
    public void onSuccessOfSubCategoryListingDeepLinking(List<SubCategoryBean> subCategoryBeanList) {

    }

    @Override
    public void onSuccessOfProductListing(List<ProductBean> productBeanList, boolean isPagination, int type) {

    }

    @Override
    public void onSuccessOfSingleProduct(ProductBean productBean) {

    }

    @Override
    public void onSuccessOfSingleCategory(CategoryBean categoryBean, UUID subCategoryId) {

    }

    @Override
    public void onSuccessOfNotificationCounter(int notificationCounter, int cartCounter) {

    }

    @Override
    public void onSuccessOfAddToCart(int cartCounter, boolean isInquiry) {

    }

    @Override
    public void onSuccessOfSampleRequest(int cartCounter, boolean isInquiry) {

    }

    @Override
    public void onFailureOfSingleCategory(String message, int code) {

    }

    @Override
    public void onFailureOfAddToCart(String message, int code) {

    }

    @Override
    public void onFailureOfSingleProduct(String message, int code) {

    }

    @Override
    public void onFailureOfSampleRequest(String message, int code) {

    }

    @Override
    public void onSuccessOfBrochureList(List<ProductDetailKeyValueBean> brochureList) {

    }

    /**
     * This is the last of the empty callbacks. A new DashboardView method must be added here too,
     * or this class will not compile.
     */
    @Override
    public void onFailureOfBrochureList(String message, int code) {

    }
}
