package app.decoration2;

import android.view.View;

import elritix.io.component.widget.CustomExpandableTextView;

/** The toggles of CustomExpandableTextView: kind 0 (expand view) flips the state, kind 1 (collapse view) collapses. */
public final class ExpandClickListener implements View.OnClickListener {
    private final CustomExpandableTextView view;
    private final int kind;

    public ExpandClickListener(CustomExpandableTextView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            view.setExpand(!view.getExpand());
        } else {
            view.setExpand(false);
        }
    }
}
