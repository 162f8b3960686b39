/*
 * Gives typed access to the views of the detail_image_activity layout: back button, header,
 * thumbnail, title and description. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required child by id, casts the root to LinearLayoutCompat and
 * returns the holder. If any lookup comes back empty, binding stops with an exception that names
 * the missing view's resource.
 */
package com.ixmevia.sneakerart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmevia.sneakerart.R;

/**
 * Instances come only from bind through the private constructor, so each public field holds a view
 * that was actually found in the layout.
 */
public final class DetailImageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView thumbnailImageView;

  @NonNull
  public final TextView titleTextView;

  private DetailImageActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backImageView, @NonNull TextView descriptionTextView,
      @NonNull View headerView, @NonNull ImageView thumbnailImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.descriptionTextView = descriptionTextView;
    this.headerView = headerView;
    this.thumbnailImageView = thumbnailImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params.
    // Attaching is done in the next step, so bind always gets the layout's own root and never the
    // parent.
    View root = inflater.inflate(R.layout.detail_image_activity, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailImageActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id before the lookup and breaks out on null. The order decides which
      // view is reported: with both header and title absent, the message names headerView.
      id = R.id.backImageView;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.thumbnailImageView;
      ImageView thumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // If rootView is not a LinearLayoutCompat, this cast throws ClassCastException even when all
      // five children were found.
      return new DetailImageActivityBinding((LinearLayoutCompat) rootView, backImageView,
          descriptionTextView, headerView, thumbnailImageView, titleTextView);
    }
    // Only reached through a break, where id holds the missing view's resource id, e.g.
    // "com.ixmevia.sneakerart:id/titleTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
