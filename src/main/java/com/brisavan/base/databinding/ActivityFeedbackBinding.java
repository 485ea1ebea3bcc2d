/*
 * Gives typed access to the feedback screen's views: two text input layouts with their edit
 * fields, a submit button, and the shared header. inflate builds R.layout.activity_feedback and
 * passes it to bind. bind resolves each ID in order and either calls the private constructor or
 * throws naming the first ID that was not found.
 */
package com.brisavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.brisavan.base.R;
import com.brisavan.base.utils.ButtonRalewayRegular;
import com.brisavan.base.utils.EditTextRalewayRegular;

public final class ActivityFeedbackBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRalewayRegular btnSubmit;

  @NonNull
  public final EditTextRalewayRegular etEmail;

  @NonNull
  public final EditTextRalewayRegular etMessage;

  /**
   * llayout is the root cast to LinearLayout, not a child found by ID, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llayout;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilMessage;

  /**
   * The nested binding is for the included header, and its own bind resolves the header's
   * children.
   */
  @NonNull
  public final LayoutHeaderDashboardBinding toolbarBinding;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonRalewayRegular btnSubmit, @NonNull EditTextRalewayRegular etEmail,
      @NonNull EditTextRalewayRegular etMessage, @NonNull LinearLayout llayout,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilMessage,
      @NonNull LayoutHeaderDashboardBinding toolbarBinding) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etMessage = etMessage;
    this.llayout = llayout;
    this.tilEmail = tilEmail;
    this.tilMessage = tilMessage;
    this.toolbarBinding = toolbarBinding;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overload, the parent only supplies layout params here. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, if
    // etMessage is absent, btnSubmit and etEmail are found and id ends as R.id.etMessage.
    missingId: {
      id = R.id.btnSubmit;
      ButtonRalewayRegular btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditTextRalewayRegular etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditTextRalewayRegular etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException before any
      // further lookup.
      LinearLayout llayout = (LinearLayout) rootView;

      id = R.id.tilEmail;
      TextInputLayout tilEmail = rootView.findViewById(id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilMessage;
      TextInputLayout tilMessage = rootView.findViewById(id);
      if (tilMessage == null) {
        break missingId;
      }

      id = R.id.toolbarBinding;
      View toolbarBinding = rootView.findViewById(id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // A missing view inside the header is reported by LayoutHeaderDashboardBinding.bind itself,
      // not through this block's break.
      LayoutHeaderDashboardBinding binding_toolbarBinding = LayoutHeaderDashboardBinding.bind(toolbarBinding);

      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmit, etEmail, etMessage,
          llayout, tilEmail, tilMessage, binding_toolbarBinding);
    }
    // This is reached only through a break. The resource name gives the readable identifier used
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
