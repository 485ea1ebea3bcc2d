/*
 * Runs an address form in the cart flow. It collects contact, company, GSTIN and street fields
 * plus a country, state and city from three chained spinners, validates them, serializes the
 * result to billing and/or shipping JSON and hands it to the presenter to save. Intent flags set
 * the mode, which picks the address used to prefill, the JSON object filled and the extra
 * returned. Each spinner list keeps a placeholder at index 0. Loading chains through callbacks:
 * countries arrive, prefill selects a country, that requests states, whose callback can select the
 * saved state, which in turn requests cities.
 */
package com.brisavan.base.cart.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.base.Constant;
import com.brisavan.base.bean.AddressBean;
import com.brisavan.base.bean.CitiesBean;
import com.brisavan.base.bean.CountryBean;
import com.brisavan.base.bean.StateBean;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.cart.UpdateAddressBean;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.Validation;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.EditTextRalewayRegular;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.TextViewRalewayMedium;
import com.brisavan.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener, AddressView {
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.ivShare)
    AppCompatImageView ivShare;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.spState)
    AppCompatSpinner spState;
    @BindView(R.id.spCountry)
    AppCompatSpinner spCountry;
    @BindView(R.id.btnAddAddress)
    ButtonRalewayRegular btnAddAddress;

    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.etName)
    EditTextRalewayRegular etName;

    @BindView(R.id.llMobileNumber)
    LinearLayout llMobileNumber;
    @BindView(R.id.etMobileNumber)
    EditTextRalewayRegular etMobileNumber;

    @BindView(R.id.llEmail)
    LinearLayout llEmail;
    @BindView(R.id.etEmail)
    EditTextRalewayRegular etEmail;

    @BindView(R.id.llCompanyName)
    LinearLayout llCompanyName;
    @BindView(R.id.etCompanyName)
    EditTextRalewayRegular etCompanyName;

    @BindView(R.id.llGSTIN)
    LinearLayout llGSTIN;
    @BindView(R.id.etGSTin)
    EditTextRalewayRegular etGSTin;

    @BindView(R.id.llAddressLine1)
    LinearLayout llAddressLine1;
    @BindView(R.id.etAddressLine1)
    EditTextRalewayRegular etAddressLine1;

    @BindView(R.id.llAddressLine2)
    LinearLayout llAddressLine2;
    @BindView(R.id.etAddressLine2)
    EditTextRalewayRegular etAddressLine2;

    @BindView(R.id.llLandmark)
    LinearLayout llLandmark;
    @BindView(R.id.etLandmark)
    EditTextRalewayRegular etLandmark;

    @BindView(R.id.llCountry)
    LinearLayout llCountry;
    @BindView(R.id.llState)
    LinearLayout llState;
    @BindView(R.id.llCity)
    LinearLayout llCity;

    @BindView(R.id.llPinCode)
    LinearLayout llPinCode;
    @BindView(R.id.etPincode)
    EditTextRalewayRegular etPincode;

    @BindView(R.id.spCity)
    AppCompatSpinner spCity;

    @BindView(R.id.tvNotificationCounter)
    TextViewRalewayMedium tvNotificationCounter;

    @BindView(R.id.ivFirst)
    AppCompatImageView ivFirst;

    @BindView(R.id.ivSecond)
    AppCompatImageView ivSecond;

    @BindView(R.id.ivThird)
    AppCompatImageView ivThird;

    @BindView(R.id.tvCartCounter)
    TextViewRalewayMedium tvCartCounter;

    /**
     * These adapters are replaced, not updated, each time their list is rebuilt, so each field
     * always points at the adapter currently set on its spinner.
     */
    CustomCountryAdapter countryArrayAdapter;
    CustomStateAdapter stateArrayAdapter;
    CustomCityAdapter cityArrayAdapter;

    AddressPresenterImpl presenter;
    /**
     * Request payloads built by Validate and passed to presenter.addAddress, shipping first and
     * billing second.
     */
    JSONObject billingJsonObject, shippingJsonObject;
    /**
     * Stays null when UserModel has no instance or no user id, and is passed as it is to the user
     * details and add address requests.
     */
    UUID userId = null;

    /**
     * One-shot flags. setDatainViews sets isFirstTimeState before selecting the saved country. The
     * state callback clears it and sets isFirstTimeCity before selecting the saved state, and the
     * city callback clears that one. A saved selection is therefore restored once, and later
     * manual changes only reload lists.
     */
    boolean isFirstTimeState = false;
    boolean isFirstTimeCity = false;
    /**
     * Backing lists shared with the adapters. Index 0 always holds the placeholder, so spinner
     * position i maps straight to list index i, and position 0 means nothing is chosen.
     */
    List<CountryBean> countryBeanList = new ArrayList<>();
    List<StateBean> stateBeanList = new ArrayList<>();
    List<CitiesBean> cityBeanList = new ArrayList<>();

    /**
     * Filled by onSuccessOfGetUserDetails from UserModel, with null turned into an empty string so
     * the isEmpty checks there never meet null.
     */
    String billingSavedaddress = "";
    String shippingSavedaddress = "";
    /**
     * JSON of the address being edited, taken from the Intent only in billing or shipping mode. In
     * other modes it stays empty, and the spinner callbacks restore nothing from it.
     */
    String selectedAddress = "";
    boolean isSame = false;
    /**
     * Mode flags read from the Intent, all false by default. With none set, Validate fills both
     * JSON objects from the same form and onSuccessOfAddAddress returns no extras.
     */
    boolean isForAddAddress = false;
    boolean isForBillingAddress = false;
    boolean isForShippingAddress = false;
    boolean isForAddShippingAddress = false;
    /**
     * Only Validate reads these. They make a company name of at least 2 characters, and a GSTIN
     * that passes Validation.isValidateGST, required.
     */
    boolean isGSTCompalsory = false;
    boolean isCompanyNameCompalsory = false;

    /**
     * Views are bound before styling. The presenter is created and the Intent flags are read
     * before setBodyView, because setBodyView requests the country listing and that callback uses
     * both. The compulsory flags are set last, since only Validate reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(AddAddressActivity.this);
        setDesignViewsAndColor();
        presenter = new AddressPresenterImpl(this);
        if (getIntent() != null) {
            isForAddAddress = getIntent().getBooleanExtra("isForAddAddress", false);
            isForBillingAddress = getIntent().getBooleanExtra("isForBillingAddress", false);
            isForShippingAddress = getIntent().getBooleanExtra("isForShippingAddress", false);
            isForAddShippingAddress = getIntent().getBooleanExtra("isForAddShippingAddress", false);
            isSame = getIntent().getBooleanExtra("isSame", false);
            // Only billing and shipping modes carry an existing address to edit.
            if (isForBillingAddress || isForShippingAddress) {
                selectedAddress = getIntent().getStringExtra("selectedAddress");
            }
        }
        // If there is no user, userId stays null.
        if (UserModel.getInstance() != null && UserModel.getInstance().getUserId() != null) {
            userId = UserModel.getInstance().getUserId();
        }
        setHeaderView();
        setBodyView();

        if (Config.getInstance().isGSTCompalsory()) {
            isGSTCompalsory = true;
        }
        // Group-wise GST applies only when adding an address or editing a billing one. The stored
        // preference must be on and isUserFoundGroupGSTConfigEnabled must return true. It then
        // makes both company name and GSTIN required, on top of the global Config switch above.
        if ((isForAddAddress || isForBillingAddress) && PrefHelper.getInstance().getBoolean("group_wise_gst_configuration", false)) {
            if (isUserFoundGroupGSTConfigEnabled()){
                isGSTCompalsory = true;
                isCompanyNameCompalsory = true;
            }
        }
    }

    /**
     * Applies the configured theme colors to the header and save button, and takes the button
     * label from the app strings.
     */
    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());
        btnAddAddress.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        btnAddAddress.setBackgroundColor(ColorConfig.getInstance().getSecondaryColor());
        btnAddAddress.setText(StringUtils.getAppKeyValue(this, R.string.save_details));
    }

    private void setHeaderView() {
        tvTitle.setText(StringUtils.getAppKeyValue(this, R.string.add_address));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());
        ivBack.setOnClickListener(this);
    }

    /**
     * Seeds each list with the placeholder before creating its adapter, so every spinner shows
     * index 0 before any data arrives. It then requests the countries, and their callback
     * continues the loading chain.
     */
    private void setBodyView() {
        btnAddAddress.setOnClickListener(this);

        CountryBean countryBean = new CountryBean(StringUtils.getAppKeyValue(this, R.string.select_dash));
        countryBeanList.add(countryBean);
        StateBean stateBean = new StateBean(StringUtils.getAppKeyValue(this, R.string.select_dash));
        stateBeanList.add(stateBean);
        CitiesBean citiesBean = new CitiesBean(StringUtils.getAppKeyValue(this, R.string.select_dash));
        cityBeanList.add(citiesBean);

        countryArrayAdapter = new CustomCountryAdapter(AddAddressActivity.this, R.layout.layout_spinner_items, countryBeanList);
        spCountry.setAdapter(countryArrayAdapter);

        stateArrayAdapter = new CustomStateAdapter(AddAddressActivity.this, R.layout.layout_spinner_items, stateBeanList);
        spState.setAdapter(stateArrayAdapter);

        cityArrayAdapter = new CustomCityAdapter(AddAddressActivity.this, R.layout.layout_spinner_items, cityBeanList);
        spCity.setAdapter(cityArrayAdapter);

        presenter.getCountryListing(AddAddressActivity.this, true);

        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the placeholder, so it clears the states instead of requesting
                // them. A real country passes its id as a string, and the reply arrives in
                // onSuccessOfStateListing.
                if (position != 0 && countryBeanList != null && countryBeanList.size() > 0 && countryBeanList.size() >= position) {
                    presenter.getStateListing(AddAddressActivity.this, String.valueOf(countryBeanList.get(position).getId()), false, true);
                } else {
                    resetSpinner(spState);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Same pattern one level down: a real state requests its cities into
                // onSuccessOfCityListing, and the placeholder clears the city spinner.
                if (position != 0 && stateBeanList != null && stateBeanList.size() > 0 && stateBeanList.size() >= position) {
                    presenter.getCityListing(AddAddressActivity.this, String.valueOf(stateBeanList.get(position).getId()), false, true);
                } else {
                    resetSpinner(spCity);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Empties the given spinner's list back to the placeholder alone and installs a fresh adapter.
     * Spinners are matched by reference, and any spinner other than state or city is left
     * untouched.
     */
    public void resetSpinner(AppCompatSpinner spinner) {
        if (spinner == spState) {
            stateBeanList.clear();
            StateBean stateBean = new StateBean(StringUtils.getAppKeyValue(this, R.string.select_dash));
            stateBeanList.add(stateBean);
            stateArrayAdapter = new CustomStateAdapter(AddAddressActivity.this, R.layout.layout_spinner_items, stateBeanList);
            spState.setAdapter(stateArrayAdapter);
        } else if (spinner == spCity) {
            cityBeanList.clear();
            CitiesBean citiesBean = new CitiesBean(StringUtils.getAppKeyValue(this, R.string.select_dash));
            cityBeanList.add(citiesBean);
            cityArrayAdapter = new CustomCityAdapter(AddAddressActivity.this, R.layout.layout_spinner_items, cityBeanList);
            spCity.setAdapter(cityArrayAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            exitActivityWithAnimation();
        } else if (id == R.id.btnAddAddress) {
            Validate();
        }
    }

    public void Validate() {
        if (Validation.getValidData(etName).length() < 1) {
            etName.setError(StringUtils.getAppKeyValue(this, R.string.msg_enter_user_name));
            return;
        } else if (Validation.getValidData(etMobileNumber).length() < getResources().getInteger(R.integer.max_length_mobile)) {
            etMobileNumber.setError(StringUtils.getAppKeyValue(this, R.string.msg_enter_mobile_number_incorrect));
            return;
        } else if (isCompanyNameCompalsory && Validation.getValidData(etCompanyName).length() < 2) {
            etCompanyName.setError(StringUtils.getAppKeyValue(this, R.string.msg_enter_company_name));
            return;
        } else if (isGSTCompalsory && !Validation.isValidateGST(Validation.getValidData(etGSTin))) {
            etGSTin.setError(StringUtils.getAppKeyValue(this, R.string.please_enter_gst));
            return;
        } else if (Validation.getValidData(etAddressLine1).length() < 20) {
            etAddressLine1.setError(StringUtils.getAppKeyValue(this, R.string.please_enter_valid_address));
            return;
        } else if (Validation.getValidData(etAddressLine2).length() < 4) {
            etAddressLine2.setError(StringUtils.getAppKeyValue(this, R.string.please_enter_valid_address));
            return;
        } else if (Validation.getValidData(etLandmark).length() < 4) {
            etLandmark.setError(StringUtils.getAppKeyValue(this, R.string.please_enter_valid_landmark));
            return;
        } else if (spCountry.getSelectedItemPosition() == 0) {
            Toast.makeText(AddAddressActivity.this, StringUtils.getAppKeyValue(this, R.string.please_select_country_first), Toast.LENGTH_SHORT).show();
            return;
        } else if (spState.getSelectedItemPosition() == 0) {
            Toast.makeText(AddAddressActivity.this, StringUtils.getAppKeyValue(this, R.string.please_select_state_first), Toast.LENGTH_SHORT).show();
            return;
        } else if (spCity.getSelectedItemPosition() == 0) {
            Toast.makeText(AddAddressActivity.this, StringUtils.getAppKeyValue(this, R.string.please_select_city_first), Toast.LENGTH_SHORT).show();
            return;
        } else if (Validation.getValidData(etPincode).length() < 4) {
            etPincode.setError(StringUtils.getAppKeyValue(this, R.string.please_enter_valid_pincode));
            return;
        } else {
            // These defaults apply only if a list were empty. Validation has already put each
            // spinner on a real entry, so normally the selected item's id is taken. City ids are
            // strings, while state and country ids are ints.
            String cityId = "";
            int stateId = 0;
            int countryId = 0;
            if (cityBeanList != null && cityBeanList.size() > 0) {
                cityId = cityBeanList.get(spCity.getSelectedItemPosition()).getId();
            }
            if (stateBeanList != null && stateBeanList.size() > 0) {
                stateId = stateBeanList.get(spState.getSelectedItemPosition()).getId();
            }
            if (countryBeanList != null && countryBeanList.size() > 0) {
                countryId = countryBeanList.get(spCountry.getSelectedItemPosition()).getId();
            }


            // Company name and email are read as raw trimmed text, empty when blank. They are sent
            // both inside the bean and as separate arguments to addAddress.
            String str_companyname = etCompanyName != null && etCompanyName.getText().toString().trim().length() > 0 ? etCompanyName.getText().toString().trim() : "";
            String str_email = etEmail != null && etEmail.getText().toString().trim().length() > 0 ? etEmail.getText().toString().trim() : "";

            // Set before the request is sent, so it is true whatever the request's outcome.
            PrefHelper.getInstance().setBoolean("paymentEnabled", true);
            UpdateAddressBean updateAddressBean = new UpdateAddressBean();
            updateAddressBean.setName(Validation.getValidData(etName));
            updateAddressBean.setGstin(Validation.getValidData(etGSTin));
            updateAddressBean.setCompanyname(Validation.getValidData(str_companyname));
            updateAddressBean.setEmail(Validation.getValidData(str_email));
            updateAddressBean.setMobile(Validation.getValidData(etMobileNumber));
            updateAddressBean.setAddress1(Validation.getValidData(etAddressLine1));
            updateAddressBean.setAddress2(Validation.getValidData(etAddressLine2));
            updateAddressBean.setLandmark(Validation.getValidData(etLandmark));
            updateAddressBean.setZipcode(Validation.getValidData(etPincode));
            updateAddressBean.setCountryId(countryId);
            updateAddressBean.setStateId(stateId);
            updateAddressBean.setCityId(cityId);

            // Billing mode fills only the billing object, and the shipping modes fill only the
            // shipping object. The other object keeps its current value, null unless set earlier,
            // and is sent as it is. A plain add serializes the same bean into both.
            if (isForBillingAddress) {
                //billing address
                try {
                    billingJsonObject = new JSONObject(new Gson().toJson(updateAddressBean));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (isForShippingAddress || isForAddShippingAddress) {
                //shipping address
                try {
                    shippingJsonObject = new JSONObject(new Gson().toJson(updateAddressBean));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // same
                try {
                    billingJsonObject = new JSONObject(new Gson().toJson(updateAddressBean));
                    shippingJsonObject = new JSONObject(new Gson().toJson(updateAddressBean));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The reply arrives in onSuccessOfAddAddress or onFailureOfAddAddress.
            presenter.addAddress(AddAddressActivity.this, userId, str_companyname, str_email, shippingJsonObject, billingJsonObject, true);
        }
    }

    /**
     * Parses an address JSON into UpdateAddressBean and fills the text fields, then looks up the
     * saved country id in the loaded country list. It relies on that list being loaded, which is
     * why it is only called after the country listing. On a match it sets isFirstTimeState before
     * setSelection, so the state listing that follows restores the saved state. A country id of 0,
     * or one not in the list, leaves the country spinner unchanged.
     */
    public void setDatainViews(String Address) {
        UpdateAddressBean updateAddressBean = new Gson().fromJson(Address, UpdateAddressBean.class);
        etName.setText(Validation.getValidData(updateAddressBean.getName()));
        etMobileNumber.setText(Validation.getValidData(updateAddressBean.getMobile()));
        etEmail.setText(Validation.getValidData(updateAddressBean.getEmail()));
        etCompanyName.setText(Validation.getValidData(updateAddressBean.getCompanyname()));
        etGSTin.setText(Validation.getValidData(updateAddressBean.getGstin()));
        etAddressLine1.setText(Validation.getValidData(updateAddressBean.getAddress1()));
        etAddressLine2.setText(Validation.getValidData(updateAddressBean.getAddress2()));
        etLandmark.setText(Validation.getValidData(updateAddressBean.getLandmark()));
        etPincode.setText(Validation.getValidData(updateAddressBean.getZipcode()));

        if (updateAddressBean.getCountryId() != 0 && countryBeanList != null && countryBeanList.size() > 0) {
            for (int i = 0; i < countryBeanList.size(); i++) {
                if (countryBeanList.get(i).getId() == updateAddressBean.getCountryId()) {
                    isFirstTimeState = true;
                    spCountry.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onShowProgress() {
        showSpinner(AddAddressActivity.this);
    }

    @Override
    public void onHideProgress() {
        hideSpinner();
    }

    /**
     * Answers the user details request made in add mode. If both saved addresses are empty, the
     * form stays blank. Otherwise the one matching the billing or shipping flag prefills the form.
     */
    @Override
    public void onSuccessOfGetUserDetails() {
        shippingSavedaddress = UserModel.getInstance().getShippingaddress();
        billingSavedaddress = UserModel.getInstance().getBillingaddress();
        if (shippingSavedaddress == null) {
            shippingSavedaddress = "";
        }
        if (billingSavedaddress == null) {
            billingSavedaddress = "";
        }
        if (shippingSavedaddress.isEmpty() && billingSavedaddress.isEmpty()) {
            return;
        } else if (isForBillingAddress) {
            setDatainViews(billingSavedaddress);
        } else if (isForShippingAddress) {
            setDatainViews(shippingSavedaddress);
        }
    }

    @Override
    public void onFailureOfGetUserDetails(String message, int responseCode) {
        // Each failure callback here shows the message in a snackbar with an OK action and changes
        // no form state.
        Utils.showSnackBar(AddAddressActivity.this, llayout, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    /**
     * An empty reply keeps the current list. Whatever the reply, the loading chain then continues:
     * add mode requests the user details, while billing or shipping mode prefills from
     * selectedAddress. Running this after the list is set lets setDatainViews find the saved
     * country.
     */
    @Override
    public void onSuccessOfCountryListing(List<CountryBean> countryBeans) {
        if (!countryBeans.isEmpty()) {
            countryBeanList.clear();
            CountryBean countryBean = new CountryBean(StringUtils.getAppKeyValue(this, R.string.select_dash));
            countryBeanList.add(countryBean);
            countryBeanList.addAll(countryBeans);
            countryArrayAdapter = new CustomCountryAdapter(AddAddressActivity.this, R.layout.layout_spinner_items, countryBeanList);
            spCountry.setAdapter(countryArrayAdapter);
        }
        if (isForAddAddress) {
            presenter.getUserDetails(AddAddressActivity.this, userId, true);
        } else if (isForBillingAddress || isForShippingAddress) {
            setDatainViews(selectedAddress);
        }
    }

    @Override
    public void onFailureOfCountryListing(String message, int responseCode) {
        Utils.showSnackBar(AddAddressActivity.this, llayout, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    /**
     * Rebuilds the state list with the placeholder first. On the first listing after a prefill it
     * clears isFirstTimeState and reads the state id from selectedAddress through AddressBean. If
     * that id is found, it sets isFirstTimeCity and selects it, which triggers the city listing.
     * Clearing the flag first means a later manual country change only reloads states. Both mode
     * branches take selectedAddress, so outside billing and shipping mode nothing is restored.
     */
    @Override
    public void onSuccessOfStateListing(List<StateBean> stateBeans, boolean isForShipping) {
        // An empty state list resets the spinner to its placeholder, so no state of the previous
        // country stays selectable, and leaves isFirstTimeState set.
        if (!stateBeans.isEmpty()) {
            stateBeanList.clear();
            StateBean stateBean = new StateBean(StringUtils.getAppKeyValue(this, R.string.select_dash));
            stateBeanList.add(stateBean);
            stateBeanList.addAll(stateBeans);
            stateArrayAdapter = new CustomStateAdapter(AddAddressActivity.this, R.layout.layout_spinner_items, stateBeanList);
            spState.setAdapter(stateArrayAdapter);
            if (isFirstTimeState) {
                isFirstTimeState = false;
                String address = "";
                if (isForBillingAddress) {
                    address = selectedAddress;
                } else if (isForShippingAddress) {
                    address = selectedAddress;
                }
                if (address != null && !address.isEmpty()) {
                    AddressBean addressBean = new Gson().fromJson(address, AddressBean.class);
                    if (addressBean.getStateId() != 0 && stateBeanList != null && stateBeanList.size() > 0) {
                        for (int i = 0; i < stateBeanList.size(); i++) {
                            if (stateBeanList.get(i).getId() == addressBean.getStateId()) {
                                isFirstTimeCity = true;
                                spState.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            resetSpinner(spState);
        }
    }

    /**
     * Mirrors the state callback one level down. It rebuilds the city list with the placeholder,
     * and on the first listing after a restored state it clears isFirstTimeCity and selects the
     * city whose id equals the saved one. For example, a saved cityId of "12" selects the entry
     * with id "12". An empty reply resets the city spinner.
     */
    @Override
    public void onSuccessOfCityListing(List<CitiesBean> citiesBeans, boolean isForShipping) {
        if (!citiesBeans.isEmpty()) {
            cityBeanList.clear();
            CitiesBean citiesBean = new CitiesBean(StringUtils.getAppKeyValue(this, R.string.select_dash));
            cityBeanList.add(citiesBean);
            cityBeanList.addAll(citiesBeans);
            cityArrayAdapter = new CustomCityAdapter(AddAddressActivity.this, R.layout.layout_spinner_items, cityBeanList);
            spCity.setAdapter(cityArrayAdapter);
            if (isFirstTimeCity) {
                isFirstTimeCity = false;
                String address = "";
                if (isForBillingAddress) {
                    address = selectedAddress;
                } else if (isForShippingAddress) {
                    address = selectedAddress;
                }
                if (address != null && !address.isEmpty()) {
                    AddressBean addressBean = new Gson().fromJson(address, AddressBean.class);
                    // City ids are strings compared with equals, while state ids are ints compared
                    // with ==.
                    if (!addressBean.getCityId().isEmpty() && cityBeanList != null && cityBeanList.size() > 0) {
                        for (int i = 0; i < cityBeanList.size(); i++) {
                            if (cityBeanList.get(i).getId().equals(addressBean.getCityId())) {
                                spCity.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            resetSpinner(spCity);
        }
    }

    @Override
    public void onFailureOfCityListing(String message, int responseCode) {
        Utils.showSnackBar(AddAddressActivity.this, llayout, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    /**
     * Returns to the caller with RESULT_OK and an extra chosen by mode: a flag in add mode, or
     * else the billing or shipping address UserModel holds at this point. It then finishes the
     * activity.
     */
    @Override
    public void onSuccessOfAddAddress(String result) {
        Intent intent = new Intent();
        if (isForAddAddress) {
            intent.putExtra("isFormAddAddress", true);
        } else if (isForBillingAddress) {
            intent.putExtra("billingSavedaddress", UserModel.getInstance().getBillingaddress());
        } else if (isForShippingAddress) {
            intent.putExtra("shippingSavedaddress", UserModel.getInstance().getShippingaddress());
        } else if (isForAddShippingAddress) {
            intent.putExtra("shippingSavedaddress", UserModel.getInstance().getShippingaddress());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFailureOfAddAddress(String message, int responseCode) {
        Utils.showSnackBar(AddAddressActivity.this, llayout, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }

    @Override
    public void onSuccessOfCartCounterCheckout(int counter) {
        Constant.CART_COUNTER = counter;
    }

    @Override
    public void onSuccessOfProceedToCheckout(Object result) {

    }

    @Override
    public void onFailureOfProceedToCheckout(String message, int responseCode) {
        Utils.showSnackBar(AddAddressActivity.this, llayout, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }
}
