/*
 * Runs code verification for sign-up or for login, chosen by the integer extra isFromScreen (1
 * means sign-up and 2 means login). onCreate reads the phone number or email and the user id from
 * the intent and shows a masked destination. It then wires the four one-character fields, starts a
 * 65-second countdown and asks OtpPresenterImpl for a code. A code is either typed by the user or
 * read from an SMS through SMSRetriever, which fills the fields and submits them. The presenter
 * answers through the OtpView callbacks, which clear the fields; a successful check stores login
 * flags and leaves this screen.
 */
package com.brisavan.base.login.otp;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.SMSRetriever;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.databinding.ActivityOtpBinding;
import com.brisavan.base.login.signin.SignInActivity;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.util.UUID;

/**
 * This one instance is the click listener, the SMS listener and the presenter's view, so both the
 * receiver and the presenter call back into it.
 */
public class OTPActivity extends BaseActivity implements View.OnClickListener, SMSRetriever.OTPReceiveListener, OtpView {

    /**
     * declare presenter class of otp (OtpPresenter).
     */
    private OtpPresenter presenter;

    /**
     * Inflated in onCreate. Every view access in this class goes through it, so it has to exist
     * before any of the other methods touch the UI.
     */
    private ActivityOtpBinding binding;

    /**
     * Receiver that reads the OTP from the incoming SMS.
     */
    SMSRetriever smsRetriever;

    /**
     * Filled from the mobileNumber extra and left empty when that extra is absent.
     */
    String mobileNumber = "";

    /**
     * Parsed from the userId extra and left null when that extra is absent. It is passed unchanged
     * to every presenter request in this class.
     */
    UUID userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent().hasExtra("mobileNumber")) {
            mobileNumber = getIntent().getStringExtra("mobileNumber");
            // The text shown is the first five characters, three asterisks, then everything from
            // index 8 on, so characters 5 to 7 are hidden; for 9876543210 it reads 98765***210.
            // substring(8) needs the number to have at least eight characters.
            String numberStart = Utils.getStringWithLanguageFormate(mobileNumber.substring(0, 5));
            String numberEnd = Utils.getStringWithLanguageFormate(mobileNumber.substring(8));
            String maskedNumber = Utils.getStringWithLanguageFormate(numberStart + "***" + numberEnd);
            binding.tvOTPDesc.setText(String.format("%1$s %2$s", getString(R.string.we_sent_a_verification_code_to), maskedNumber));
        }

        if (getIntent().hasExtra("userId")) {
            // The extra must hold a UUID string, because UUID.fromString throws on anything else.
            userId = UUID.fromString(getIntent().getStringExtra("userId"));
        }
        // This runs after the number branch, so when both extras are present the email text
        // replaces the masked number.
        if (getIntent().hasExtra("email")) {
            String email = getIntent().getStringExtra("email");
            String maskedEmail = email != null ? email : "";
            if (!maskedEmail.isEmpty()) {
                maskedEmail = maskedEmail.replaceAll("(?<=.)[^@](?=[^@]*?@)|(?:(?<=@.)|(?!^)\\G(?=[^@]*$)).(?=.*\\.)", "*");
            }
            binding.tvOTPDesc.setText(String.format("%1$s %2$s", getString(R.string.we_sent_a_verification_code_to), maskedEmail));
        }

        setDesignViewsAndColor();

        /**
         * Initialize the view controller.
         */
        initializeViewController();

        /**
         * set otp from edit text.
         */
        setOTP();

        /**
         * start timer for resend otp.
         */
        startTimer();

        /**
         * Initialize presenter.
         */
        presenter = new OtpPresenterImpl(this);

        // The signature from MyApplication goes with every code request, both here and on resend.
        String smsToken = MyApplication.getInstance().getOTPSignature();
        Debug.trace("smsToken", smsToken);
        // With isFromScreen 1 a sign-up code is requested and with 2 a login code. If the extra is
        // missing or holds another value, no code is requested, although the countdown has already
        // started.
        if (getIntent().hasExtra("isFromScreen") && getIntent().getIntExtra("isFromScreen", 0) == 1) {
            presenter.getOtpForSignUp(this, userId, smsToken, true);
        } else if (getIntent().hasExtra("isFromScreen") && getIntent().getIntExtra("isFromScreen", 0) == 2) {
            presenter.getOtpForLogin(this, userId, smsToken, true);
        }
    }

    /**
     * Colors come from ColorConfig and texts from StringUtils.getAppKeyValue instead of the layout
     * defaults. The change-destination label names email or mobile number according to
     * Config.isLoginWithEmail.
     */
    private void setDesignViewsAndColor() {
        binding.tvlblOTPMessage.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.tvOTPDesc.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.etOne.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.etTwo.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.etThree.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.etFour.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.tvTimer.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.btnLogin.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        binding.tvChangeMobileNumber.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.lblResendOTP.setTextColor(ColorConfig.getInstance().getTitleColor());
        ColorComponents.setBackgroundTint(binding.btnLogin,ColorConfig.getInstance().getSecondaryColor());
        binding.tvResendCode.setTextColor(ColorComponents.getColorState(ColorConfig.getInstance().getSecondaryColor(), ColorConfig.getInstance().getTitleColor()));

        binding.tvlblOTPMessage.setText(StringUtils.getAppKeyValue(this, R.string.enter_your_verification_code));
        binding.tvTimer.setText(StringUtils.getAppKeyValue(this, R.string.str_timer_default));
        binding.btnLogin.setText(StringUtils.getAppKeyValue(this, R.string.str_login));
        binding.tvResendCode.setText(StringUtils.getAppKeyValue(this, R.string.str_resend_code));
        if (Config.getInstance().isLoginWithEmail()){
            binding.tvChangeMobileNumber.setText(StringUtils.getAppKeyValue(this, R.string.str_change_email));
        }else {
            binding.tvChangeMobileNumber.setText(StringUtils.getAppKeyValue(this, R.string.str_change_mobile_number));
        }
        binding.lblResendOTP.setText(StringUtils.getAppKeyValue(this, R.string.dont_receive_code));

    }

    /**
     * Initialize the view controller.
     */
    private void initializeViewController() {
        // This activity is passed as the receiver's listener. The receiver is registered here and
        // unregistered in onDestroy; it takes the broadcast only from a sender holding Play
        // services' SEND_PERMISSION.
        smsRetriever = new SMSRetriever(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsRetriever, intentFilter, SmsRetriever.SEND_PERMISSION, null);

        // All three clickable views go to onClick, which tells them apart by view id.
        binding.btnLogin.setOnClickListener(this);
        binding.tvResendCode.setOnClickListener(this);
        binding.tvChangeMobileNumber.setOnClickListener(this);

    }


    /**
     * set otp from edit text.
     */
    private void setOTP() {
        // Each field holds one character. Typing moves focus to the next field, and emptying a
        // field moves focus to the previous one. Every change rechecks whether login can be
        // enabled and hides the keyboard once all four fields are filled.
        binding.etOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (binding.etOne.getText().toString().length() == 1) {
                    binding.etTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The first field has no field before it, so emptying it keeps focus here.
                if (binding.etOne.getText().toString().trim().length() == 0) {
                    binding.etOne.requestFocus();
                }
                hideNumKeyboard();
                validateForm();
            }
        });

        binding.etTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (binding.etTwo.getText().toString().length() == 1) {
                    binding.etThree.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (binding.etTwo.getText().toString().trim().length() == 0) {
                    binding.etOne.requestFocus();
                }

                hideNumKeyboard();
                validateForm();
            }
        });

        binding.etThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (binding.etThree.getText().toString().length() == 1) {
                    binding.etFour.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (binding.etThree.getText().toString().trim().length() == 0) {
                    binding.etTwo.requestFocus();
                }

                hideNumKeyboard();
                validateForm();
            }
        });

        // The last field has no field after it, so only the move back on deletion applies.
        binding.etFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.etFour.getText().toString().length();
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (binding.etFour.getText().toString().trim().length() == 0) {
                    binding.etThree.requestFocus();
                }

                hideNumKeyboard();
                validateForm();
            }
        });
    }

    /**
     * validate form.
     */
    void validateForm() {
        // Login stays enabled only while all four fields hold a character that is not blank.
        if (isValidateForm()) {

            binding.btnLogin.setEnabled(true);
        } else {

            binding.btnLogin.setEnabled(false);
        }
    }

    /**
     * Check validation
     *
     * @return boolean
     */
    boolean isValidateForm() {


        // Each value is trimmed first, so a field holding only a space counts as empty.
        if ((binding.etOne.getText().toString().trim().isEmpty()) || (binding.etTwo.getText().toString().trim().isEmpty())
                || (binding.etThree.getText().toString().trim().isEmpty()) || (binding.etFour.getText().toString().trim().isEmpty())) {

            return false;
        } else {

            return true;
        }
    }

    /**
     * hide keyboard
     */
    private void hideNumKeyboard() {
        // This check does not trim, so a space counts as filled here, unlike in isValidateForm.
        if (!binding.etOne.getText().toString().equals("") && !binding.etTwo.getText().toString().equals("")
                && !binding.etThree.getText().toString().equals("") && !binding.etFour.getText().toString().equals("")) {
            hideKeyboard();
        }
    }

    /**
     * on back pressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitActivityWithAnimation();

    }

    /**
     * start timer.
     */
    private void startTimer() {

        // Starts SMS listening again, empties the fields and disables both login and resend before
        // the new countdown. It is called from onCreate and from each resend click.
        startSMSListener();
        clearOtp();

        binding.btnLogin.setEnabled(false);
        binding.tvResendCode.setEnabled(false);

        enableOtpEditText(true);

        // Counts 65 seconds in one-second ticks. When the count ends, the fields lock and resend
        // becomes the only active control until startTimer runs again.
        new CountDownTimer(65000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Remaining milliseconds are cut to whole seconds for getTimer; for example, 64500
                // ms gives 64, which is shown as 01:04.
                binding.tvTimer.setText(getTimer(millisUntilFinished / 1000) + " " + StringUtils.getAppKeyValue(OTPActivity.this, R.string.str_seconds));
            }

            public void onFinish() {

                binding.tvTimer.setText("00:00 " + StringUtils.getAppKeyValue(OTPActivity.this, R.string.str_seconds));

                enableOtpEditText(false);

                binding.tvResendCode.setEnabled(true);
                binding.btnLogin.setEnabled(false);
            }
        }.start();
    }

    private void startSMSListener() {

        // Asks Play services to listen for the next SMS that carries this app's code. The matching
        // broadcast reaches the receiver registered in initializeViewController, and only a
        // failure is reported, as a toast.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                Toast.makeText(OTPActivity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Formats the remaining seconds for the timer label.
     *
     * @param second remaining seconds
     * @return the time as mm:ss
     */
    private String getTimer(long second) {

        // Worked cases: 7 seconds gives 00:07 and 45 gives 00:45. 65 gives min 1 and sec 5, which
        // is shown as 01:05.
        long min = second / 60;
        long sec = second % 60;
        if (min == 0 && sec < 10) {
            return "00:0" + second;
        } else if (min == 0 && sec < 60) {
            return "00:" + second;
        } else if (min < 10 && sec < 10) {
            return "0" + min + ":0" + sec;
        }
        return min + ":" + sec;
    }

    /**
     * Enable / Disable the OTP Edittext bbased on the given flag
     *
     * @param flag
     */
    private void enableOtpEditText(boolean flag) {
        // Called with false when the countdown ends, so nothing can be typed until resend restarts
        // the timer.
        binding.etOne.setEnabled(flag);
        binding.etTwo.setEnabled(flag);
        binding.etThree.setEnabled(flag);
        binding.etFour.setEnabled(flag);
    }

    /**
     * Click event of the view
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        // Chooses the action by view id. The change-destination link only leaves this screen with
        // its exit animation.
        int id = view.getId();

        if (id == R.id.btnLogin) {

            checkOTP();

        } else if (id == R.id.tvChangeMobileNumber) {

            exitActivityWithAnimation();

        } else if (id == R.id.tvResendCode) {

            // Resend empties the fields and requests a new code for the same flow as onCreate,
            // with the same isFromScreen rule. It then restarts the countdown, which also restarts
            // SMS listening.
            clearOtp();

            String smsToken = MyApplication.getInstance().getOTPSignature();
            Debug.trace("smsToken", smsToken);
            if (getIntent().hasExtra("isFromScreen") && getIntent().getIntExtra("isFromScreen", 0) == 1) {
                presenter.getOtpForSignUp(this, userId, smsToken, true);
            } else if (getIntent().hasExtra("isFromScreen") && getIntent().getIntExtra("isFromScreen", 0) == 2) {
                presenter.getOtpForLogin(this, userId, smsToken, true);
            }
            startTimer();

        }
    }

    /**
     * clear otp from edittext.
     */
    private void clearOtp() {
        binding.etOne.setText("");
        binding.etTwo.setText("");
        binding.etThree.setText("");
        binding.etFour.setText("");

        binding.etOne.requestFocus();

        validateForm();
    }

    /**
     * verify OTP.
     */
    private void checkOTP() {

        // Joins the four trimmed fields, so 1, 2, 3 and 4 become 1234. The result is sent for the
        // flow chosen by isFromScreen; any other value sends nothing.
        String otp = String.format("%s%s%s%s", binding.etOne.getText().toString().trim(),
                binding.etTwo.getText().toString().trim(), binding.etThree.getText().toString().trim(),
                binding.etFour.getText().toString().trim());

        if (getIntent().hasExtra("isFromScreen") && getIntent().getIntExtra("isFromScreen", 0) == 1) {
            presenter.verifyOtpForSignUp(this, userId, otp, true);

        } else if (getIntent().hasExtra("isFromScreen") && getIntent().getIntExtra("isFromScreen", 0) == 2) {
            presenter.verifyOtpForLogin(this, userId, otp, true);
        }
    }

    /**
     * @param s the OTP read from the SMS
     */
    @Override
    public void onOTPReceived(String s) {
        // SMSRetriever calls this with the code it took from the message.
        fillOtp(s);
    }

    @Override
    public void onOTPTimeOut() {

    }

    /**
     * Fills the four OTP fields and submits when a 4-digit code is given.
     *
     * @param otp the received code
     */
    private void fillOtp(String otp) {
        // Only a code of exactly four characters is spread one character per field. Each setText
        // fires that field's watcher, which moves focus and rechecks the form. Login is then
        // enabled and clicked, so a received code such as 5821 fills 5, 8, 2 and 1 and goes to
        // checkOTP without any user input.
        if (otp != null && !otp.isEmpty() && otp.length() == 4) {
            binding.etOne.setText(String.valueOf(otp.charAt(0)));
            binding.etTwo.setText(String.valueOf(otp.charAt(1)));
            binding.etThree.setText(String.valueOf(otp.charAt(2)));
            binding.etFour.setText(String.valueOf(otp.charAt(3)));

            binding.btnLogin.setEnabled(true);
            binding.btnLogin.performClick();

        } else {
            onFailure(StringUtils.getAppKeyValue(this, R.string.alert_invalide_otp));
        }
    }


    /**
     * unregister the broadcast receiver on destroy.
     */
    @Override
    protected void onDestroy() {
        // smsRetriever is assigned just before it is registered, so a non-null value means there
        // is a receiver to release.
        if (smsRetriever != null)
            unregisterReceiver(smsRetriever);
        super.onDestroy();
    }

    /**
     * on show progress.
     */
    @Override
    public void onShowProgress() {
        // OtpView progress hooks, passed on to BaseActivity's spinner.
        showSpinner(this);
    }

    /**
     * on hide progress bar.
     */
    @Override
    public void onHideProgress() {
        hideSpinner();
    }

    /**
     * Failure hook; currently does nothing.
     *
     * @param message
     */
    void onFailure(String message) {
    }

    //**************** APIs RELATED CALLBACK METHODS ****************//

    @Override
    public void onSuccessOfOTPForSignUp(String otp) {
        ApiList.IS_OTP_DISPLAY.booleanValue();
        // Once a new code has been sent, the fields are emptied so the user types it from scratch.
        clearOtp();
    }

    @Override
    public void onFailureOfOTPForSignUp(String message,int error_code) {
        // Shows the message in a snackbar with an OK action, anchored to rlHeader, and empties the
        // fields.
        Utils.showSnackBar(this, binding.rlHeader, message, StringUtils.getAppKeyValue(this, R.string.str_ok),false,false,null);
        clearOtp();
    }

    @Override
    public void onSuccessOfVerifyOtpForSignUp(String status) {
        // Only the status ACTIVE, compared without regard to case, logs the user in. Any other
        // status shows a notice and returns to sign-in after a delay.
        clearOtp();
        if (status.equalsIgnoreCase("ACTIVE")) {

            // Leaves guest mode and marks the session as logged in through PrefHelper before
            // leaving, so the next screen sees the new state.
            PrefHelper.getInstance().setBoolean("is_guest_mode", false);
            PrefHelper.getInstance().setString("guest_uuid", "");
            PrefHelper.getInstance().setBoolean("islogin", true);
            if ((MyApplication.deepLinkUrl != null) && (!MyApplication.deepLinkUrl.isEmpty())) {
                Intent intent = getDeepLinkRedirectionIntent(this,MyApplication.deepLinkUrl);
                // The pending deep link is cleared before leaving, so it is followed only once. If
                // it yields no intent, the dashboard opens instead, and the back stack is cleared
                // in both cases.
                MyApplication.deepLinkUrl = "";
                if (intent != null){
                    exitActivityWithAnimationAndClearStack(intent);
                }else {
                    exitActivityWithAnimationAndClearStack(new Intent(this, MainDashboardActivity.class));
                }
            } else {
                exitActivityWithAnimationAndClearStack(new Intent(this, MainDashboardActivity.class));
            }
        } else {
            Utils.showSnackBar(this, binding.rlHeader, StringUtils.getAppKeyValue(this, R.string.msg_registration_request_send_to_admin), StringUtils.getAppKeyValue(this, R.string.str_ok),false,false,null);
            // The 5000 ms delay keeps the snackbar visible before SignInActivity opens. This exit
            // does not clear the back stack.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitActivityWithAnimation(new Intent(OTPActivity.this, SignInActivity.class));
                }
            }, 5000);
        }

    }

    @Override
    public void onFailureOfVerifyOtpForSignUp(String message,int error_code) {
        Utils.showSnackBar(this, binding.rlHeader, message, StringUtils.getAppKeyValue(this, R.string.str_ok),false, false,null);
        clearOtp();
    }

    @Override
    public void onSuccessOfOTPForLogin(String otp) {
        ApiList.IS_OTP_DISPLAY.booleanValue();
        clearOtp();
    }


    @Override
    public void onFailureOfOTPForLogin(String message,int error_code) {
        Utils.showSnackBar(this, binding.rlHeader, message, StringUtils.getAppKeyValue(this, R.string.str_ok),false, false,null);
        clearOtp();
    }

    @Override
    public void onSuccessOfVerifyOtpForLogin() {
        // Login verification has no status check. Success always marks the session as logged in
        // and takes the same deep-link-or-dashboard route as sign-up.
        PrefHelper.getInstance().setBoolean("islogin", true);
        if ((MyApplication.deepLinkUrl != null && !MyApplication.deepLinkUrl.isEmpty())) {
            Intent intent = getDeepLinkRedirectionIntent(this,MyApplication.deepLinkUrl);
            MyApplication.deepLinkUrl = "";
            if (intent != null){
                exitActivityWithAnimationAndClearStack(intent);
            }else {
                exitActivityWithAnimationAndClearStack(new Intent(this, MainDashboardActivity.class));
            }
        } else {
            exitActivityWithAnimationAndClearStack(new Intent(this, MainDashboardActivity.class));
        }
        clearOtp();
    }

    @Override
    public void onFailureOfVerifyOtpForLogin(String message,int error_code) {
        // A failed check shows the message and empties all four fields, so the whole code has to
        // be entered again.
        Utils.showSnackBar(this, binding.rlHeader, message, StringUtils.getAppKeyValue(this, R.string.str_ok),false, false,null);
        clearOtp();
    }
}
