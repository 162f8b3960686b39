/*
 * Binds the detail_video_activity layout to typed fields: back and share controls, a counter, a
 * title, content and fullscreen containers, a header and a YouTubePlayerView. The inflate
 * overloads create the tree and hand it to bind. bind resolves ten child views by id and reuses
 * the root itself as parentLayout before building the holder. The first child it cannot find
 * aborts binding with an exception that names that child's resource.
 */
package com.ixmevia.sneakerart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmevia.sneakerart.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * parentLayout and the private rootView refer to the same ConstraintLayout object, so getRoot()
 * and parentLayout are interchangeable.
 */
public final class DetailVideoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView counterTextView;

  @NonNull
  public final FrameLayout fullscreenLayout;

  @NonNull
  public final View headerView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView shareImageView;

  @NonNull
  public final LinearLayoutCompat shareLayout;

  @NonNull
  public final TextView shareTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final YouTubePlayerView videoFrameLayout;

  private DetailVideoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImageView, @NonNull LinearLayoutCompat contentLayout,
      @NonNull TextView counterTextView, @NonNull FrameLayout fullscreenLayout,
      @NonNull View headerView, @NonNull ConstraintLayout parentLayout,
      @NonNull AppCompatImageView shareImageView, @NonNull LinearLayoutCompat shareLayout,
      @NonNull TextView shareTextView, @NonNull TextView titleTextView,
      @NonNull YouTubePlayerView videoFrameLayout) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.contentLayout = contentLayout;
    this.counterTextView = counterTextView;
    this.fullscreenLayout = fullscreenLayout;
    this.headerView = headerView;
    this.parentLayout = parentLayout;
    this.shareImageView = shareImageView;
    this.shareLayout = shareLayout;
    this.shareTextView = shareTextView;
    this.titleTextView = titleTextView;
    this.videoFrameLayout = videoFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. With true,
    // the inflater would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.detail_video_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailVideoActivityBinding bind(@NonNull View rootView) {
    // After a break, this holds the id of the lookup that failed, and the message after the
    // labeled block is built from it.
    int id;
    missingId: {
      id = R.id.backImageView;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.counterTextView;
      TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.fullscreenLayout;
      FrameLayout fullscreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLayout == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // parentLayout is taken from the root by a cast instead of a lookup, so it can never be
      // reported as missing. If rootView is not a ConstraintLayout, the cast throws here, before
      // the remaining five lookups run.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.shareImageView;
      AppCompatImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayoutCompat shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.shareTextView;
      TextView shareTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.videoFrameLayout;
      // The generic lookup result is cast when it is assigned. A view with this id that is not a
      // YouTubePlayerView therefore throws ClassCastException instead of being reported as
      // missing.
      YouTubePlayerView videoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoFrameLayout == null) {
        break missingId;
      }

      // The same rootView object is passed twice, once as the root and once as parentLayout.
      return new DetailVideoActivityBinding((ConstraintLayout) rootView, backImageView,
          contentLayout, counterTextView, fullscreenLayout, headerView, parentLayout,
          shareImageView, shareLayout, shareTextView, titleTextView, videoFrameLayout);
    }
    // The numeric id is turned into its package:type/entry name. For example, if contentLayout is
    // absent, only the back and content lookups run, id still holds R.id.contentLayout, and the
    // message ends in id/contentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
