/*
 * Binds the payment channel header: a title text view and a question mark view under a
 * ConstraintLayout root. bind finds the title first, then the question view, and throws
 * NullPointerException naming whichever id is missing first. getRoot returns the layout that was
 * passed in.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;

/**
 * Holds the title and the question mark of the payment channel header.
 */
public final class PaymentItemChannelTitleBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView tvTitle;

    public final View ivQuestion;

    public PaymentItemChannelTitleBinding(ConstraintLayout root, AppCompatTextView tvTitle, View ivQuestion) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.ivQuestion = ivQuestion;
    }

    @NonNull
    public static PaymentItemChannelTitleBinding bind(@NonNull View view) {
        // i tracks the id being looked up so the error names the first missing view. The lookups
        // repeat the id constants, so i must be changed together with them.
        int i = R.id.tv_title;
        AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
        if (tvTitle != null) {
            i = R.id.iv_question;
            View ivQuestion = ViewBindings.findChildViewById(view, R.id.iv_question);
            if (ivQuestion != null) {
                // view must itself be a ConstraintLayout; otherwise this cast fails with
                // ClassCastException even though both children were found.
                return new PaymentItemChannelTitleBinding((ConstraintLayout) view, tvTitle, ivQuestion);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
