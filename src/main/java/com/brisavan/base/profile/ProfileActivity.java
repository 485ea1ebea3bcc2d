/*
 * Runs the profile screen through a ProfilePresenterImpl. setBodyView fills the form from the
 * stored UserModel, then asks for the server's user details and the notification setting. The
 * matching ProfileView callbacks refill the form or enable the switch. Saving validates the form
 * and sends the name, email and company. A picked image takes two requests: the upload first, then
 * setProfilePic with the name the upload returned. userMetaId and isPushNotification hold the
 * server's last known push setting, and setPushSwitch moves the switch without firing its
 * listener, so only the user's own changes reach the server. Each failure callback shows the
 * server's message in a snackbar.
 */
package com.brisavan.base.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.component.ImagePicker;
import com.brisavan.base.component.PermissionClass;
import com.brisavan.base.component.Validation;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.UUID;

/**
 * The signed-in customer's profile: the details (name, email and company; the mobile number, which
 * signs the user in, is shown only), the picture, taken or picked and uploaded at once, and the
 * push notification switch. The stored user is shown first and replaced by the server's copy.
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener, ProfileView {

    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.ivProfilePic)
    AppCompatImageView ivProfilePic;
    @BindView(R.id.tvChangePhoto)
    AppCompatTextView tvChangePhoto;
    @BindView(R.id.tilUserName)
    TextInputLayout tilUserName;
    @BindView(R.id.etUserName)
    TextInputEditText etUserName;
    @BindView(R.id.tilEmail)
    TextInputLayout tilEmail;
    @BindView(R.id.etEmail)
    TextInputEditText etEmail;
    @BindView(R.id.tilCompanyName)
    TextInputLayout tilCompanyName;
    @BindView(R.id.etCompanyName)
    TextInputEditText etCompanyName;
    @BindView(R.id.tilMobileNumber)
    TextInputLayout tilMobileNumber;
    @BindView(R.id.etMobileNumber)
    TextInputEditText etMobileNumber;
    @BindView(R.id.tvlblPushNotification)
    AppCompatTextView tvlblPushNotification;
    @BindView(R.id.swPushNotification)
    SwitchCompat swPushNotification;
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;

    ProfilePresenter presenter;
    /**
     * Created with the profile-update permission code; onRequestPermissionsResult and
     * onActivityResult both feed their results back through it.
     */
    ImagePicker imagePicker;

    /**
     * The user's usermetaauths entry, which holds the push setting. Until it is loaded the switch
     * stays disabled.
     */
    UUID userMetaId;
    /**
     * The last push setting the server confirmed; the switch is set back to it when an update
     * fails.
     */
    boolean isPushNotification = false;

    /**
     * Attached only while the switch is not being set from code, so it reacts only to the user's
     * own toggles.
     */
    private final CompoundButton.OnCheckedChangeListener pushCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A second guard behind the disabled switch: no update goes out before the
            // usermetaauths id is known.
            if (userMetaId != null) {
                // Sent at once with the progress flag set. The switch already shows the new state,
                // so a failed update has to roll it back.
                presenter.updateNotificationStatus(ProfileActivity.this, userMetaId, isChecked, true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        // The presenter takes this activity as its ProfileView, so all results come back to the
        // callbacks below.
        presenter = new ProfilePresenterImpl(this);
        imagePicker = new ImagePicker(this, PermissionClass.PERMISSION_PROFILE_UPDATE);

        setDesignViewsAndColor();
        setHeaderView();
        setBodyView();
    }

    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        // The photo link and the save button use the secondary colour, and the header uses the
        // primary colour.
        tvChangePhoto.setTextColor(ColorConfig.getInstance().getSecondaryColor());
        tvlblPushNotification.setTextColor(ColorConfig.getInstance().getBlackColor());
        ColorComponents.setBackgroundTint(btnSave, ColorConfig.getInstance().getSecondaryColor());
        btnSave.setTextColor(ColorConfig.getInstance().getButtonTextColor());

        // The floating hints come from the app key values, not from the layout, so they follow the
        // configured texts.
        tilUserName.setHint(StringUtils.getAppKeyValue(this, R.string.str_name));
        tilEmail.setHint(StringUtils.getAppKeyValue(this, R.string.str_email_id));
        tilCompanyName.setHint(StringUtils.getAppKeyValue(this, R.string.str_company_name));
        tilMobileNumber.setHint(StringUtils.getAppKeyValue(this, R.string.mobile_number));
        tvChangePhoto.setText(StringUtils.getAppKeyValue(this, R.string.str_add_photo));
        tvlblPushNotification.setText(StringUtils.getAppKeyValue(this, R.string.str_push_notification));
        btnSave.setText(StringUtils.getAppKeyValue(this, R.string.save_details));
    }

    private void setHeaderView() {
        tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.str_my_profile));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());
        ivBack.setOnClickListener(this);
    }

    private void setBodyView() {
        ivProfilePic.setOnClickListener(this);
        tvChangePhoto.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // The mobile number is shown but cannot be edited, and it is never sent by the save.
        etMobileNumber.setEnabled(false);
        // The switch stays disabled until onSuccessOfGetNotificationStatus has supplied the
        // usermetaauths id.
        swPushNotification.setEnabled(false);
        swPushNotification.setOnCheckedChangeListener(pushCheckedChangeListener);

        UserModel userModel = UserModel.getInstance();
        // Without a stored user, only the snackbar appears, no requests go out, and the switch
        // stays disabled.
        if (userModel != null) {
            // The stored copy is shown straight away; the server's details replace it when they
            // arrive.
            showUserDetails(userModel);
            presenter.getUserDetails(this, userModel.getUserId(), true);
            // The notification setting is asked for separately from the user details; only its
            // success enables the switch.
            presenter.getNotificationStatus(this, userModel.getUserId(), false);
        } else {
            Utils.showSnackBar(this, llayout, StringUtils.getAppKeyValue(this, R.string.str_no_user_found),
                    StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
        }
    }

    private void showUserDetails(UserModel userModel) {
        etUserName.setText(Validation.getValidData(userModel.getUserName()));
        etEmail.setText(Validation.getValidData(userModel.getEmail()));
        etCompanyName.setText(Validation.getValidData(userModel.getUserCompanyName()));
        etMobileNumber.setText(Validation.getValidData(userModel.getUserCellNumber()));
        // With no picture name, the default icon is set, so a refresh that clears the picture also
        // removes the old image.
        if (Validation.isValidString(userModel.getProfilepic())) {
            GlideImage.setProfileImage(this, ApiList.getProfileImage(userModel.getProfilepic()), ivProfilePic);
        } else {
            ivProfilePic.setImageResource(R.drawable.ic_user_default);
        }
    }

    /**
     * Sets the switch without sending it back to the server.
     */
    private void setPushSwitch(boolean isChecked) {
        // setChecked fires onCheckedChanged, so the listener is taken off around it; otherwise
        // every value set from code would go straight back as an update.
        swPushNotification.setOnCheckedChangeListener(null);
        swPushNotification.setChecked(isChecked);
        swPushNotification.setOnCheckedChangeListener(pushCheckedChangeListener);
    }

    /**
     * The name is required and follows the sign-up rule (letters and spaces, a minimum length);
     * an email, when given, must be valid.
     */
    private boolean isValidForm() {
        // Errors from an earlier attempt are cleared first, so only the current failure is shown.
        tilUserName.setErrorEnabled(false);
        tilEmail.setErrorEnabled(false);
        // Both values are trimmed before checking, so a field holding only spaces counts as empty.
        String name = Validation.getValidData(etUserName.getText().toString().trim());
        String email = Validation.getValidData(etEmail.getText().toString().trim());
        if (name.isEmpty()) {
            tilUserName.setErrorEnabled(true);
            tilUserName.setError(StringUtils.getAppKeyValue(this, R.string.msg_enter_user_name));
            return false;
        }
        // For example, if min_length_name were 3, "Al" fails on length here, while "Ali" passes
        // when isOnlyTextPattern accepts it.
        if (name.length() < getResources().getInteger(R.integer.min_length_name) || !isOnlyTextPattern(name)) {
            tilUserName.setErrorEnabled(true);
            tilUserName.setError(StringUtils.getAppKeyValue(this, R.string.msg_enter_name_incorrect));
            return false;
        }
        // An empty email skips the format check, so the email can be left blank.
        if (!email.isEmpty() && !Validation.isValidateEmail(email)) {
            tilEmail.setErrorEnabled(true);
            tilEmail.setError(StringUtils.getAppKeyValue(this, R.string.please_enter_valid_email));
            return false;
        }
        // The company name is never checked.
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            exitActivityWithAnimation();
        } else if (id == R.id.ivProfilePic || id == R.id.tvChangePhoto) {
            // The picture and the change-photo link both start the same picker.
            imagePicker.pickImage();
        } else if (id == R.id.btnSave) {
            hideKeyboard();
            // The user is checked again because setBodyView allows a null UserModel. The form is
            // validated only when a user exists, and no errors are shown otherwise.
            if (UserModel.getInstance() != null && isValidForm()) {
                // The fields are read and trimmed again here, so the values sent are the same text
                // that isValidForm checked.
                presenter.updateProfile(this, UserModel.getInstance().getUserId(),
                        etUserName.getText().toString().trim(),
                        etEmail.getText().toString().trim(),
                        etCompanyName.getText().toString().trim(), true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed on with this activity, because the picker asked for its permission under the
        // profile-update code.
        PermissionClass.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns a path only for a result it turns into an image; for anything else it
        // returns null and nothing is uploaded.
        String imagePath = imagePicker.onActivityResult(requestCode, resultCode, data);
        if (imagePath != null) {
            presenter.uploadProfileImage(this, imagePath, true);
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
    public void onSuccessOfGetUserDetails(UserModel userModel) {
        // The server's copy overwrites anything the user has already typed into the form.
        showUserDetails(userModel);
    }

    @Override
    public void onFailureOfGetUserDetails(String errorMessage, int errorCode) {
        Utils.showSnackBar(this, llayout, errorMessage, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    @Override
    public void onSuccessOfUpdateProfile(UserModel userModel) {
        // The form is refilled from the user the update returned, not from what was typed.
        showUserDetails(userModel);
        Utils.showSnackBar(this, llayout, StringUtils.getAppKeyValue(this, R.string.str_profile_updated_successfully),
                StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    @Override
    public void onFailureOfUpdateProfile(String errorMessage, int errorCode) {
        Utils.showSnackBar(this, llayout, errorMessage, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    /**
     * The uploaded picture becomes the user's profilepic.
     */
    @Override
    public void onSuccessOfUploadProfileImage(String imageName) {
        if (UserModel.getInstance() != null) {
            // Second step of the picture change. The image on screen does not change in this
            // method.
            presenter.setProfilePic(this, UserModel.getInstance().getUserId(), imageName, true);
        }
    }

    @Override
    public void onFailureOfUploadProfileImage(String errorMessage, int errorCode) {
        Utils.showSnackBar(this, llayout, errorMessage, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    @Override
    public void onSuccessOfGetNotificationStatus(UUID userMetaId, boolean isPushNotification) {
        this.userMetaId = userMetaId;
        this.isPushNotification = isPushNotification;
        // The switch is set while it is still disabled and enabled only afterwards, so the user
        // always starts from the server's state.
        setPushSwitch(isPushNotification);
        swPushNotification.setEnabled(true);
    }

    @Override
    public void onFailureOfGetNotificationStatus(String errorMessage, int errorCode) {
        // On failure the switch stays disabled, so the push setting cannot be changed on this
        // visit.
        Utils.showSnackBar(this, llayout, errorMessage, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    @Override
    public void onSuccessOfUpdateNotificationStatus(boolean isPushNotification) {
        // The switch already shows this value; only the rollback target is updated here.
        this.isPushNotification = isPushNotification;
    }

    /**
     * The switch goes back to the setting the server still holds.
     */
    @Override
    public void onFailureOfUpdateNotificationStatus(String errorMessage, int errorCode) {
        // Reset without the listener, so the rollback does not itself send a new update.
        setPushSwitch(isPushNotification);
        Utils.showSnackBar(this, llayout, errorMessage, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }
}
