/*
 * Wraps one inflated game list item so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads read the item_game_simple layout and pass its root to
 * bind, which looks up six required child views by ID and builds the binding. If any child is
 * missing, bind throws instead of returning a partial binding. The fields are final, so a binding
 * always refers to the same views it was built with.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevo.launcher.R;

public final class ItemGameSimpleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final AppCompatButton btnPlayGame;

  @NonNull
  public final ImageView ivGameThumb;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameTag;

  @NonNull
  public final TextView tvGameTitle;

  private ItemGameSimpleBinding(@NonNull CardView rootView, @NonNull LinearLayout bottomContent,
      @NonNull AppCompatButton btnPlayGame, @NonNull ImageView ivGameThumb,
      @NonNull TextView tvGameDesc, @NonNull TextView tvGameTag, @NonNull TextView tvGameTitle) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.btnPlayGame = btnPlayGame;
    this.ivGameThumb = ivGameThumb;
    this.tvGameDesc = tvGameDesc;
    this.tvGameTag = tvGameTag;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is inflated standalone and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_game_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view for
    // the error below. Lookups run in a fixed order and stop at the first failure.
    missingId: {
      id = R.id.bottomContent;
      LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.btnPlayGame;
      AppCompatButton btnPlayGame = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayGame == null) {
        break missingId;
      }

      id = R.id.ivGameThumb;
      ImageView ivGameThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivGameThumb == null) {
        break missingId;
      }

      id = R.id.tvGameDesc;
      TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tvGameTag;
      TextView tvGameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTag == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView, otherwise it throws
      // ClassCastException.
      return new ItemGameSimpleBinding((CardView) rootView, bottomContent, btnPlayGame, ivGameThumb,
          tvGameDesc, tvGameTag, tvGameTitle);
    }
    // Turns the numeric ID into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
