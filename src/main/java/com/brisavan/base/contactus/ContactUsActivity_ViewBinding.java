/*
 * Looks up each view of the contact us layout inside the given root view and stores it in the
 * matching field of the activity, and unbind() later sets the same fields back to null. The
 * constructor does every lookup in one pass, so the activity's view fields can be used as soon as
 * it returns. Each binding object can be unbound once; after that the activity's view fields read
 * as null again.
 */
package com.brisavan.base.contactus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;

/**
 * Binds the views of the contact us screen into the fields of ContactUsActivity by id, and clears
 * them again in unbind(). A missing id or a view of another class throws when binding runs.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled, kept so unbind() can clear them; unbind() sets it to
   * null to mark this binding as spent.
   */
  private ContactUsActivity target;

  /**
   * source is the root view searched for every id, so it must already hold the inflated contact us
   * layout. The class given with each id must be the class, or a parent class, of the view used
   * for that id in the layout.
   */
  public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
    this.target = target;

    // Lookups run in the order written. If one throws, the fields assigned before it stay set and
    // the ones after it keep their old values. The quoted text only names the field for the error
    // message.
    target.inBGContactUs = Utils.findRequiredViewAsType(source, R.id.inBGContactUs, "field 'inBGContactUs'", AppCompatImageView.class);
    target.inBGContactUsDetails = Utils.findRequiredViewAsType(source, R.id.inBGContactUsDetails, "field 'inBGContactUsDetails'", AppCompatImageView.class);
    target.ivAppLogo = Utils.findRequiredViewAsType(source, R.id.ivAppLogo, "field 'ivAppLogo'", AppCompatImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.ivBankDetails = Utils.findRequiredViewAsType(source, R.id.ivBankDetails, "field 'ivBankDetails'", AppCompatImageView.class);
    target.ivProfileNameImage = Utils.findRequiredViewAsType(source, R.id.ivProfileNameImage, "field 'ivProfileNameImage'", AppCompatImageView.class);
    target.ivProfileCompanyImage = Utils.findRequiredViewAsType(source, R.id.ivProfileCompanyImage, "field 'ivProfileCompanyImage'", AppCompatImageView.class);
    target.ivProfileCellNoImage = Utils.findRequiredViewAsType(source, R.id.ivProfileCellNoImage, "field 'ivProfileCellNoImage'", AppCompatImageView.class);
    target.ivProfileEmailId = Utils.findRequiredViewAsType(source, R.id.ivProfileEmailId, "field 'ivProfileEmailId'", AppCompatImageView.class);
    target.ivProfileAddressImage = Utils.findRequiredViewAsType(source, R.id.ivProfileAddressImage, "field 'ivProfileAddressImage'", AppCompatImageView.class);
    // The header is bound as LinearLayoutCompat, while llHeaderMain and llCVContactDetails below
    // are bound as LinearLayout, so each must match the element the layout really uses for that
    // id.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayoutCompat.class);
    target.tvCompanyLable = Utils.findRequiredViewAsType(source, R.id.tvCompanyLable, "field 'tvCompanyLable'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvNameLable = Utils.findRequiredViewAsType(source, R.id.tvNameLable, "field 'tvNameLable'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // All the bank detail rows are required ids, so a layout without them fails here rather than
    // leaving these fields null.
    target.tvAcHolderName = Utils.findRequiredViewAsType(source, R.id.tvAcHolderName, "field 'tvAcHolderName'", AppCompatTextView.class);
    target.tvlblAcHolderName = Utils.findRequiredViewAsType(source, R.id.tvlblAcHolderName, "field 'tvlblAcHolderName'", AppCompatTextView.class);
    target.tvlblAcNo = Utils.findRequiredViewAsType(source, R.id.tvlblAcNo, "field 'tvlblAcNo'", AppCompatTextView.class);
    target.tvAcNo = Utils.findRequiredViewAsType(source, R.id.tvAcNo, "field 'tvAcNo'", AppCompatTextView.class);
    target.tvlblPANNumber = Utils.findRequiredViewAsType(source, R.id.tvlblPANNumber, "field 'tvlblPANNumber'", AppCompatTextView.class);
    target.tvPANNumber = Utils.findRequiredViewAsType(source, R.id.tvPANNumber, "field 'tvPANNumber'", AppCompatTextView.class);
    target.tvlblAcIFSC = Utils.findRequiredViewAsType(source, R.id.tvlblAcIFSC, "field 'tvlblAcIFSC'", AppCompatTextView.class);
    target.tvIFSC = Utils.findRequiredViewAsType(source, R.id.tvIFSC, "field 'tvIFSC'", AppCompatTextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", AppCompatTextView.class);
    target.tvCellNoLable = Utils.findRequiredViewAsType(source, R.id.tvCellNoLable, "field 'tvCellNoLable'", AppCompatTextView.class);
    target.tvCellNo = Utils.findRequiredViewAsType(source, R.id.tvCellNo, "field 'tvCellNo'", AppCompatTextView.class);
    target.tvEmailIdTitle = Utils.findRequiredViewAsType(source, R.id.tvEmailIdTitle, "field 'tvEmailIdTitle'", AppCompatTextView.class);
    target.tvEmailId = Utils.findRequiredViewAsType(source, R.id.tvEmailId, "field 'tvEmailId'", AppCompatTextView.class);
    target.tvAddressLable = Utils.findRequiredViewAsType(source, R.id.tvAddressLable, "field 'tvAddressLable'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", AppCompatTextView.class);
    target.tvBankDetails = Utils.findRequiredViewAsType(source, R.id.tvBankDetails, "field 'tvBankDetails'", AppCompatTextView.class);
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    target.llCVContactDetails = Utils.findRequiredViewAsType(source, R.id.llCVContactDetails, "field 'llCVContactDetails'", LinearLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    target.rlEmailId = Utils.findRequiredViewAsType(source, R.id.rlEmailId, "field 'rlEmailId'", RelativeLayout.class);
    target.rlBankDetails = Utils.findRequiredViewAsType(source, R.id.rlBankDetails, "field 'rlBankDetails'", RelativeLayout.class);
    target.rlCellNumber = Utils.findRequiredViewAsType(source, R.id.rlCellNumber, "field 'rlCellNumber'", RelativeLayout.class);
  }

  /**
   * Clears every field the constructor set. A second call throws IllegalStateException because
   * target is already null by then.
   */
  @Override
  public void unbind() {
    // Read into a local first because this.target is nulled before the fields are cleared below.
    ContactUsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before clearing so that the check above stops any later call.
    this.target = null;

    // The fields are cleared in the order they were assigned. After this the activity holds none
    // of these views through its fields, and any code that still reads them gets null.
    target.inBGContactUs = null;
    target.inBGContactUsDetails = null;
    target.ivAppLogo = null;
    target.ivBack = null;
    target.ivBankDetails = null;
    target.ivProfileNameImage = null;
    target.ivProfileCompanyImage = null;
    target.ivProfileCellNoImage = null;
    target.ivProfileEmailId = null;
    target.ivProfileAddressImage = null;
    target.llHeader = null;
    target.tvCompanyLable = null;
    target.tvName = null;
    target.tvNameLable = null;
    target.tvTitle = null;
    target.tvAcHolderName = null;
    target.tvlblAcHolderName = null;
    target.tvlblAcNo = null;
    target.tvAcNo = null;
    target.tvlblPANNumber = null;
    target.tvPANNumber = null;
    target.tvlblAcIFSC = null;
    target.tvIFSC = null;
    target.tvCompanyName = null;
    target.tvCellNoLable = null;
    target.tvCellNo = null;
    target.tvEmailIdTitle = null;
    target.tvEmailId = null;
    target.tvAddressLable = null;
    target.tvAddress = null;
    target.tvBankDetails = null;
    target.llHeaderMain = null;
    target.llCVContactDetails = null;
    target.rlAddress = null;
    target.rlEmailId = null;
    target.rlBankDetails = null;
    target.rlCellNumber = null;
  }
}
