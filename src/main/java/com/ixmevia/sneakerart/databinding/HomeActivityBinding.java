/*
 * Binds home_activity's banner container, coordinator layout, header, TabLayout and ViewPager2 to
 * typed fields on a RelativeLayout root. Inflating delegates to bind, which checks the five
 * children one after another. As soon as a lookup returns null, it throws with that view's
 * resource name.
 */
package com.ixmevia.sneakerart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixmevia.sneakerart.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is assigned once by the private constructor, which only bind calls after all lookups
 * succeed.
 */
public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayoutCompat coordinatorLayout;

  @NonNull
  public final View headerView;

  @NonNull
  public final TabLayout homeTabLayout;

  @NonNull
  public final ViewPager2 itemsViewPager;

  private HomeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull LinearLayoutCompat coordinatorLayout,
      @NonNull View headerView, @NonNull TabLayout homeTabLayout,
      @NonNull ViewPager2 itemsViewPager) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.headerView = headerView;
    this.homeTabLayout = homeTabLayout;
    this.itemsViewPager = itemsViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens below, so the value passed
    // to bind is always the home_activity root.
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the code after the labeled block knows which
    // view was missing.
    int id;
    missingId: {
      // Lookups run in the order written. If both bannerLayout and itemsViewPager are absent, only
      // bannerLayout is reported, because the first null breaks out at once.
      id = R.id.bannerLayout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      LinearLayoutCompat coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.homeTabLayout;
      TabLayout homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.itemsViewPager;
      ViewPager2 itemsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (itemsViewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new HomeActivityBinding((RelativeLayout) rootView, bannerLayout, coordinatorLayout,
          headerView, homeTabLayout, itemsViewPager);
    }
    // Example: if only homeTabLayout is absent, id was last set to R.id.homeTabLayout, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
