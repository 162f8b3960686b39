/*
 * Binds list_header_item, a LinearLayoutCompat row holding a title and a subtitle text view.
 * Inflation passes the new row to bind, which looks up the subtitle and then the title. If either
 * is absent, it throws with that view's resource name.
 */
package com.ixmevia.sneakerart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmevia.sneakerart.R;

/**
 * Created only through bind, so both text fields refer to views that exist under the row's root.
 */
public final class ListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView headerSubtitleTextView;

  @NonNull
  public final TextView headerTitleTextView;

  private ListHeaderItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView headerSubtitleTextView, @NonNull TextView headerTitleTextView) {
    this.rootView = rootView;
    this.headerSubtitleTextView = headerSubtitleTextView;
    this.headerTitleTextView = headerTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the row's root get layout params from it while staying detached.
    // Attaching happens only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The subtitle is checked first, so when both views are absent the message names
      // headerSubtitleTextView.
      id = R.id.headerSubtitleTextView;
      TextView headerSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.headerTitleTextView;
      TextView headerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      // The row root must be a LinearLayoutCompat, or this cast throws.
      return new ListHeaderItemBinding((LinearLayoutCompat) rootView, headerSubtitleTextView,
          headerTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
