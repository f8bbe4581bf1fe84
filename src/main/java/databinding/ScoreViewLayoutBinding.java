/*
 * Binds the score view's rating row: bind finds the single StarView child and wraps it, with the
 * root, in an instance whose getRoot returns that root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.bookdetail.StarView;

/** The rating row of the score view (layout score_view_layout). */
public final class ScoreViewLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final StarView storyDevelopmentRating;

    private ScoreViewLayoutBinding(LinearLayout rootView, StarView storyDevelopmentRating) {
        this.rootView = rootView;
        this.storyDevelopmentRating = storyDevelopmentRating;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A missing story_development_rating throws NullPointerException naming the id. Once it is
     * found, the root is cast to LinearLayout, which throws ClassCastException if the layout's
     * root changes type.
     */
    @NonNull
    public static ScoreViewLayoutBinding bind(@NonNull View rootView) {
        StarView storyDevelopmentRating = ViewBindings.findChildViewById(rootView, R.id.story_development_rating);
        if (storyDevelopmentRating == null) {
            String missingId = rootView.getResources().getResourceName(R.id.story_development_rating);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ScoreViewLayoutBinding((LinearLayout) rootView, storyDevelopmentRating);
    }
}
