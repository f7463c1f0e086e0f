/*
 * Holds direct references to the views of the activity_main layout, so callers skip repeated id
 * lookups. An instance comes from inflate, which builds the layout and passes its root to bind, or
 * from bind called on a view that already exists. bind finds every required child by id, wraps the
 * three game entries in ItemGameSimpleBinding, and only then calls the private constructor, so no
 * instance ever exists with a view missing. The first absent id ends the search with a
 * NullPointerException that names that id.
 */
package com.obtevo.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevo.launcher.R;

/**
 * Every public field is final and set once by the constructor. rootView stays private and is
 * reached only through getRoot, typed as the layout's CoordinatorLayout root.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnConnectDns;

  @NonNull
  public final AppCompatButton btnDiscordLink;

  @NonNull
  public final AppCompatButton btnMainRobloxAction;

  @NonNull
  public final AppCompatButton btnPrivateDnsGuide;

  @NonNull
  public final AppCompatButton btnSupportLink;

  @NonNull
  public final AppCompatButton btnWebsiteLink;

  /**
   * game1 to game3 hold nested bindings rather than plain views, so callers reach each game
   * entry's inner views through these objects.
   */
  @NonNull
  public final ItemGameSimpleBinding game1;

  @NonNull
  public final ItemGameSimpleBinding game2;

  @NonNull
  public final ItemGameSimpleBinding game3;

  @NonNull
  public final LinearLayout layoutDownloadProgress;

  @NonNull
  public final LinearLayout layoutGamesContainer;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final HorizontalScrollView scrollViewGames;

  @NonNull
  public final TextView tvDnsStatus;

  @NonNull
  public final TextView tvDownloadPercent;

  @NonNull
  public final TextView tvDownloadTitle;

  @NonNull
  public final TextView tvRobloxInstallStatus;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnConnectDns, @NonNull AppCompatButton btnDiscordLink,
      @NonNull AppCompatButton btnMainRobloxAction, @NonNull AppCompatButton btnPrivateDnsGuide,
      @NonNull AppCompatButton btnSupportLink, @NonNull AppCompatButton btnWebsiteLink,
      @NonNull ItemGameSimpleBinding game1, @NonNull ItemGameSimpleBinding game2,
      @NonNull ItemGameSimpleBinding game3, @NonNull LinearLayout layoutDownloadProgress,
      @NonNull LinearLayout layoutGamesContainer, @NonNull ProgressBar progressDownload,
      @NonNull HorizontalScrollView scrollViewGames, @NonNull TextView tvDnsStatus,
      @NonNull TextView tvDownloadPercent, @NonNull TextView tvDownloadTitle,
      @NonNull TextView tvRobloxInstallStatus) {
    this.rootView = rootView;
    this.btnConnectDns = btnConnectDns;
    this.btnDiscordLink = btnDiscordLink;
    this.btnMainRobloxAction = btnMainRobloxAction;
    this.btnPrivateDnsGuide = btnPrivateDnsGuide;
    this.btnSupportLink = btnSupportLink;
    this.btnWebsiteLink = btnWebsiteLink;
    this.game1 = game1;
    this.game2 = game2;
    this.game3 = game3;
    this.layoutDownloadProgress = layoutDownloadProgress;
    this.layoutGamesContainer = layoutGamesContainer;
    this.progressDownload = progressDownload;
    this.scrollViewGames = scrollViewGames;
    this.tvDnsStatus = tvDnsStatus;
    this.tvDownloadPercent = tvDownloadPercent;
    this.tvDownloadTitle = tvDownloadTitle;
    this.tvRobloxInstallStatus = tvRobloxInstallStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the inflater builds no layout params for the
    // root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and added by hand below. Passing
    // parent still lets the inflater build layout params that suit the parent's type, and the
    // returned view stays the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // view that was not found.
    int id;
    // The labeled block is the single failure exit: each null check breaks out of it, so reaching
    // the return at its end means every view was found.
    missingId: {
      // id is assigned before each lookup, so the id reported is always the one that just failed.
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this sequence is named.
      id = R.id.btnConnectDns;
      AppCompatButton btnConnectDns = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectDns == null) {
        break missingId;
      }

      id = R.id.btnDiscordLink;
      AppCompatButton btnDiscordLink = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscordLink == null) {
        break missingId;
      }

      id = R.id.btnMainRobloxAction;
      AppCompatButton btnMainRobloxAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMainRobloxAction == null) {
        break missingId;
      }

      id = R.id.btnPrivateDnsGuide;
      AppCompatButton btnPrivateDnsGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivateDnsGuide == null) {
        break missingId;
      }

      id = R.id.btnSupportLink;
      AppCompatButton btnSupportLink = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportLink == null) {
        break missingId;
      }

      id = R.id.btnWebsiteLink;
      AppCompatButton btnWebsiteLink = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsiteLink == null) {
        break missingId;
      }

      // Each game entry is first found as a plain View and then handed to
      // ItemGameSimpleBinding.bind, which resolves the views inside it.
      id = R.id.game1;
      View game1 = ViewBindings.findChildViewById(rootView, id);
      if (game1 == null) {
        break missingId;
      }
      ItemGameSimpleBinding binding_game1 = ItemGameSimpleBinding.bind(game1);

      id = R.id.game2;
      View game2 = ViewBindings.findChildViewById(rootView, id);
      if (game2 == null) {
        break missingId;
      }
      ItemGameSimpleBinding binding_game2 = ItemGameSimpleBinding.bind(game2);

      id = R.id.game3;
      View game3 = ViewBindings.findChildViewById(rootView, id);
      if (game3 == null) {
        break missingId;
      }
      ItemGameSimpleBinding binding_game3 = ItemGameSimpleBinding.bind(game3);

      id = R.id.layoutDownloadProgress;
      LinearLayout layoutDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadProgress == null) {
        break missingId;
      }

      id = R.id.layoutGamesContainer;
      LinearLayout layoutGamesContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutGamesContainer == null) {
        break missingId;
      }

      id = R.id.progressDownload;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.scrollViewGames;
      HorizontalScrollView scrollViewGames = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewGames == null) {
        break missingId;
      }

      id = R.id.tvDnsStatus;
      TextView tvDnsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDnsStatus == null) {
        break missingId;
      }

      id = R.id.tvDownloadPercent;
      TextView tvDownloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadPercent == null) {
        break missingId;
      }

      id = R.id.tvDownloadTitle;
      TextView tvDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tvRobloxInstallStatus;
      TextView tvRobloxInstallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRobloxInstallStatus == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout here, so a root of any other type throws
      // ClassCastException at this point, after all the child lookups have succeeded.
      return new ActivityMainBinding((CoordinatorLayout) rootView, btnConnectDns,
          btnDiscordLink, btnMainRobloxAction, btnPrivateDnsGuide, btnSupportLink, btnWebsiteLink,
          binding_game1, binding_game2, binding_game3, layoutDownloadProgress,
          layoutGamesContainer, progressDownload, scrollViewGames, tvDnsStatus, tvDownloadPercent,
          tvDownloadTitle, tvRobloxInstallStatus);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, a missing tvDownloadTitle leads to a message ending in id/tvDownloadTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
