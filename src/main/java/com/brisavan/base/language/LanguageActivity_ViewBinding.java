/*
 * Connects LanguageActivity's view fields to the views in an inflated layout and later lets go of
 * them. The constructor looks up each view in source by resource id, checks that it has the
 * expected class and stores it in the matching field of the activity. unbind sets every one of
 * those fields back to null. The object keeps the activity in target between the two calls.
 * Because target is cleared on unbind, a second unbind call is rejected.
 */
package com.brisavan.base.language;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.brisavan.base.utils.TextViewRalewayRegular;

public class LanguageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. It is set in the constructor, and unbind sets it
   * to null, which is how a repeated unbind is detected.
   */
  private LanguageActivity target;

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class. If the view is
    // missing or has another type, the lookup fails with an error naming the quoted field, so
    // every id here must exist in the inflated layout.
    target.llArabic = Utils.findRequiredViewAsType(source, R.id.llArabic, "field 'llArabic'", LinearLayout.class);
    target.llEnglish = Utils.findRequiredViewAsType(source, R.id.llEnglish, "field 'llEnglish'", LinearLayout.class);
    target.llChinese = Utils.findRequiredViewAsType(source, R.id.llChinese, "field 'llChinese'", LinearLayout.class);
    target.ivArabicSelect = Utils.findRequiredViewAsType(source, R.id.ivArabicSelect, "field 'ivArabicSelect'", AppCompatImageView.class);
    target.ivEnglishSelect = Utils.findRequiredViewAsType(source, R.id.ivEnglishSelect, "field 'ivEnglishSelect'", AppCompatImageView.class);
    target.ivChineseSelect = Utils.findRequiredViewAsType(source, R.id.ivChineseSelect, "field 'ivChineseSelect'", AppCompatImageView.class);
    target.ivArabic = Utils.findRequiredViewAsType(source, R.id.ivArabic, "field 'ivArabic'", AppCompatImageView.class);
    target.ivEnglish = Utils.findRequiredViewAsType(source, R.id.ivEnglish, "field 'ivEnglish'", AppCompatImageView.class);
    target.ivChinese = Utils.findRequiredViewAsType(source, R.id.ivChinese, "field 'ivChinese'", AppCompatImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    target.llClose = Utils.findRequiredViewAsType(source, R.id.llClose, "field 'llClose'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
    target.llHindi = Utils.findRequiredViewAsType(source, R.id.llHindi, "field 'llHindi'", LinearLayout.class);
    target.ivHindiSelect = Utils.findRequiredViewAsType(source, R.id.ivHindiSelect, "field 'ivHindiSelect'", AppCompatImageView.class);
    target.llLanguage = Utils.findRequiredViewAsType(source, R.id.llLanguage, "field 'llLanguage'", LinearLayout.class);
    target.tvlblChooseLanguage = Utils.findRequiredViewAsType(source, R.id.tvlblChooseLanguage, "field 'tvlblChooseLanguage'", TextViewRalewayRegular.class);
    target.tvlblEnglish = Utils.findRequiredViewAsType(source, R.id.tvlblEnglish, "field 'tvlblEnglish'", TextViewRalewayRegular.class);
    target.tvlblArabic = Utils.findRequiredViewAsType(source, R.id.tvlblArabic, "field 'tvlblArabic'", TextViewRalewayRegular.class);
    target.tvlblChinese = Utils.findRequiredViewAsType(source, R.id.tvlblChinese, "field 'tvlblChinese'", TextViewRalewayRegular.class);
    target.tvlblHindi = Utils.findRequiredViewAsType(source, R.id.tvlblHindi, "field 'tvlblHindi'", TextViewRalewayRegular.class);
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // The first unbind cleared target, so a second call fails here. Clearing the reference before
    // the fields means this object no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each view field to null drops the activity's references to the view tree once
    // binding ends.
    target.llArabic = null;
    target.llEnglish = null;
    target.llChinese = null;
    target.ivArabicSelect = null;
    target.ivEnglishSelect = null;
    target.ivChineseSelect = null;
    target.ivArabic = null;
    target.ivEnglish = null;
    target.ivChinese = null;
    target.btnNext = null;
    target.llClose = null;
    target.ivClose = null;
    target.llHindi = null;
    target.ivHindiSelect = null;
    target.llLanguage = null;
    target.tvlblChooseLanguage = null;
    target.tvlblEnglish = null;
    target.tvlblArabic = null;
    target.tvlblChinese = null;
    target.tvlblHindi = null;
  }
}
