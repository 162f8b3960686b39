/*
 * Wraps the web layout in a typed field for its single WebView. The inflate overloads inflate the
 * layout without attaching it, optionally add it to a parent, and hand the root to `bind`. `bind`
 * fails with a NullPointerException naming the resource if the WebView id is absent.
 */
package com.ixmevia.sneakerart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmevia.sneakerart.R;

public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView localWebView;

  private WebActivityBinding(@NonNull ConstraintLayout rootView, @NonNull WebView localWebView) {
    this.rootView = rootView;
    this.localWebView = localWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that `inflate` returns the layout root rather than the parent;
    // attaching is done explicitly below. That root is what `bind` needs to search and cast.
    View root = inflater.inflate(R.layout.web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the lookup fails, the block exits with `id` still set to R.id.localWebView, and the
    // resource name of that id becomes the exception message.
    missingId: {
      id = R.id.localWebView;
      WebView localWebView = ViewBindings.findChildViewById(rootView, id);
      if (localWebView == null) {
        break missingId;
      }

      // The root passed in has to be a ConstraintLayout; any other type throws ClassCastException
      // here.
      return new WebActivityBinding((ConstraintLayout) rootView, localWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
