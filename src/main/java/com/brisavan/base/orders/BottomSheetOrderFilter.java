/*
 * Shows a bottom-sheet dialog where the user picks a date sort, a price sort, one order status
 * and, for some roles, a city, and gathers those choices as keys in the JSONObject filterValues.
 * onCreateView inflates and binds the layout, styles it and wires the listeners. Only then does it
 * replay a previously saved filter, so the replay passes through the same listeners that fill
 * filterValues. The status spinner and the status chip grid read one shared model list, and both
 * write the "orderStatus" key. Clicks pass the result, a clear or a cancel to the host activity,
 * which onAttach requires to implement OnBottomSheetFilterOrdersListener.
 */
package com.brisavan.base.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brisavan.base.R;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.bean.CityBean;
import com.brisavan.base.bean.OrderStatusModel;
import com.brisavan.base.bean.UserModel;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.login.signup.CustomCityBeanAdapter;
import com.brisavan.base.orders.orderdetail.CustomOrderStatusBeanAdapter;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.TextViewRalewaySemibold;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomSheetOrderFilter extends BottomSheetDialogFragment implements View.OnClickListener {
    private Unbinder unbinder;
    @BindView(R.id.btnClear)
    AppCompatButton btnClear;
    @BindView(R.id.tvlblDate)
    TextViewRalewaySemibold tvlblDate;
    @BindView(R.id.tvlblPrice)
    TextViewRalewaySemibold tvlblPrice;
    @BindView(R.id.rbDateAscending)
    AppCompatCheckBox rbDateAscending;
    @BindView(R.id.rbDescending)
    AppCompatCheckBox rbDescending;
    @BindView(R.id.rbPriceLowToHigh)
    AppCompatCheckBox rbPriceLowToHigh;
    @BindView(R.id.rbPriceHighToLow)
    AppCompatCheckBox rbPriceHighToLow;
    @BindView(R.id.btnFilterOrders)
    AppCompatButton btnFilterOrders;
    @BindView(R.id.tvlblFilterTitle)
    TextViewRalewaySemibold tvlblFilterTitle;
    @BindView(R.id.ivCancelFilter)
    AppCompatImageView ivCancelFilter;
    @BindView(R.id.rvOrderStatus)
    RecyclerView rvOrderStatus;
    @BindView(R.id.spOrderStatus)
    AppCompatSpinner spOrderStatus;

    @BindView(R.id.llCity)
    LinearLayout llCity;

    @BindView(R.id.spCity)
    AppCompatSpinner spCity;

    OrderStatusListAdapter orderStatusListAdapter;

    /**
     * Cities shown by the city spinner. The one-argument constructor stores the caller's list
     * reference here. With the no-argument constructor it stays empty, so the spinner has no
     * entries and no saved city can be matched.
     */
    List<CityBean> cityBeanList=new ArrayList<>();

    private CustomCityBeanAdapter cityArrayAdapter;

    private OnBottomSheetFilterOrdersListener listener;
    private View rootView;
    private CustomOrderStatusBeanAdapter statusBeanAdapter;
    /**
     * Last positions picked in the status and city spinners, set only by their selection
     * listeners.
     */
    private int selectStatus = 0;
    private String oldFilterValues;
    /**
     * Filter being built, keyed "isDateAscending", "isPriceLowToHigh", "orderStatus" and
     * "OrderCity". A key is absent when that choice is not made, and an empty object makes the OK
     * button send a clear instead of a filter.
     */
    private JSONObject filterValues = new JSONObject();
    /**
     * Status models shared by the spinner adapter and the chip adapter. Each model's selected flag
     * is the chip state, so the restore, chip and clear paths all change it in place. Index 0 is
     * the spinner's placeholder.
     */
    private List<OrderStatusModel> orderStatusModelList = new ArrayList<>();
    private int selectCity=0;

    BottomSheetOrderFilter() {

    }

    BottomSheetOrderFilter(List<CityBean> cityBeanList){
        this.cityBeanList=cityBeanList;
    }

    /**
     * Status last chosen through the chip grid or restored from the saved filter; null when none
     * is chosen.
     */
    OrderStatusModel selectedStatusBean = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rootView = inflater.inflate(R.layout.fragment_filter_orders, container, false);
        // Binding must come before styling and listener setup, since both touch the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setDesignViewsAndColor();
        // Listeners are wired before the restore below, so each setChecked and setSelection during
        // the restore goes through them and rebuilds filterValues from the saved values.
        initializeViewControls();
        // Arguments must be set. The restore runs only when they hold the "orderStatus" list,
        // which must contain at least the placeholder, because the subList call below needs a
        // non-empty list.
        if (getArguments().containsKey("orderStatus")) {
            orderStatusModelList.addAll((List<OrderStatusModel>) getArguments().getSerializable("orderStatus"));
            oldFilterValues = getArguments().getString("oldSelectedFilterForOrder");
            statusBeanAdapter.refreshList(orderStatusModelList);
            // The status chips leave out the spinner's "no filter" placeholder at position 0.
            orderStatusListAdapter.refreshList(orderStatusModelList.subList(1, orderStatusModelList.size()));
            try {
                // Example: a saved filter {"isDateAscending":false,"orderStatus":3} checks
                // rbDescending, whose listener puts isDateAscending=false. Both price boxes stay
                // unchecked, and the spinner moves to the model whose id is 3.
                JSONObject jsonObject = new JSONObject(oldFilterValues);
                if (jsonObject.has("isDateAscending")) {
                    if (jsonObject.optBoolean("isDateAscending")) {
                        rbDateAscending.setChecked(true);
                    } else {
                        rbDescending.setChecked(true);
                    }
                }
                if (jsonObject.has("isPriceLowToHigh")) {
                    if (jsonObject.optBoolean("isPriceLowToHigh")) {
                        rbPriceLowToHigh.setChecked(true);
                    } else {
                        rbPriceHighToLow.setChecked(true);
                    }
                }
                if (jsonObject.has("orderStatus")) {

                    // The saved value is read as an int; a value that can't be read as a number
                    // yields 0.
                    int orderStatus = jsonObject.optInt("orderStatus");
                    // Marks exactly one status as selected, the one whose id equals the saved
                    // value, and moves the spinner to its position. If no id matches, all
                    // statuses end up unselected and selectedStatusBean stays null.
                    if (orderStatusModelList != null && orderStatusModelList.size() > 0) {
                        for (int i = 0; i < orderStatusModelList.size(); i++) {
                            if (orderStatusModelList.get(i).getOrderStatusId() == orderStatus) {
                                // This selection reaches the spinner's listener, which writes this
                                // status id into filterValues.
                                spOrderStatus.setSelection(i);
                                orderStatusModelList.get(i).setSelected(true);
                                selectedStatusBean = orderStatusModelList.get(i);
                            } else {
                                orderStatusModelList.get(i).setSelected(false);
                            }
                        }
                    }
                }
                else{
                    // With no saved status the placeholder is selected, and its listener removes
                    // "orderStatus".
                    spOrderStatus.setSelection(0);
                }

                if(jsonObject.has("OrderCity")){
                    // The saved city is compared as text: optString turns a saved number 12 into
                    // "12", which matches a city whose id prints as "12". Only the first match is
                    // selected. With no match the spinner keeps its current position.
                    for(int i=0;i<cityBeanList.size();i++){
                        if(cityBeanList.get(i).getCityId() != null
                                && cityBeanList.get(i).getCityId().toString().equals(jsonObject.optString("OrderCity"))) {
                            spCity.setSelection(i);
                            break;
                        }
                    }
                }
                else{
                    spCity.setSelection(0);
                }


            } catch (JSONException e) {
                // A saved filter that fails to parse is logged, and the rest of the restore is
                // skipped, keeping whatever was set before the failure.
                e.printStackTrace();
            }

        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialog theme is set before super.onCreate so it is in place before the dialog is
        // built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.RemarkQuickInvoiceAppThemeDialog);
        super.onCreate(savedInstanceState);
    }


    private void setDesignViewsAndColor() {
        // Button and checkbox colours come from the app-wide ColorConfig singleton. Labels are
        // looked up by resource id through StringUtils.getAppKeyValue.
        ColorComponents.setBackgroundTint(btnClear, ColorConfig.getInstance().getSecondaryColor());
        ColorComponents.setBackgroundTint(btnFilterOrders, ColorConfig.getInstance().getSecondaryColor());
        btnFilterOrders.setTextColor(ColorConfig.getInstance().getWhiteColor());
        rbDateAscending.setTextColor(ColorConfig.getInstance().getBlackColor());
        rbDescending.setTextColor(ColorConfig.getInstance().getBlackColor());
        rbPriceHighToLow.setTextColor(ColorConfig.getInstance().getBlackColor());
        rbPriceLowToHigh.setTextColor(ColorConfig.getInstance().getBlackColor());
        btnClear.setText(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_clear));
        tvlblDate.setText(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_date));
        tvlblPrice.setText(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_price));
        rbDateAscending.setText(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_ascending));
        rbDescending.setText(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_descending));
        rbPriceHighToLow.setText(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_high_to_low));
        rbPriceLowToHigh.setText(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_low_to_high));
        btnFilterOrders.setText(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_ok));

    }

    private void initializeViewControls() {
        btnFilterOrders.setOnClickListener(this);
        ivCancelFilter.setOnClickListener(this);
        btnClear.setOnClickListener(this);

        // The city row is visible only when a user exists and their role id is not 2; otherwise it
        // is hidden.
        if(UserModel.getInstance()!=null){
            if(UserModel.getInstance().getUserRoleId()==2){
                llCity.setVisibility(View.GONE);
            }
            else{
                llCity.setVisibility(View.VISIBLE);
            }
        }
        else{
            llCity.setVisibility(View.GONE);
        }

        // Each date pair and each price pair acts as a radio pair that can also be left fully
        // unchecked. Checking one box first unchecks its partner, whose listener removes the
        // shared key, and only then is the new value put. Reversing these two steps would let the
        // partner's removal erase the value just stored. Unchecking the checked box removes the
        // key.
        rbDateAscending.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbDescending.setChecked(false);
                    try {
                        filterValues.put("isDateAscending", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    filterValues.remove("isDateAscending");

                }
                isEnableButton();
            }
        });

        // Descending stores false under the same key that ascending sets to true.
        rbDescending.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbDateAscending.setChecked(false);
                    try {
                        filterValues.put("isDateAscending", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    filterValues.remove("isDateAscending");
                }
                isEnableButton();
            }
        });

        // High-to-low stores false under "isPriceLowToHigh"; low-to-high below stores true.
        rbPriceHighToLow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbPriceLowToHigh.setChecked(false);
                    try {
                        filterValues.put("isPriceLowToHigh", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    filterValues.remove("isPriceLowToHigh");
                }
                isEnableButton();
            }
        });

        rbPriceLowToHigh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbPriceHighToLow.setChecked(false);
                    try {
                        filterValues.put("isPriceLowToHigh", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    filterValues.remove("isPriceLowToHigh");
                }
                isEnableButton();

            }
        });

        // The spinners show the lists these fields hold, so the restore in onCreateView moves the
        // selection within them.
        statusBeanAdapter = new CustomOrderStatusBeanAdapter(getContext(), R.layout.layout_spinner_brand_items, orderStatusModelList);
        spOrderStatus.setAdapter(statusBeanAdapter);
        cityArrayAdapter = new CustomCityBeanAdapter(getContext(), R.layout.layout_spinner_items, cityBeanList);
        spCity.setAdapter(cityArrayAdapter);

        spOrderStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectStatus = position;
                // Position 0 is the placeholder and means no status filter. Any other position
                // stores that model's status id, overwriting a value set through the chips.
                if (position == 0) {
                    filterValues.remove("orderStatus");
                } else {
                    try {
                        filterValues.put("orderStatus", ((OrderStatusModel) spOrderStatus.getSelectedItem()).getOrderStatusId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
               isEnableButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Chip taps arrive here with the tapped model. Selecting marks only the model with that id
        // as selected and stores its id in "orderStatus". Deselecting clears that model's flag,
        // the selectedStatusBean field and the key. The spinner does not move, so the key holds
        // the value from whichever control was used last. A null model is ignored.
        orderStatusListAdapter = new OrderStatusListAdapter(getContext(), orderStatusModelList, new OrderStatusListAdapter.OnSelectionListener() {
            @Override
            public void onSelectionStatus(int position, OrderStatusModel selectedStatusBean, boolean status) {
                if (selectedStatusBean != null) {
                    if (status) {
                        if (orderStatusModelList != null && orderStatusModelList.size() > 0) {
                            for (int i = 0; i < orderStatusModelList.size(); i++) {
                                if (orderStatusModelList.get(i).getOrderStatusId() != selectedStatusBean.getOrderStatusId()) {
                                    orderStatusModelList.get(i).setSelected(false);
                                    BottomSheetOrderFilter.this.selectedStatusBean = selectedStatusBean;
                                } else {
                                    orderStatusModelList.get(i).setSelected(true);
                                    try {
                                        filterValues.put("orderStatus", orderStatusModelList.get(i).getOrderStatusId());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } else {
                        if (orderStatusModelList != null && orderStatusModelList.size() > 0) {
                            for (int i = 0; i < orderStatusModelList.size(); i++) {
                                if (orderStatusModelList.get(i).getOrderStatusId() == selectedStatusBean.getOrderStatusId()) {
                                    orderStatusModelList.get(i).setSelected(false);
                                    BottomSheetOrderFilter.this.selectedStatusBean = null;
                                    filterValues.remove("orderStatus");
                                }
                            }
                        }
                    }
                    isEnableButton();
                    // All chips are redrawn because the loop may have changed several selected
                    // flags.
                    orderStatusListAdapter.notifyDataSetChanged();
                }

            }
        });

        // Status chips are laid out three per row.
        rvOrderStatus.setLayoutManager(new GridLayoutManager(getContext(),3));
        rvOrderStatus.setAdapter(orderStatusListAdapter);

        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectCity=position;
                if(position==0){
                    filterValues.remove("OrderCity");
                }
                try {
                    // Stores the id of the city now selected under "OrderCity".
                    filterValues.put("OrderCity",((CityBean)spCity.getSelectedItem()).getCityId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the fragment no longer holds the destroyed views.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context fails at
        // once with a RuntimeException.
        if (context instanceof OnBottomSheetFilterOrdersListener) {
            listener = (OnBottomSheetFilterOrdersListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnBottomSheetFilterOrdersListener");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFilterOrders:
                // An empty filter is reported as a clear, so onClickFilter never receives an empty
                // object.
                if(filterValues.length()==0){
                    listener.onClearFilter();
                }
                else{
                    listener.onClickFilter(filterValues);
                }

                break;
            case R.id.ivCancelFilter:
                // Cancel passes no values to the host.
                listener.onCancelFilter();
                break;
            case R.id.btnClear:
                // Clear resets only the status models' selected flags before notifying the host.
                // filterValues, the checkboxes and the spinners keep their state inside this
                // dialog.
                if (orderStatusModelList != null && orderStatusModelList.size() > 0) {
                    for (int i = 0; i < orderStatusModelList.size(); i++) {
                        orderStatusModelList.get(i).setSelected(false);
                    }
                }
                listener.onClearFilter();
                break;
        }
    }


    private void isEnableButton() {

    }

    /**
     * Callbacks the host activity receives: the built filter object, a clear request, or a cancel.
     */
    public interface OnBottomSheetFilterOrdersListener {
        void onClickFilter(JSONObject filterValues);

        void onClearFilter();

        void onCancelFilter();
    }
}
