/*
 * Copies the views of the request product layout into eleven fields of RequestProductActivity in
 * one pass when the binding is constructed, and sets the same eleven fields back to null in
 * unbind(). Each lookup checks both the id under source and the widget class, so the activity can
 * use its fields as soon as the constructor returns. A binding can be unbound once; the target
 * reference doubles as the flag for that.
 */
package com.brisavan.base.requestproduct;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the request product screen's views into the fields of RequestProductActivity by id, and
 * clears them again in unbind(). A missing id or a view of another class throws when binding runs.
 */
public class RequestProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind() sets it to null, which is how a second unbind() is
   * recognised.
   */
  private RequestProductActivity target;

  /**
   * The fields are assigned one after another, so if one lookup throws, the fields before it are
   * already set and the ones after it keep their earlier values.
   */
  public RequestProductActivity_ViewBinding(RequestProductActivity target, View source) {
    this.target = target;

    // The quoted field description is only used to build the exception message when the id is
    // missing or its view has the wrong class.
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.tvlblCategory = Utils.findRequiredViewAsType(source, R.id.tvlblCategory, "field 'tvlblCategory'", AppCompatTextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", AppCompatTextView.class);
    target.tilDescription = Utils.findRequiredViewAsType(source, R.id.tilDescription, "field 'tilDescription'", TextInputLayout.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", TextInputEditText.class);
    target.btnAddImage = Utils.findRequiredViewAsType(source, R.id.btnAddImage, "field 'btnAddImage'", AppCompatButton.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target has been set to null.
    RequestProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds any view of this layout after
    // unbinding.
    target.llHeaderMain = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llayout = null;
    target.tvlblCategory = null;
    target.tvCategory = null;
    target.tilDescription = null;
    target.etDescription = null;
    target.btnAddImage = null;
    target.rvImages = null;
    target.btnSubmit = null;
  }
}
