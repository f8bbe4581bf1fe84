package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.reader.end.EndScoreView;

import app.util.ViewFinder;
import x5.ViewBinding;

/**
 * Binds the rating dialog; the image, content and title views must exist but only the score and
 * two buttons are exposed.
 */
public final class ScoreRateBinding implements ViewBinding {

    public final ConstraintLayout rootView;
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
        int i = R.id.book_score;
        EndScoreView bookScore = (EndScoreView) ViewFinder.findChildView(R.id.book_score, view);
        if (bookScore != null) {
            // ivImg is checked for presence only; removing it from the layout makes bind throw.
            i = R.id.iv_img;
            ImageView ivImg = (ImageView) ViewFinder.findChildView(R.id.iv_img, view);
            if (ivImg != null) {
                i = R.id.rate_cancel;
                AppCompatTextView rateCancel = (AppCompatTextView) ViewFinder.findChildView(R.id.rate_cancel, view);
                if (rateCancel != null) {
                    i = R.id.rate_content;
                    AppCompatTextView rateContent = (AppCompatTextView) ViewFinder.findChildView(R.id.rate_content, view);
                    if (rateContent != null) {
                        i = R.id.rate_submit;
                        AppCompatTextView rateSubmit = (AppCompatTextView) ViewFinder.findChildView(R.id.rate_submit, view);
                        if (rateSubmit != null) {
                            // The title is the last required view; if only it is missing, the
                            // message names rate_title.
                            i = R.id.rate_title;
                            AppCompatTextView rateTitle = (AppCompatTextView) ViewFinder.findChildView(R.id.rate_title, view);
                            if (rateTitle != null) {
                                // The root must be a ConstraintLayout or this cast throws.
                                return new ScoreRateBinding((ConstraintLayout) view, bookScore, rateCancel, rateSubmit);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored ID into its resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
