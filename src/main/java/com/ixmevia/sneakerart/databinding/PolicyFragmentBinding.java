/*
 * Binds policy_fragment, a RelativeLayout root with two TextViews used as agree and view controls.
 * Inflation delegates to bind, which finds both by id and either builds the holder or throws
 * naming the view it could not find.
 */
package com.ixmevia.sneakerart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmevia.sneakerart.R;

public final class PolicyFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so any click handling is set on a TextView rather than a Button.
   */
  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView viewButton;

  private PolicyFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeButton,
      @NonNull TextView viewButton) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the fragment's own root because attach is false. The root is added to
    // the parent below only on request.
    View root = inflater.inflate(R.layout.policy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // agreeButton is checked before viewButton, so when both are absent the message names
      // agreeButton.
      id = R.id.agreeButton;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.viewButton;
      TextView viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw.
      return new PolicyFragmentBinding((RelativeLayout) rootView, agreeButton, viewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
