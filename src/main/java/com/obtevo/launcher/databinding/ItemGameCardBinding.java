/*
 * Turns the game card layout into a typed holder for its card root and six child views: a content
 * row, a play button, a thumbnail and three text labels. Both inflate overloads build the view
 * tree and hand it to bind, which looks up each child by id and fails on the first one it cannot
 * find.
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

/** View binding for layout `item_game_card.xml`. */
public final class ItemGameCardBinding implements ViewBinding {

    /**
     * Held privately and exposed only through getRoot, while the child views are public final
     * fields set once in the constructor.
     */
    private final CardView rootView;

    public final LinearLayout bottomContent;
    public final AppCompatButton btnPlayGame;
    public final ImageView ivGameThumb;
    public final TextView tvGameDesc;
    public final TextView tvGameTag;
    public final TextView tvGameTitle;

    private ItemGameCardBinding(
            CardView rootView,
            LinearLayout bottomContent,
            AppCompatButton btnPlayGame,
            ImageView ivGameThumb,
            TextView tvGameDesc,
            TextView tvGameTag,
            TextView tvGameTitle) {
        this.rootView = rootView;
        this.bottomContent = bottomContent;
        this.btnPlayGame = btnPlayGame;
        this.ivGameThumb = ivGameThumb;
        this.tvGameDesc = tvGameDesc;
        this.tvGameTag = tvGameTag;
        this.tvGameTitle = tvGameTitle;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached card with no parent, leaving the caller to add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameCardBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToRoot) {
        // Passes false here so the inflater returns the card itself rather than the parent;
        // attaching is then done by hand below when requested.
        View view = inflater.inflate(R.layout.item_game_card, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemGameCardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. Because id is
        // set before each lookup, it holds the first absent view; for example, if the button is
        // missing, id equals R.id.btnPlayGame and later lookups are skipped.
        missingId: {
        id = R.id.bottomContent;
        LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
        if (bottomContent == null) break missingId;
        id = R.id.btnPlayGame;
        AppCompatButton btnPlayGame = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayGame == null) break missingId;
        id = R.id.ivGameThumb;
        ImageView ivGameThumb = ViewBindings.findChildViewById(rootView, id);
        if (ivGameThumb == null) break missingId;
        id = R.id.tvGameDesc;
        TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvGameDesc == null) break missingId;
        id = R.id.tvGameTag;
        TextView tvGameTag = ViewBindings.findChildViewById(rootView, id);
        if (tvGameTag == null) break missingId;
        id = R.id.tvGameTitle;
        TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvGameTitle == null) break missingId;

        // The cast throws ClassCastException if the given root is not a CardView, even when all
        // six children were found.
        return new ItemGameCardBinding((CardView) rootView,
                bottomContent, btnPlayGame, ivGameThumb,
                tvGameDesc, tvGameTag, tvGameTitle);
        }
        // Reached only by a break, so id names the view that was not found and the message shows
        // its resource name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
