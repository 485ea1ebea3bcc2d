/*
 * Gives typed, final-field access to the views of a header layout that is already inflated, with a
 * LinearLayout as its root. bind is the only way to obtain an instance, because the constructor is
 * private. bind looks up the child ids in a fixed order, uses the root itself as llHeaderMain, and
 * throws with the resource name of the first id that is not found.
 */
package com.brisavan.base.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.brisavan.base.R;
import com.brisavan.base.utils.TextViewRalewayMedium;
import com.brisavan.base.utils.TextViewRalewaySemibold;

public final class LayoutHeaderDashboardBinding {
  /**
   * The view passed to bind, cast to LinearLayout; llHeaderMain is the public reference to this
   * same object.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivFirst;

  public final AppCompatImageView ivGoldPrice;

  public final AppCompatImageView ivSecond;

  public final AppCompatImageView ivShare;

  public final AppCompatImageView ivThird;

  /**
   * Not looked up by id: bind sets it to the root view itself.
   */
  public final LinearLayout llHeaderMain;

  public final LinearLayout llMenu;

  public final TextViewRalewayMedium tvCartCounter;

  public final TextViewRalewayMedium tvNotificationCounter;

  public final TextViewRalewaySemibold tvTitle;

  /**
   * Six AppCompatImageView arguments in a row are positional, so a reordered call in bind still
   * compiles but mislabels ivFirst, ivSecond, ivThird and the others.
   */
  private LayoutHeaderDashboardBinding(LinearLayout rootView, AppCompatImageView ivBack,
      AppCompatImageView ivFirst, AppCompatImageView ivGoldPrice, AppCompatImageView ivSecond,
      AppCompatImageView ivShare, AppCompatImageView ivThird, LinearLayout llHeaderMain,
      LinearLayout llMenu, TextViewRalewayMedium tvCartCounter,
      TextViewRalewayMedium tvNotificationCounter, TextViewRalewaySemibold tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFirst = ivFirst;
    this.ivGoldPrice = ivGoldPrice;
    this.ivSecond = ivSecond;
    this.ivShare = ivShare;
    this.ivThird = ivThird;
    this.llHeaderMain = llHeaderMain;
    this.llMenu = llMenu;
    this.tvCartCounter = tvCartCounter;
    this.tvNotificationCounter = tvNotificationCounter;
    this.tvTitle = tvTitle;
  }

  public static LayoutHeaderDashboardBinding bind(View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // A null lookup jumps out of this block to the throw, with id naming the absent view.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFirst;
      AppCompatImageView ivFirst = rootView.findViewById(id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.ivGoldPrice;
      AppCompatImageView ivGoldPrice = rootView.findViewById(id);
      if (ivGoldPrice == null) {
        break missingId;
      }

      id = R.id.ivSecond;
      AppCompatImageView ivSecond = rootView.findViewById(id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivThird;
      AppCompatImageView ivThird = rootView.findViewById(id);
      if (ivThird == null) {
        break missingId;
      }

      // Cast, not lookup, so id stays unchanged; a root of another type throws ClassCastException
      // here before llMenu and the text views are checked.
      LinearLayout llHeaderMain = (LinearLayout) rootView;

      id = R.id.llMenu;
      LinearLayout llMenu = rootView.findViewById(id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tvCartCounter;
      TextViewRalewayMedium tvCartCounter = rootView.findViewById(id);
      if (tvCartCounter == null) {
        break missingId;
      }

      id = R.id.tvNotificationCounter;
      TextViewRalewayMedium tvNotificationCounter = rootView.findViewById(id);
      if (tvNotificationCounter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewRalewaySemibold tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHeaderDashboardBinding((LinearLayout) rootView, ivBack, ivFirst, ivGoldPrice,
          ivSecond, ivShare, ivThird, llHeaderMain, llMenu, tvCartCounter, tvNotificationCounter,
          tvTitle);
    }
    // For example, if tvCartCounter is absent, this converts its id to a name ending in
    // id/tvCartCounter for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
