/*
 * Binds list_video_item, a LinearLayoutCompat row showing a counter, thumbnail, title and watched
 * label. Inflation hands the row to bind, which looks up the four children in turn. The first one
 * that is absent stops binding with an exception naming its resource id.
 */
package com.ixmevia.sneakerart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmevia.sneakerart.R;

/**
 * Each instance holds four child views found under one row root. Instances come only from bind, so
 * none of the fields is null.
 */
public final class ListVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView counterTextView;

  @NonNull
  public final ImageView thumbnailImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView watchedTextView;

  private ListVideoItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView counterTextView, @NonNull ImageView thumbnailImageView,
      @NonNull TextView titleTextView, @NonNull TextView watchedTextView) {
    this.rootView = rootView;
    this.counterTextView = counterTextView;
    this.thumbnailImageView = thumbnailImageView;
    this.titleTextView = titleTextView;
    this.watchedTextView = watchedTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the row root. The parent, if given,
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.list_video_item, parent, false);
    // parent is dereferenced without a check, so callers must pass one whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVideoItemBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup's id. After a break, that is the view reported as
    // missing.
    int id;
    missingId: {
      // Order of checks: counter, thumbnail, title, watched. With watchedTextView alone absent,
      // three lookups succeed first, and the message names watchedTextView.
      id = R.id.counterTextView;
      TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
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

      id = R.id.watchedTextView;
      TextView watchedTextView = ViewBindings.findChildViewById(rootView, id);
      if (watchedTextView == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found.
      return new ListVideoItemBinding((LinearLayoutCompat) rootView, counterTextView,
          thumbnailImageView, titleTextView, watchedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
