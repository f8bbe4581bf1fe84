/*
 * Binds a rating dialog inside a ConstraintLayout root: an EndScoreView for the score, an image,
 * title and content text, and cancel and submit buttons. bind checks six children in order, keeps
 * three and throws naming the first one absent. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.reader.end.EndScoreView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ScoreRateBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * The score widget is the app's EndScoreView, so reading the chosen score goes through that
     * class.
     */
    public final EndScoreView bookScore;
    public final AppCompatTextView rateCancel;
    public final AppCompatTextView rateSubmit;

    public ScoreRateBinding(ConstraintLayout rootView, EndScoreView bookScore, AppCompatTextView rateCancel, AppCompatTextView rateSubmit) {
        this.rootView = rootView;
        this.bookScore = bookScore;
        this.rateCancel = rateCancel;
        this.rateSubmit = rateSubmit;
    }

    @NonNull
    public static ScoreRateBinding bind(@NonNull View view) {
        // i records the id under lookup for the exception text.
        int i = R.id.book_score;
        EndScoreView bookScore = (EndScoreView) ViewBindings.findChildViewById(view, R.id.book_score);
        if (bookScore != null) {
            i = R.id.iv_img;
            // The image, content and title views are all required but only checked; none is
            // stored.
            ImageView ivImg = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_img);
            if (ivImg != null) {
                i = R.id.rate_cancel;
                AppCompatTextView rateCancel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.rate_cancel);
                if (rateCancel != null) {
                    i = R.id.rate_content;
                    AppCompatTextView rateContent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.rate_content);
                    if (rateContent != null) {
                        i = R.id.rate_submit;
                        AppCompatTextView rateSubmit = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.rate_submit);
                        if (rateSubmit != null) {
                            i = R.id.rate_title;
                            AppCompatTextView rateTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.rate_title);
                            if (rateTitle != null) {
                                // Root cast to ConstraintLayout once all six lookups succeed.
                                return new ScoreRateBinding((ConstraintLayout) view, bookScore, rateCancel, rateSubmit);
                            }
                        }
                    }
                }
            }
        }
        // Uses the resource name of i to name the missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
