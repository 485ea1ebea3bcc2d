/*
 * Screen that collects an email address and a message and sends them as feedback. Clicks on the
 * back icon and submit button land in onClick; submit runs both validators and, only when they
 * pass, hands the trimmed values to the presenter, which reports back through the FeedbackView
 * methods implemented here. Text watchers clear a field's error once its content becomes valid,
 * while errors are only raised on submit. A successful post shows a thank-you bar and closes the
 * screen three seconds later; a failure shows the returned message and keeps the screen open.
 */
package com.brisavan.base.feedback;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.component.Validation;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.databinding.ActivityFeedbackBinding;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, FeedbackView {

    FeedbackPresenter presenter;

    ActivityFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before anything else touches binding,
        // and the presenter is built with this activity as its view so that callbacks come back to
        // the methods below.
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new FeedbackPresenterImpl(this);
        setDesignViewsAndColor();
        setHeaderView();
        setBodyView();
    }

    private void setDesignViewsAndColor() {
        // Header design view
        binding.toolbarBinding.llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        binding.toolbarBinding.tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());

        // Body texts and background
        binding.btnSubmit.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        binding.btnSubmit.setBackgroundColor(ColorConfig.getInstance().getSecondaryColor());

        // Body text
        binding.btnSubmit.setText(StringUtils.getAppKeyValue(this, R.string.submit));
    }

    private void setHeaderView() {
        binding.toolbarBinding.tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.feedback));
        binding.toolbarBinding.ivBack.setVisibility(View.VISIBLE);
        binding.toolbarBinding.ivBack.setImageResource(R.drawable.ic_back);

        ColorComponents.setIconTint(binding.toolbarBinding.ivBack, ColorConfig.getInstance().getIconsColor());
        binding.toolbarBinding.ivBack.setOnClickListener(this);
    }

    private void setBodyView() {
        binding.btnSubmit.setOnClickListener(this);
        binding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only clears the error; an invalid email while typing raises none, so the message
                // set on submit stays until the text passes.
                if (isValidEmail()) {
                    binding.tilEmail.setErrorEnabled(false);
                }
            }
        });
        binding.etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isValidMessage()) {
                    binding.tilMessage.setErrorEnabled(false);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitActivityWithAnimation();
                break;
            case R.id.btnSubmit:
                // Email is checked before message, so with both invalid only the email error is
                // shown until the email is fixed.
                if (!isValidEmail()) {
                    binding.tilEmail.setErrorEnabled(true);
                    binding.tilEmail.setError(StringUtils.getAppKeyValue(this, R.string.please_enter_valid_email));
                } else if (!isValidMessage()) {
                    binding.tilMessage.setErrorEnabled(true);
                    binding.tilMessage.setError(StringUtils.getAppKeyValue(this, R.string.please_enter_valid_message));
                } else {
                    String email = Validation.getValidData(binding.etEmail);
                    String message = Validation.getValidData(binding.etMessage);
                    // The true flag makes the interactor call onShowProgress before the request;
                    // onHideProgress follows on either outcome.
                    presenter.postFeedback(FeedbackActivity.this, true, email, message);
                }
                break;
            default:
                break;
        }
    }

    public boolean isValidEmail() {
        String email = Validation.getValidData(binding.etEmail.getText().toString().trim());
        if (!Validation.isValidateEmail(email)) {
            return false;
        }
        return true;
    }

    public boolean isValidMessage() {
        String description = Validation.getValidData(binding.etMessage.getText().toString().trim());
        // The length must be strictly greater than the min_length_description integer resource:
        // with a value of 10, a 10-character message fails and an 11-character one passes.
        // Trimming happens first, so surrounding spaces do not count.
        return description.length() > getResources().getInteger(R.integer.min_length_description);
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
    public void onSuccessOfFeedback(String response) {
        // The response text is not shown; the thank-you text comes from getString rather than the
        // app key lookup used for the other labels.
        Utils.showSnackBar(this, binding.llayout, getString(R.string.str_thankyou_feedback), StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);

        // The screen closes 3000 ms after the bar appears, giving the user time to read it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                exitActivityWithAnimation();
            }
        }, 3000);
    }

    @Override
    public void onFailureOfFeedback(String errorMessage, int errorCode) {
        // The error code is ignored and the screen stays open, so the user can submit again.
        Utils.showSnackBar(this, binding.llayout, errorMessage, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }
}
