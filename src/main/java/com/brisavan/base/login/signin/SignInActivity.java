/*
 * Sign-in screen that collects either an email address or a mobile number, chosen by
 * Config.isLoginWithEmail, and hands it to a SignInPresenter. Text watchers show inline errors as
 * the user types, then call validateForm, which enables the login button only when the active
 * field is valid. A login click passes the trimmed input to the presenter, which reports back
 * through the SignInView callbacks. On success the screen opens OTPActivity with the entered value
 * and the returned user id. The mode flag is read separately for the visible field, labels,
 * validation and extras, so these stay in step only while Config returns the same value.
 */
package com.brisavan.base.login.signin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.component.Validation;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.databinding.ActivitySigninBinding;
import com.brisavan.base.login.otp.OTPActivity;
import com.brisavan.base.login.signup.SignUpActivity;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

public class SignInActivity extends BaseActivity implements View.OnClickListener, SignInView
{
    private ActivitySigninBinding binding;
    /**
     * Assigned as the last step of onCreate, after the views and click listeners are set up.
     */
    private SignInPresenter presenter;

    private TextWatcher cellNumberTextWatcher;
    private TextWatcher emailTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySigninBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // The extra is optional. When it is absent, the sign-up row keeps the visibility the
        // layout gives it; when it is present, its boolean picks VISIBLE or GONE.
        if (getIntent().hasExtra("isSignUpVisible")) {
            if (getIntent().getBooleanExtra("isSignUpVisible", false)) {
                binding.llSignUp.setVisibility(View.VISIBLE);
            } else {
                binding.llSignUp.setVisibility(View.GONE);
            }
        }

        // Only one input is shown, but setEditText still attaches a watcher to the hidden one.
        if (Config.getInstance().isLoginWithEmail()) {
            binding.tilMobile.setVisibility(View.GONE);
            binding.tilEmail.setVisibility(View.VISIBLE);
        } else {
            binding.tilMobile.setVisibility(View.VISIBLE);
            binding.tilEmail.setVisibility(View.GONE);

        }
        setDesignViewsAndColor();
        initializeViewController();
        setEditText();

        // The back arrow appears only when the open-store option is on; otherwise the screen has
        // no back control of its own.
        if (Config.getInstance().isOpenStoreEnabled())
        {
            binding.ivBack.setVisibility(View.VISIBLE);
            binding.ivBack.setImageResource(R.drawable.ic_back);

            //set ic_back color.
            ColorComponents.setIconTint(binding.ivBack, ColorConfig.getInstance().getIconsColor());
            binding.ivBack.setOnClickListener(v -> onBackPressed());
        }else
        {
            binding.ivBack.setVisibility(View.GONE);
        }

        presenter = new SignInPresenterImpl(this);
    }

    /**
     * Colors come from ColorConfig and texts from StringUtils.getAppKeyValue, except the
     * email-mode title, which uses the plain string resource.
     */
    private void setDesignViewsAndColor() {

        //colors
        binding.lblLoginWithMobile.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.btnLogin.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        binding.lblNewUser.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.tvUserSignUp.setTextColor(ColorConfig.getInstance().getSecondaryColor());
        binding.etMobile.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.etEmail.setTextColor(ColorConfig.getInstance().getTitleColor());

        ColorComponents.setBackgroundTint(binding.btnLogin, ColorConfig.getInstance().getSecondaryColor());


        //texts
        if (Config.getInstance().isLoginWithEmail()) {
            binding.lblLoginWithMobile.setText(R.string.str_login_with_email);
        } else {
            binding.lblLoginWithMobile.setText(StringUtils.getAppKeyValue(this, R.string.str_login_with_mobile));

        }

        binding.btnLogin.setText(StringUtils.getAppKeyValue(this, R.string.str_login));
        binding.lblNewUser.setText(StringUtils.getAppKeyValue(this, R.string.str_new_user));
        binding.tvUserSignUp.setText(StringUtils.getAppKeyValue(this, R.string.str_sign_up));
        binding.tilMobile.setHint(StringUtils.getAppKeyValue(this, R.string.mobile_number));
        binding.tilEmail.setHint(StringUtils.getAppKeyValue(this, R.string.str_email_id));


        binding.tilMobile.setHintTextColor(ColorConfig.getInstance().getTitleColorState());
        binding.tilEmail.setHintTextColor(ColorConfig.getInstance().getTitleColorState());


    }


    private void initializeViewController() {
        binding.btnLogin.setOnClickListener(this);

        binding.tvUserSignUp.setOnClickListener(this);
    }


    /**
     * Watchers are attached to both inputs in either mode; each afterTextChanged sets or clears
     * its field error and then re-runs validateForm to update the button.
     */
    private void setEditText()
    {
        cellNumberTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field after trimming gets the enter-number message.
                if (binding.etMobile.getText().toString().trim().isEmpty()) {
                    binding.tilMobile.setError(StringUtils.getAppKeyValue(SignInActivity.this, R.string.msg_enter_mobile_number));
                    validateForm();

                } else if (binding.etMobile.getText().length() < getResources().getInteger(R.integer.max_length_mobile)) {
                    // The length is checked untrimmed against the max_length_mobile integer. If
                    // that resource were 10, typing 9 digits would show this incorrect-number
                    // error, and a tenth digit would clear it.
                    binding.tilMobile.setError(StringUtils.getAppKeyValue(SignInActivity.this, R.string.msg_enter_mobile_number_incorrect));
                    validateForm();

                } else {
                    binding.tilMobile.setErrorEnabled(false);
                    validateForm();

                }
            }
        };


        binding.etMobile.addTextChangedListener(cellNumberTextWatcher);


        emailTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In mobile mode this does nothing, so text in the hidden email field cannot
                // change errors or the button.
                if (Config.getInstance().isLoginWithEmail()) {
                    if (Validation.getValidData(binding.etEmail).isEmpty()) {
                        binding.tilEmail.setError(StringUtils.getAppKeyValue(SignInActivity.this, R.string.please_enter_valid_email));
                        validateForm();
                    } else if (Validation.getValidData(binding.etEmail).length() > 0 && !Validation.isValidateEmail(Validation.getValidData(binding.etEmail))) {
                        // This branch is reached only for non-empty text, so the error here covers
                        // an address that fails isValidateEmail.
                        binding.tilEmail.setError(StringUtils.getAppKeyValue(SignInActivity.this, R.string.please_enter_valid_email));
                        validateForm();
                    } else {
                        binding.tilEmail.setErrorEnabled(false);
                        validateForm();
                    }
                }
            }
        };

        binding.etEmail.addTextChangedListener(emailTextWatcher);
    }


    /**
     * The login button state depends on the active field alone, and that field's error is cleared
     * once its value passes, whatever the watcher set just before.
     */
    private void validateForm() {
        if (Config.getInstance().isLoginWithEmail()) {
            String validEmail = binding.etEmail.getText().toString().trim();

            if (Validation.getValidData(validEmail).isEmpty() || !Validation.isValidateEmail(Validation.getValidData(validEmail))) {
                binding.btnLogin.setEnabled(false);
            } else {
                binding.tilEmail.setErrorEnabled(false);
                binding.btnLogin.setEnabled(true);
            }
        } else {

            // Mobile mode leaves the format rule to Validation.isValidateMobileNumber, using the
            // same max_length_mobile value as the watcher.
            if (binding.etMobile.getText().toString().trim().isEmpty() || !Validation.isValidateMobileNumber(Validation.getValidData(binding.etMobile), getResources().getInteger(R.integer.max_length_mobile))) {
                binding.btnLogin.setEnabled(false);
            } else {
                binding.tilMobile.setErrorEnabled(false);
                binding.btnLogin.setEnabled(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only once in onCreate.
        Utils.setDeviceToken(this);

        //set company logo.
        GlideImage.setCompanyLogo(this, binding.ivAppLogo);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One presenter call serves both modes; the trimmed text is an email or a mobile number
        // according to the config flag.
        if (id == R.id.btnLogin) {
            if (Config.getInstance().isLoginWithEmail()) {
                String email=binding.etEmail.getText().toString().trim();
                presenter.loginUser(this, email, true);
            } else {
                String mobileNumber=binding.etMobile.getText().toString().trim();
                presenter.loginUser(this, mobileNumber, true);
            }
        } else if (id == R.id.tvUserSignUp) {
            startActivitywithAnimation(new Intent(this, SignUpActivity.class), false);

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
    public void onSuccessOfSignInUser(UserModel userModel) {
        // The OTP screen gets the contact value read again from the input, the user id as a
        // string, and isFromScreen 2; the key, email or mobileNumber, follows the same mode flag
        // used for the request.
        if (Config.getInstance().isLoginWithEmail()) {
            startActivitywithAnimation(new Intent(this, OTPActivity.class)
                    .putExtra("email", Validation.getValidData(binding.etEmail))
                    .putExtra("userId", userModel.getUserId().toString())
                    .putExtra("isFromScreen", 2), false);
        } else {
            startActivitywithAnimation(new Intent(this, OTPActivity.class)
                    .putExtra("mobileNumber", Validation.getValidData(binding.etMobile))
                    .putExtra("userId", userModel.getUserId().toString())
                    .putExtra("isFromScreen", 2), false);
        }

        clearData();
    }

    @Override
    public void onFailureOfSignInUser(String errorMessage, int errorCode) {
        clearData();
        // The server or parser message is shown in a snackbar anchored to rlHeader, with an OK
        // action label.
        Utils.showSnackBar(this, binding.rlHeader, errorMessage, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    public void clearData() {

    }
}
