/*
 * Wraps the review layout in typed fields for its cancel and review text views. Both `inflate`
 * overloads inflate the layout and pass its root to `bind`. `bind` looks each view up by id and
 * returns a binding only if every lookup succeeds.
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

public final class ReviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView reviewButton;

  private ReviewFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView reviewButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.reviewButton = reviewButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout params can be resolved, and attachToRoot stays
    // false. With true, `inflate` would return the parent instead of the layout root, and `bind`
    // would search and cast the wrong view.
    View root = inflater.inflate(R.layout.review_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block while `id` still holds the id being
    // searched for, so the code after the block names exactly the missing view. For example, if
    // cancelButton is found but reviewButton is not, `id` is R.id.reviewButton when the block
    // exits.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.reviewButton;
      TextView reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      // Both views were found at this point; the cast requires the bound root to be a
      // RelativeLayout, and any other root type throws ClassCastException.
      return new ReviewFragmentBinding((RelativeLayout) rootView, cancelButton, reviewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
