/*
 * Confirmation screen shown after checkout whose wording and single button action depend on
 * whether the app runs in inquiry mode. onCreate inflates the layout, binds the widgets, then
 * styles and labels them before attaching the click handler. The inquiry-mode flag is read again
 * at click time, so both the labels and the action follow Config.
 */
package com.brisavan.base.cart.order_success;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.orders.order_summary.OrderSummaryActivity;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.TextViewRalewaySemibold;

public class OrderSuccessActivity extends BaseActivity {

    public final static String TAG = "OrderSuccessActivity";

    // Widgets
    @BindView(R.id.ivAlert)
    AppCompatImageView ivAlert;
    @BindView(R.id.tvlblTitle)
    TextViewRalewaySemibold tvlblTitle;
    @BindView(R.id.tvMessage)
    TextViewRalewaySemibold tvMessage;
    @BindView(R.id.btnOrderSummary)
    ButtonRalewayRegular btnOrderSummary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before the two
        // setup calls, since the annotated fields are only filled by bind.
        setContentView(R.layout.activity_order_success);
        ButterKnife.bind(this);
        setDesignViewsAndColor();
        initializeViewController();
    }

    /**
     * <h>setDesignViewsAndColor</h>
     * <p>
     * This method is called for change color and design of views like
     * color, background, text color and texts depending on inquiry mode.
     * </P>
     */
    private void setDesignViewsAndColor() {
        tvlblTitle.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvMessage.setTextColor(ColorConfig.getInstance().getBlackColor());
        btnOrderSummary.setTextColor(ColorConfig.getInstance().getButtonTextColor());
        //set buttons and views backgrounds color
        ColorComponents.setBackgroundTint(btnOrderSummary, ColorConfig.getInstance().getSecondaryColor());

        //check is inquiry mode
        if (Config.getInstance().isInquiryMode()){
            // Title, message and button text are swapped as a set, so the button label always
            // matches the action chosen in the click handler.
            tvlblTitle.setText(StringUtils.getAppKeyValue(this, R.string.inquiry_has_been_placed));
            tvMessage.setText(StringUtils.getAppKeyValue(this, R.string.we_will_get_back_to_you_soon));
            btnOrderSummary.setText(StringUtils.getAppKeyValue(this, R.string.str_done));
        }else {
            tvlblTitle.setText(StringUtils.getAppKeyValue(this, R.string.order_has_been_placed));
            tvMessage.setText(StringUtils.getAppKeyValue(this, R.string.your_order_will_be_deliverd));
            btnOrderSummary.setText(StringUtils.getAppKeyValue(this, R.string.view_order_summary));
        }
    }

    /**
     * <h>initializeViewController</h>
     */
    private void initializeViewController() {

        // In inquiry mode the button returns to the dashboard and clears the back stack; otherwise
        // it opens the order summary with the order id from the launching intent.
        btnOrderSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //check is inquiry mode
                if (Config.getInstance().isInquiryMode()){
                    // finish and go to mainDashboardActivity
                    exitActivityWithAnimationAndClearStack(new Intent(OrderSuccessActivity.this, MainDashboardActivity.class));
                }else {
                    //redirect to order summary
                    startActivitywithAnimation(new Intent(OrderSuccessActivity.this, OrderSummaryActivity.class)
                            .putExtra("ORDER_ID",String.valueOf(getIntent().getStringExtra("ORDER_ID"))), true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

}
