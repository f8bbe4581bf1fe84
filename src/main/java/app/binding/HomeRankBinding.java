/*
 * Binds a home-page ranking section: a FrameLayout root holding a LinearLayout container and a
 * HorizontalScrollView. bind finds both by ID and throws with the name of the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

public final class HomeRankBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout homeRankContainer;

    /**
     * Filled from the view with ID rank_root, so the field name and the ID differ.
     */
    public final HorizontalScrollView rankScroll;

    public HomeRankBinding(FrameLayout rootView, LinearLayout homeRankContainer,
            HorizontalScrollView rankScroll) {
        this.rootView = rootView;
        this.homeRankContainer = homeRankContainer;
        this.rankScroll = rankScroll;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeRankBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.home_rank_container;
            LinearLayout homeRankContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (homeRankContainer == null) {
                break missingId;
            }

            id = R.id.rank_root;
            HorizontalScrollView rankScroll = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
            if (rankScroll == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after both children
            // were found.
            return new HomeRankBinding((FrameLayout) view, homeRankContainer, rankScroll);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
