/*
 * Gives direct access to the views of the activity_splash layout. inflate builds the layout and
 * passes its root to bind, which finds each required child by id and builds the binding only when
 * all of them are present. The first missing id ends the search with a NullPointerException that
 * names it. The root ConstraintLayout can be reached two ways, through getRoot and through
 * splashRoot.
 */
package com.obtevo.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevo.launcher.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * splashRoot refers to the same object as rootView, so getRoot() and this field can be used in
   * place of each other.
   */
  @NonNull
  public final ConstraintLayout splashRoot;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPresents;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo,
      @NonNull LinearLayout layoutLoading, @NonNull ConstraintLayout splashRoot,
      @NonNull TextView tvBrand, @NonNull TextView tvLoading, @NonNull TextView tvPresents) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.layoutLoading = layoutLoading;
    this.splashRoot = splashRoot;
    this.tvBrand = tvBrand;
    this.tvLoading = tvLoading;
    this.tvPresents = tvPresents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // If any check breaks out of this block, id still holds the id of the view that was not found,
    // and the code after the block reports it.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // splashRoot is the root view itself, so it is taken by a cast instead of being searched for
      // among the children, and it needs no null check. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout splashRoot = (ConstraintLayout) rootView;

      id = R.id.tvBrand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvPresents;
      TextView tvPresents = ViewBindings.findChildViewById(rootView, id);
      if (tvPresents == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, imgLogo, layoutLoading,
          splashRoot, tvBrand, tvLoading, tvPresents);
    }
    // The id is turned into its resource name for the message. For example, a missing tvPresents
    // gives a message ending in id/tvPresents.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
