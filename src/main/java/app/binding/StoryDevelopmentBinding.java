/*
 * Binds a story development row: an emoji image and a StarView rating under a ConstraintLayout
 * root. bind requires four ids in order and throws naming the first one missing. The two title
 * texts must exist but are not kept, so only the emoji and rating become fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.bookdetail.StarView;
import androidx.viewbinding.ViewBinding;

public final class StoryDevelopmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView storyDevelopmentEmoji;

    @NonNull
    public final StarView storyDevelopmentRating;

    public StoryDevelopmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView storyDevelopmentEmoji,
            @NonNull StarView storyDevelopmentRating) {
        this.rootView = rootView;
        this.storyDevelopmentEmoji = storyDevelopmentEmoji;
        this.storyDevelopmentRating = storyDevelopmentRating;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryDevelopmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.story_development_emoji;
            AppCompatImageView storyDevelopmentEmoji = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (storyDevelopmentEmoji == null) {
                break missingId;
            }

            id = R.id.story_development_rating;
            // StarView is cast directly, so the view at this id must be that exact type or a
            // subclass of it.
            StarView storyDevelopmentRating = (StarView)ViewBindings.findChildViewById(rootView, id);
            if (storyDevelopmentRating == null) {
                break missingId;
            }

            // Both title views from here on are presence checks only. A layout missing either one
            // fails to bind, but neither is reachable through the binding.
            id = R.id.story_development_title;
            TextView storyDevelopmentTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (storyDevelopmentTitle == null) {
                break missingId;
            }

            // This title id is read from another library's R class rather than the app's own.
            id = com.vungle.ads.R.id.title;
            TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new StoryDevelopmentBinding((ConstraintLayout) rootView, storyDevelopmentEmoji,
                    storyDevelopmentRating);
        }
        // Reached only by a break, so id is the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
