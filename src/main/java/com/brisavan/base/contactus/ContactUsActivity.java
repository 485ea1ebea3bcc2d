/*
 * Shows the store's contact and bank details and lets the user call, send an email or get driving
 * directions. onCreate binds the views, applies theme colours and localized labels, sets up the
 * header, then starts a presenter request. The result comes back through the ContactUsView
 * callbacks, which fill the text fields and keep the phone number and email for the click
 * handlers. Those two fields stay null until a successful response arrives.
 */
package com.brisavan.base.contactus;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavan.base.R;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.configurations.ColorConfig;
import com.brisavan.base.utils.ColorComponents;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener, ContactUsView {
    @BindView(R.id.inBGContactUs)
    AppCompatImageView inBGContactUs;
    @BindView(R.id.inBGContactUsDetails)
    AppCompatImageView inBGContactUsDetails;
    @BindView(R.id.ivAppLogo)
    AppCompatImageView ivAppLogo;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.ivBankDetails)
    AppCompatImageView ivBankDetails;
    @BindView(R.id.ivProfileNameImage)
    AppCompatImageView ivProfileNameImage;
    @BindView(R.id.ivProfileCompanyImage)
    AppCompatImageView ivProfileCompanyImage;
    @BindView(R.id.ivProfileCellNoImage)
    AppCompatImageView ivProfileCellNoImage;
    @BindView(R.id.ivProfileEmailId)
    AppCompatImageView ivProfileEmailId;
    @BindView(R.id.ivProfileAddressImage)
    AppCompatImageView ivProfileAddressImage;
    @BindView(R.id.llHeader)
    LinearLayoutCompat llHeader;
    @BindView(R.id.tvCompanyLable)
    AppCompatTextView tvCompanyLable;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvNameLable)
    AppCompatTextView tvNameLable;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvAcHolderName)
    AppCompatTextView tvAcHolderName;
    @BindView(R.id.tvlblAcHolderName)
    AppCompatTextView tvlblAcHolderName;
    @BindView(R.id.tvlblAcNo)
    AppCompatTextView tvlblAcNo;
    @BindView(R.id.tvAcNo)
    AppCompatTextView tvAcNo;
    @BindView(R.id.tvlblPANNumber)
    AppCompatTextView tvlblPANNumber;
    @BindView(R.id.tvPANNumber)
    AppCompatTextView tvPANNumber;
    @BindView(R.id.tvlblAcIFSC)
    AppCompatTextView tvlblAcIFSC;
    @BindView(R.id.tvIFSC)
    AppCompatTextView tvIFSC;
    @BindView(R.id.tvCompanyName)
    AppCompatTextView tvCompanyName;
    @BindView(R.id.tvCellNoLable)
    AppCompatTextView tvCellNoLable;
    @BindView(R.id.tvCellNo)
    AppCompatTextView tvCellNo;
    @BindView(R.id.tvEmailIdTitle)
    AppCompatTextView tvEmailIdTitle;
    @BindView(R.id.tvEmailId)
    AppCompatTextView tvEmailId;
    @BindView(R.id.tvAddressLable)
    AppCompatTextView tvAddressLable;
    @BindView(R.id.tvAddress)
    AppCompatTextView tvAddress;
    @BindView(R.id.tvBankDetails)
    AppCompatTextView tvBankDetails;
    @BindView(R.id.llHeaderMain)
    LinearLayout llHeaderMain;
    @BindView(R.id.llCVContactDetails)
    LinearLayout llCVContactDetails;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.rlEmailId)
    RelativeLayout rlEmailId;
    @BindView(R.id.rlBankDetails)
    RelativeLayout rlBankDetails;
    @BindView(R.id.rlCellNumber)
    RelativeLayout rlCellNumber;

    /**
     * Created in setBodyView. The presenter sends the interactor's progress and result callbacks
     * back to this activity.
     */
    ContactUsPresenter presenter;
    /**
     * Set only by onSuccessOfContactUsDetail and read by onClick. A tap on the cell or email row
     * before then passes null.
     */
    private String emailId, mobileNumber;
    String latitude = "", longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        // ButterKnife must bind before the setup methods below, since each of them uses bound view
        // fields.
        ButterKnife.bind(this);
        setDesignViewsAndColor();
        setHeaderView();
        // Runs last because it starts the request. By then the fields it fills already have their
        // colours and labels.
        setBodyView();
    }

    /**
     * The header background uses the primary colour, and the top image gets a gradient from
     * primary to black. Only the name icon is tinted here. The bank labels take their text from
     * StringUtils.getAppKeyValue with string resources.
     */
    private void setDesignViewsAndColor() {
        llHeaderMain.setBackgroundColor(ColorConfig.getInstance().getPrimaryColor());
        inBGContactUs.setBackgroundDrawable(Utils.getGradient(ColorConfig.getInstance().getPrimaryColor(), ColorConfig.getInstance().getBlackColor()));
        tvTitle.setTextColor(ColorConfig.getInstance().getPrimaryTextColor());

        tvName.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvCompanyName.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvCellNo.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvEmailId.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvAddress.setTextColor(ColorConfig.getInstance().getBlackColor());

        tvlblAcHolderName.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvAcHolderName.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvlblAcNo.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvAcNo.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvlblAcIFSC.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvIFSC.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvlblPANNumber.setTextColor(ColorConfig.getInstance().getBlackColor());
        tvPANNumber.setTextColor(ColorConfig.getInstance().getBlackColor());

        ivProfileNameImage.setImageTintList(ColorStateList.valueOf(ColorConfig.getInstance().getBlackColor()));

        tvlblAcHolderName.setText(StringUtils.getAppKeyValue(ContactUsActivity.this, R.string.account_holder_name));
        tvlblAcNo.setText(StringUtils.getAppKeyValue(ContactUsActivity.this, R.string.account_number));
        tvlblAcIFSC.setText(StringUtils.getAppKeyValue(ContactUsActivity.this, R.string.account_ifsc));
        tvlblPANNumber.setText(StringUtils.getAppKeyValue(ContactUsActivity.this, R.string.pan_number));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume, not only at creation, so the logo is applied again whenever the
        // screen returns to the front.
        ivAppLogo.setImageResource(R.drawable.ic_contact_us_logo);
    }

    /**
     * To set header view
     */
    private void setHeaderView() {
        tvTitle.setText(StringUtils.getAppKeyValue(ContactUsActivity.this, R.string.str_contact_us));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        // The back arrow is tinted with the configured icon colour and sent to onClick, which
        // exits with the animation.
        ColorComponents.setIconTint(ivBack, ColorConfig.getInstance().getIconsColor());
        ivBack.setOnClickListener(this);
    }

    /**
     * To set view in body
     */
    private void setBodyView() {
        Utils.setTextViewFieldGravity(tvAddress, true);
        presenter = new ContactUsPresenterImpl(this);
        // Passing true makes the interactor call onShowProgress, which shows the spinner.
        presenter.getContactUsDetails(ContactUsActivity.this, true);

        // Listeners are attached right after the request starts, so the rows can be tapped while
        // loading. In that case the cell and email handlers receive null.
        rlCellNumber.setOnClickListener(this);
        rlEmailId.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Only the back arrow and the three contact rows register this
        // listener.
        switch (v.getId()) {
            case R.id.ivBack:
                exitActivityWithAnimation();
                break;
            case R.id.rlAddress:
                callMapIntent();
                break;
            case R.id.rlCellNumber:
                callIntent(mobileNumber);
                break;
            case R.id.rlEmailId:
                callEmailIntent(emailId);
                break;
        }
    }

    /**
     * Opens the caller dialog for the given number
     */
    public void callIntent(String mobileNumber) {
        Utils.openCallerDialogBox(this, mobileNumber);
    }

    public void callEmailIntent(String emailTo) {
        Utils.openGmailDialogBox(this, emailTo);
    }

    public void callMapIntent() {
        // Does nothing while the address view holds only whitespace, which is the case until a
        // response supplies an address.
        if (tvAddress != null && !tvAddress.getText().toString().trim().isEmpty()) {
            Uri.Builder builder = new Uri.Builder();
            // Builds a Google Maps directions URL with api=1, driving mode, zoom 14 and traffic
            // view. The destination is the displayed address text, including the trailing space
            // added on success, and the builder encodes it as a query value.
            builder.scheme("https").authority("www.google.com")
                    .appendPath("maps")
                    .appendPath("dir").appendPath("")
                    .appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")
                    .appendQueryParameter("zoom", "14")
                    .appendQueryParameter("views", "traffic")
                    .appendQueryParameter("destination", tvAddress.getText().toString());

            String url = builder.build().toString();
            Log.d("Directions", url);
                    // ACTION_VIEW hands the URL to whichever app the system resolves for it.
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW);
                    mapIntent.setData(Uri.parse(url));
                    startActivity(mapIntent);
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

    /**
     * A field whose value is null keeps its previous text. The name is set only when both first
     * and last name are present. The other values are shown with a trailing space appended.
     */
    @Override
    public void onSuccessOfContactUsDetail(ContactUsBean contactUsBean) {
        if (contactUsBean.getFirstname() != null && contactUsBean.getLastname() != null) {
            tvName.setText(contactUsBean.getFirstname() + " " + contactUsBean.getLastname());
        }
        if (contactUsBean.getCompanyname() != null) {
            tvCompanyName.setText(contactUsBean.getCompanyname() + " ");
        }
        if (contactUsBean.getAddress1() != null) {
            tvAddress.setText(contactUsBean.getAddress1() + " ");
        }

        if (contactUsBean.getCellnumber() != null) {
            // The raw number is saved apart from the display text, so the click handler gets it
            // without the trailing space.
            mobileNumber = contactUsBean.getCellnumber();
            tvCellNo.setText(contactUsBean.getCellnumber() + " ");
        }
        if (contactUsBean.getEmail() != null) {
            // The raw email is saved for the click handler in the same way, without the trailing
            // space.
            emailId = contactUsBean.getEmail();
            tvEmailId.setText(contactUsBean.getEmail() + " ");
        }


        // The bank section is shown only when bank details are present and flagged to show.
        // Otherwise it is hidden, so a response without them collapses the whole block.
        if (contactUsBean.getBankdetails() != null && contactUsBean.getBankdetails().isShow()) {
            rlBankDetails.setVisibility(View.VISIBLE);

            tvAcHolderName.setText(contactUsBean.getBankdetails().getAccountholdername());
            tvAcNo.setText(contactUsBean.getBankdetails().getAccountnumber());
            tvIFSC.setText(contactUsBean.getBankdetails().getIfsccode());
            tvPANNumber.setText(contactUsBean.getBankdetails().getPannumber());
        } else {
            rlBankDetails.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String message, int code) {
        // Shows the message in a snackbar anchored to the header, with an OK label from
        // getAppKeyValue.
        Utils.showSnackBar(ContactUsActivity.this, llHeader, message, StringUtils.getAppKeyValue(this, R.string.str_ok), false, false, null);
    }
}
