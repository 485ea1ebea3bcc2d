/*
 * Looks up six views of the address picker screen beneath one root view, including the address
 * list and the add button, and stores them in the activity's fields. unbind nulls them again.
 */
package com.brisavan.base.cart.address;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisavan.base.R;

/**
 * Binds the views of the select address screen into the fields of SelectAddressActivity by id, and
 * clears them again in unbind(). A missing id or a view of another class throws when binding runs.
 */
public class SelectAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private SelectAddressActivity target;

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    this.target = target;

    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.llHeaderMain = Utils.findRequiredViewAsType(source, R.id.llHeaderMain, "field 'llHeaderMain'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // The address list must be a RecyclerView or a subclass under this id, or the lookup throws.
    target.rvAddressListing = Utils.findRequiredViewAsType(source, R.id.rvAddressListing, "field 'rvAddressListing'", RecyclerView.class);
    // Expects AppCompatButton here, whereas the add address screen binds the same id as
    // ButtonRalewayRegular.
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btnAddAddress, "field 'btnAddAddress'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    // A second unbind throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout = null;
    target.llHeaderMain = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rvAddressListing = null;
    target.btnAddAddress = null;
  }
}
