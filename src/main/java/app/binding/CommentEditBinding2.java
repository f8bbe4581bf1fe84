/*
 * Binds a comment-entry layout under a ConstraintLayout root: a count text, an input field, a
 * submit text, two divider views, and a paragraph text with its LinearLayout container. bind looks
 * up eight ids in a fixed order, keeps seven of them, and builds the holder only when all are
 * found. Otherwise it throws a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class CommentEditBinding2 implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView commentEditCount;

    public final EditText commentEditInput;

    public final TextView commentEditSubmit;

    /**
     * line and paragraphLine are held as plain View, so only View methods are available on them
     * without a cast.
     */
    public final View line;

    public final TextView paragraphContent;

    public final LinearLayout paragraphContentRoot;

    public final View paragraphLine;

    public CommentEditBinding2(ConstraintLayout root, TextView commentEditCount, EditText commentEditInput, TextView commentEditSubmit, View line, TextView paragraphContent, LinearLayout paragraphContentRoot, View paragraphLine) {
        this.root = root;
        this.commentEditCount = commentEditCount;
        this.commentEditInput = commentEditInput;
        this.commentEditSubmit = commentEditSubmit;
        this.line = line;
        this.paragraphContent = paragraphContent;
        this.paragraphContentRoot = paragraphContentRoot;
        this.paragraphLine = paragraphLine;
    }

    @NonNull
    public static CommentEditBinding2 bind(@NonNull View view) {
        int i = R.id.comment_edit_count;
        TextView commentEditCount = (TextView) ViewBindings.findChildViewById(view, R.id.comment_edit_count);
        if (commentEditCount != null) {
            i = R.id.comment_edit_count_limit;
            // comment_edit_count_limit must exist for binding to succeed, but it is only checked
            // against null and never stored.
            if (((TextView) ViewBindings.findChildViewById(view, R.id.comment_edit_count_limit)) != null) {
                i = R.id.comment_edit_input;
                EditText commentEditInput = (EditText) ViewBindings.findChildViewById(view, R.id.comment_edit_input);
                if (commentEditInput != null) {
                    i = R.id.comment_edit_submit;
                    TextView commentEditSubmit = (TextView) ViewBindings.findChildViewById(view, R.id.comment_edit_submit);
                    if (commentEditSubmit != null) {
                        i = R.id.line;
                        // line is not cast, so a widget of any type with this id passes, while the
                        // typed lookups around it fail with ClassCastException if the type
                        // differs.
                        View line = ViewBindings.findChildViewById(view, R.id.line);
                        if (line != null) {
                            i = R.id.paragraph_content;
                            TextView paragraphContent = (TextView) ViewBindings.findChildViewById(view, R.id.paragraph_content);
                            if (paragraphContent != null) {
                                i = R.id.paragraph_content_root;
                                LinearLayout paragraphContentRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.paragraph_content_root);
                                if (paragraphContentRoot != null) {
                                    i = R.id.paragraph_line;
                                    View paragraphLine = ViewBindings.findChildViewById(view, R.id.paragraph_line);
                                    if (paragraphLine != null) {
                                        // The root is cast to ConstraintLayout only after all
                                        // eight lookups succeed, so a missing child is reported
                                        // before a wrong root type.
                                        return new CommentEditBinding2((ConstraintLayout) view, commentEditCount, commentEditInput, commentEditSubmit, line, paragraphContent, paragraphContentRoot, paragraphLine);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the failed lookup; for example, it is R.id.comment_edit_submit when
        // the input is found but the submit text is not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
