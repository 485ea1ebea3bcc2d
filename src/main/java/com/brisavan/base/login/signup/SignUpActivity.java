/*
 * Runs a sign-up form. It reads a JSON list of field settings from preferences and uses it to show
 * or hide each input and mark it required. It re-checks the whole form on every keystroke or city
 * pick, and enables the submit button only when every check passes. The city spinner is filled by
 * the presenter's city request, with a prompt entry put first at index 0. Submitting collects the
 * trimmed values and passes them to the presenter's sign-up call. The presenter answers through
 * the view callbacks, and on success the OTP screen opens with the user id and either the email or
 * the saved mobile number, then the form is cleared.
 */
package com.brisavan.base.login.signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.SignUpFieldsBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.GlideImage;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.Validation;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.databinding.ActivitySignUpBinding;
import com.brisavan.base.login.otp.OTPActivity;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements SignUpView so that the presenter, which is built with this activity, can report
 * progress, city results and sign-up results back to it.
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener,
        SignUpView {

    private int check1 = 0;
    /**
     * Holds the prompt entry at index 0 followed by the server cities, so a spinner position can
     * index this list directly.
     */
    private List<CityBean> cityBeanList = new ArrayList<>();
    /**
     * Starts with an empty list and is refilled in onSuccessOfCityListing.
     */
    private CustomCityBeanAdapter cityArrayAdapter;
    private SignUpPresenter presenter;
    private ActivitySignUpBinding binding;
    /*
     * validation for minimum characters required in name field
     * */
    private int minLenthName;
    /*
     * Validation for maximum number of digits required in mobile
     * */
    private int maxLengthCellNo;
    /**
     * Kept as fields so that clearData can detach and reattach the same instances.
     */
    private TextWatcher nameTextWatcher, cellTextWatcher, companyTextWatcher, emailTextWatcher, gstTextWatcher;

    /**
     * Saved when the form is submitted, because clearData empties the mobile field before the OTP
     * screen would need the number.
     */
    private String globalCellNo;
    private int colorWhite, colorLightGrey;
    /**
     * Parsed from the "Signup_Fields" preference; stays empty when that preference is blank, and
     * the flag defaults below then apply.
     */
    ArrayList<SignUpFieldsBean> signUpFieldsBeans = new ArrayList<>();
    String signUpFieldsString = "";
    /**
     * Defaults used for any field not named in the settings: name, mobile and city are required,
     * and email, GSTIN and company are optional.
     */
    boolean isNameMandatory = true, isCellMandatory = true, isEmailMandatory = false, isGSTINMandatory = false, isCompanyMandatory = false, isCityMandatory = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any step below reads or styles views.
        binding = ActivitySignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        signUpFieldsString = PrefHelper.getInstance().getString("Signup_Fields", "");
        Debug.trace("Fields", " :: " + PrefHelper.getInstance().getString("Signup_Fields", ""));
        // Parses only non-blank text, so a missing preference leaves the empty list in place.
        if (signUpFieldsString != null && signUpFieldsString.trim().length() > 0) {
            Type listType = new TypeToken<List<SignUpFieldsBean>>() {
            }.getType();
            signUpFieldsBeans = new Gson().fromJson(signUpFieldsString, listType);
        }
        // Field flags and visibility are set before the watchers are attached, and the validators
        // read both of them.
        setDesignViewsAndColor();
        initializeViewControls();
        setSignUpFields();
        setEditTextValidations();
    }

    /**
     * Applies the configured colors and the localized texts to the title, the button, the sign-in
     * link and the input fields.
     */
    private void setDesignViewsAndColor() {
        binding.tvSigUpTitle.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.btnSignUp.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        binding.tvlblAlreadyHaveAccount.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.tvSignin.setTextColor(ColorConfig.getInstance().getSecondaryColor());
        binding.etUserName.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.etCellNo.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.etUserCompanyName.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.etUserName.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.etEmail.setTextColor(ColorConfig.getInstance().getTitleColor());
        binding.tilUserName.setHintTextColor(ColorConfig.getInstance().getTitleColorState());
        binding.tilCellNo.setHintTextColor(ColorConfig.getInstance().getTitleColorState());
        binding.tilUserCompanyName.setHintTextColor(ColorConfig.getInstance().getTitleColorState());
        binding.tilUserEmail.setHintTextColor(ColorConfig.getInstance().getTitleColorState());
        binding.tilGSTIN.setHintTextColor(ColorConfig.getInstance().getTitleColorState());

        // Tints the button background with the secondary color, which is the same color used for
        // the sign-in link text.
        ColorComponents.setBackgroundTint(binding.btnSignUp, ColorConfig.getInstance().getSecondaryColor());

        binding.tvSigUpTitle.setText(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.create_your_account));
        binding.tvlblAlreadyHaveAccount.setText(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.str_already_have_an_account));
        binding.tvSignin.setText(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.str_sign_in));
        binding.btnSignUp.setText(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.create_account));
        binding.tilUserName.setHint(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.str_name));
        binding.tilCellNo.setHint(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.mobile_number));
        binding.tilUserCompanyName.setHint(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.str_company_name));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the device token and the logo are refreshed each time the
        // screen returns.
        Utils.setDeviceToken(this);
        GlideImage.setCompanyLogo(this, binding.ivAppLogo);
    }

    /*********************************************************************************************************************
     * Method to initialize view controls.
     * *******************************************************************************************************************/
    public void initializeViewControls() {
        Utils.setEditTextFieldGravity(binding.etUserName);
        Utils.setEditTextFieldGravity(binding.etUserCompanyName);
        Utils.setEditTextFieldGravity(binding.etCellNo);
        colorWhite = getResources().getColor(R.color.colorWhite);
        colorLightGrey = getResources().getColor(R.color.colorLightGrey);

        // Minimum name length and required mobile length come from integer resources; the
        // validators depend on these values being loaded here.
        minLenthName = getResources().getInteger(R.integer.min_length_name);
        maxLengthCellNo = getResources().getInteger(R.integer.max_length_mobile);

        binding.tvSignin.setOnClickListener(this);
        binding.btnSignUp.setOnClickListener(this);

        // Picking a city triggers a full form check, because the city state alone can enable or
        // disable the button.
        binding.spUserCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                validateForm();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        cityArrayAdapter = new CustomCityBeanAdapter(this, R.layout.layout_spinner_items, new ArrayList<>());
        binding.spUserCity.setAdapter(cityArrayAdapter);
        presenter = new SignUpPresenterImpl(this);
        // Starts the city request; the results arrive through onSuccessOfCityListing or
        // onFailureOfCityListing.
        presenter.getCityListing(SignUpActivity.this, true);
    }

    /**
     * Each watcher shows at most one error message for its field, clears the error when the input
     * is acceptable, and always ends by calling validateForm so the button state follows the
     * latest input.
     */
    public void setEditTextValidations() {
        nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks run in order: required but empty, then too short, then failing
                // isOnlyTextPattern. For example, if min_length_name were 3, "Al" stops at the
                // second check.
                final String name = binding.etUserName.getText().toString().trim();
                if (isNameMandatory && name.isEmpty()) {
                    binding.tilUserName.setError(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.msg_enter_user_name));
                    validateForm();
                    return;
                } else if (!name.isEmpty() && name.length() < minLenthName) {
                    binding.tilUserName.setError(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.msg_enter_name_incorrect));
                    validateForm();
                    return;
                } else if (name.length() > 0 && !isOnlyTextPattern(name)) {
                    binding.tilUserName.setError(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.msg_enter_only_text_data));
                    validateForm();
                    return;
                }
                binding.tilUserName.setErrorEnabled(false);
                validateForm();
            }
        };
        cellTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The too-short check compares the untrimmed text length with max_length_mobile.
                // For example, with a limit of 10, entering 9 digits shows the incorrect-number
                // error.
                final String cellNo = binding.etCellNo.getText().toString().trim();

                if (isCellMandatory && cellNo.isEmpty()) {
                    binding.tilCellNo.setError(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.msg_enter_mobile_number));
                    validateForm();
                    return;
                } else if (!cellNo.isEmpty() && binding.etCellNo.getText().length() < getResources().getInteger(R.integer.max_length_mobile)) {
                    binding.tilCellNo.setError(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.msg_enter_mobile_number_incorrect));
                    validateForm();
                    return;
                }

                binding.tilCellNo.setErrorEnabled(false);
                validateForm();
            }
        };
        companyTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String company = binding.etUserCompanyName.getText().toString().trim();
                // A required but empty company name shows the same only-text message that the
                // pattern check below uses.
                if (isCompanyMandatory && company.isEmpty()) {
                    binding.tilUserCompanyName.setError(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.msg_enter_only_text_data));
                    validateForm();
                    return;
                } else if (!binding.etUserCompanyName.getText().toString().trim().isEmpty() && !isOnlyTextPattern(binding.etUserCompanyName)) {
                    binding.tilUserCompanyName.setError(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.msg_enter_only_text_data));
                    validateForm();
                    return;
                }
                binding.tilUserCompanyName.setErrorEnabled(false);
                validateForm();
            }
        };
        emailTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The email error appears for a required empty value, or for any non-empty value
                // that Validation.isValidateEmail rejects.
                if (isEmailMandatory && Validation.getValidData(binding.etEmail).isEmpty()) {
                    binding.tilUserEmail.setError(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.please_enter_valid_email));
                    validateForm();
                    return;
                } else if (Validation.getValidData(binding.etEmail).length() > 0 && !Validation.isValidateEmail(Validation.getValidData(binding.etEmail))) {
                    binding.tilUserEmail.setError(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.please_enter_valid_email));
                    validateForm();
                    return;
                }
                binding.tilUserEmail.setErrorEnabled(false);
                validateForm();
            }
        };
        gstTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rules as the email watcher, using Validation.isValidateGST and the GST
                // message.
                if (isGSTINMandatory && Validation.getValidData(binding.etGSTin).isEmpty()) {
                    binding.tilGSTIN.setError(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.please_enter_gst));
                    validateForm();
                    return;
                } else if (Validation.getValidData(binding.etGSTin).length() > 0 && !Validation.isValidateGST(Validation.getValidData(binding.etGSTin))) {
                    binding.tilGSTIN.setError(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.please_enter_gst));
                    validateForm();
                    return;
                }
                binding.tilGSTIN.setErrorEnabled(false);
                validateForm();
            }
        };
        // The watchers are attached only after all five are built; from then on, each edit re-runs
        // its field check and the form check.
        binding.etUserName.addTextChangedListener(nameTextWatcher);
        binding.etCellNo.addTextChangedListener(cellTextWatcher);
        binding.etUserCompanyName.addTextChangedListener(companyTextWatcher);
        binding.etEmail.addTextChangedListener(emailTextWatcher);
        binding.etGSTin.addTextChangedListener(gstTextWatcher);
    }

    /**
     * Sets each field's required flag and visibility from the parsed settings, and ignores any
     * entry whose name matches none of the cases. It then sets the keyboard action on the email
     * and GSTIN fields.
     */
    public void setSignUpFields() {
        if (signUpFieldsBeans != null && signUpFieldsBeans.size() > 0) {
            for (int i = 0; i < signUpFieldsBeans.size(); i++) {
                SignUpFieldsBean signUpFieldsBean = signUpFieldsBeans.get(i);
                switch (signUpFieldsBean.getFieldName()) {
                    case "Name":
                        // Only a value of exactly 1 makes the field required; any other value
                        // makes it optional.
                        isNameMandatory = signUpFieldsBean.getMandatory() == 1 ? true : false;
                        setVisibleFields("Name", signUpFieldsBean.getVisible(), binding.tilUserName);
                        break;
                    case "Mobile Number":
                        isCellMandatory = signUpFieldsBean.getMandatory() == 1 ? true : false;
                        setVisibleFields("Mobile Number", signUpFieldsBean.getVisible(), binding.tilCellNo);
                        break;
                    case "Email":
                        isEmailMandatory = signUpFieldsBean.getMandatory() == 1 ? true : false;
                        setVisibleFields("Email", signUpFieldsBean.getVisible(), binding.tilUserEmail);
                        break;
                    case "GSTIN":
                        isGSTINMandatory = signUpFieldsBean.getMandatory() == 1 ? true : false;
                        setVisibleFields("GSTIN", signUpFieldsBean.getVisible(), binding.tilGSTIN);
                        break;
                    case "Company Name":
                        isCompanyMandatory = signUpFieldsBean.getMandatory() == 1 ? true : false;
                        setVisibleFields("Company Name", signUpFieldsBean.getVisible(), binding.tilUserCompanyName);
                        break;
                    case "City":
                        isCityMandatory = signUpFieldsBean.getMandatory() == 1 ? true : false;
                        setVisibleFields("City", signUpFieldsBean.getVisible(), binding.spUserCity);
                        break;
                }
            }
        }
        // Email shows "next" when a later required field exists, otherwise "done". The GSTIN field
        // below shows "next" only when the company name is required.
        if (isGSTINMandatory || isCompanyMandatory) {
            binding.etEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            binding.etEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        if (isCompanyMandatory) {
            binding.etGSTin.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            binding.etGSTin.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    /**
     * A value of 0 removes the view from the layout with GONE; any other value shows it. The
     * fieldName argument does not affect the result.
     */
    public void setVisibleFields(String fieldName, int isVisible, View view) {
        if (isVisible == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables the button only while isValidForm passes, so each watcher call can switch it on or
     * off.
     */
    private void validateForm() {
        if (isValidForm()) {
            binding.btnSignUp.setEnabled(true);
        } else {
            binding.btnSignUp.setEnabled(false);
        }
    }

    /**
     * Stops at the first field that fails, in the order name, email, mobile, GSTIN, company, city.
     * A hidden field always counts as valid.
     */
    boolean isValidForm() {
        if (!isValidName()) return false;
        else if (!isValidEmail()) return false;
        else if (!isValidCellNo()) return false;
        else if (!isValidGSTIN()) return false;
        else if (!isValidCompanyName()) return false;
        else if (!isValidCity()) return false;
        else return true;
    }

    public boolean isValidName() {
        String name = binding.etUserName.getText().toString().trim();
        if (binding.tilUserName.getVisibility() == View.VISIBLE) {
            if (isNameMandatory) {
                // A required name must be non-empty, at least minLenthName long and pass
                // isOnlyTextPattern. An optional name must be empty or meet the same length and
                // pattern rules.
                return !name.isEmpty() && ((name.length() >= minLenthName) && isOnlyTextPattern(name));
            } else if (name.isEmpty()) {
                return true;
            } else {
                return (!(name.length() < minLenthName) && isOnlyTextPattern(name));
            }
        } else {
            return true;
        }
    }

    /**
     * When required, only the trimmed length is checked against maxLengthCellNo. When optional,
     * any content passes.
     */
    public boolean isValidCellNo() {
        String cellNo = binding.etCellNo.getText().toString().trim();
        if (binding.tilCellNo.getVisibility() == View.VISIBLE) {
            if (isCellMandatory) {
                return cellNo.length() >= maxLengthCellNo;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * A required email must pass isValidateEmail. An optional one passes when empty, and otherwise
     * faces the same check.
     */
    public boolean isValidEmail() {
        String mail = binding.etEmail.getText().toString().trim();
        if (binding.tilUserEmail.getVisibility() == View.VISIBLE) {
            if (isEmailMandatory) {
                return (Validation.isValidateEmail(Validation.getValidData(mail)));
            } else if (Validation.getValidData(mail).length() > 0) {
                return (Validation.isValidateEmail(Validation.getValidData(mail)));
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Applies the same required and optional logic as isValidEmail, using isValidateGST.
     */
    public boolean isValidGSTIN() {
        String gstin = binding.etGSTin.getText().toString().trim();
        if (binding.tilGSTIN.getVisibility() == View.VISIBLE) {
            if (isGSTINMandatory) {
                return (Validation.isValidateGST(Validation.getValidData(gstin)));
            } else if (!gstin.isEmpty()) {
                return (Validation.isValidateGST(Validation.getValidData(gstin)));
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * A required company name must be non-empty and pass isOnlyTextPattern. An optional one is
     * checked only when it has text.
     */
    public boolean isValidCompanyName() {
        String company = binding.etUserCompanyName.getText().toString().trim();
        if (binding.tilUserCompanyName.getVisibility() == View.VISIBLE) {
            if (isCompanyMandatory) {
                return (!company.isEmpty()) && isOnlyTextPattern(company);
            } else if (!company.isEmpty()) {
                return (isOnlyTextPattern(company));
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Position 0 is the prompt entry, so a required city is valid only when another position is
     * selected.
     */
    public boolean isValidCity() {
        int select = binding.spUserCity.getSelectedItemPosition();
        if (binding.spUserCity.getVisibility() == View.VISIBLE) {
            if (isCityMandatory) {
                return select != 0;
            }
            return true;
        } else {
            return true;
        }
    }

    /*********************************************************************************************************************
     * Method to handle click event on view.
     * *******************************************************************************************************************/
    @Override
    public void onClick(View view) {
        // The button submits the form, and the sign-in link leaves this screen through
        // exitActivityWithAnimation.
        int id = view.getId();
        if (id == R.id.btnSignUp) {
            collectDataAndAddUser();
        } else if (id == R.id.tvSignin) {
            exitActivityWithAnimation();
        }
    }

    /*********************************************************************************************************************
     * Method to clear all the data.
     * *******************************************************************************************************************/
    public void clearData() {
        // Each watcher is removed before its field is emptied, so clearing does not trigger the
        // "required" errors and the button checks; the watcher is then reattached for new input.
        binding.etUserName.removeTextChangedListener(nameTextWatcher);
        binding.etUserName.getText().clear();
        binding.etUserName.addTextChangedListener(nameTextWatcher);

        binding.etCellNo.removeTextChangedListener(cellTextWatcher);
        binding.etCellNo.getText().clear();
        binding.etCellNo.addTextChangedListener(cellTextWatcher);

        binding.etEmail.removeTextChangedListener(emailTextWatcher);
        binding.etEmail.getText().clear();
        binding.etEmail.addTextChangedListener(emailTextWatcher);

        binding.etUserCompanyName.removeTextChangedListener(companyTextWatcher);
        binding.etUserCompanyName.getText().clear();
        binding.etUserCompanyName.addTextChangedListener(companyTextWatcher);

        // Resets the spinner to the prompt entry.
        binding.spUserCity.setSelection(0);
    }

    /*********************************************************************************************************************
     * Method to check validations and collect overall data.
     * *******************************************************************************************************************/
    public void collectDataAndAddUser() {
        // Runs the full form check, then repeats the per-field checks for required fields, and
        // returns without sending anything if a check fails.
        if (isValidForm()) {
            if (isNameMandatory) {
                if (!isValidName())
                    return;
            }
            if (isCellMandatory) {
                if (!isValidCellNo())
                    return;
            }
            if (isEmailMandatory) {
                if (!isValidEmail())
                    return;
            }
            if (isGSTINMandatory) {
                if (!isValidGSTIN())
                    return;
            }
            if (isCompanyMandatory) {
                if (!isValidCompanyName())
                    return;
            }
            if (isCityMandatory) {
                if (!isValidCity())
                    return;
            }

            final String userName = binding.etUserName.getText().toString().trim();
            final String cellNumber = binding.etCellNo.getText().toString().trim();
            final String emailID = binding.etEmail.getText().toString().trim();
            final String gstin = binding.etGSTin.getText().toString().trim();
            // Keeps the number for onSuccessOfSignUpUser, which runs after the fields may have
            // changed.
            globalCellNo = cellNumber;
            final String companyName = binding.etUserCompanyName.getText().toString().trim();
            UUID cityId = null;
            boolean isCityNeeded = false;
            // A city id is sent only when city is required and a real city is chosen. For example,
            // position 2 gives cityBeanList.get(2), the second server city; otherwise cityId stays
            // null and isCityNeeded stays false.
            if (isCityMandatory && cityArrayAdapter != null && binding.spUserCity != null) {
                if (binding.spUserCity.getSelectedItemPosition() > 0) {
                    cityId = cityBeanList.get(binding.spUserCity.getSelectedItemPosition()).getCityId();
                    isCityNeeded = true;
                }
            }
            Debug.trace("Sign UP", "Valid");
            // Sends the collected values to the presenter, and the result arrives through the
            // sign-up callbacks below.
            presenter.signUpUser(this, userName, cellNumber, companyName, isCityNeeded, cityId, emailID, gstin, true);
        }
    }

    /*********************************************************************************************************************
     * Method to show progress spinner.
     * *******************************************************************************************************************/
    @Override
    public void onShowProgress() {
        showSpinner(this);
    }

    /*********************************************************************************************************************
     * Method to hide progress spinner .
     * *******************************************************************************************************************/
    @Override
    public void onHideProgress() {
        hideSpinner();
    }

    @Override
    public void onSuccessOfCityListing(List<CityBean> list) {
        // An empty result leaves the current list and the spinner unchanged.
        if (!list.isEmpty()) {
            cityBeanList.clear();
            // Puts the prompt entry first, so server city positions start at 1 and isValidCity
            // treats 0 as "nothing chosen".
            cityBeanList.add(new CityBean(StringUtils.getAppKeyValue(SignUpActivity.this, R.string.str_city)));
            cityBeanList.addAll(list);
            cityArrayAdapter.refreshList(cityBeanList);
        }
    }

    @Override
    public void onFailureOfCityListing(String message, int code) {
        // Shows the server message in a snack bar anchored to the header, with an OK action.
        Utils.showSnackBar(this, binding.llHeader, message, StringUtils.getAppKeyValue(SignUpActivity.this, R.string.str_ok), false, false, null);
    }

    @Override
    public void onSuccessOfSignUpUser(UserModel userModel) {
        // The login mode decides which identifier goes to the OTP screen: the email read from the
        // field, or the mobile number saved at submit time.
        if (Config.getInstance().isLoginWithEmail()) {
            startActivitywithAnimation(new Intent(SignUpActivity.this, OTPActivity.class)
                    .putExtra("email", Validation.getValidData(binding.etEmail))
                    .putExtra("userId", userModel.getUserId().toString())
                    .putExtra("isFromScreen", 1), false);
        } else {
            startActivitywithAnimation(new Intent(SignUpActivity.this, OTPActivity.class)
                    .putExtra("mobileNumber", globalCellNo)
                    .putExtra("userId", userModel.getUserId().toString())
                    .putExtra("isFromScreen", 1), false);
        }
        // Clears the form after the OTP screen has been started, which is why the mobile number
        // had to be saved beforehand.
        clearData();
    }

    @Override
    public void onFailureOfSignUpUser(String message, int code) {
        // Sign-up failures are shown the same way as city-list failures.
        Utils.showSnackBar(this, binding.llHeader, message, StringUtils.getAppKeyValue(SignUpActivity.this, R.string.str_ok), false, false, null);
    }
}
