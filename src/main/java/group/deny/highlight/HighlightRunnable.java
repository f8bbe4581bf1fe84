/*
 * Defers calling show on a HighlightImpl until run is called. The view is stored but not read in
 * run.
 */
package group.deny.highlight;

import android.view.View;

public final class HighlightRunnable implements Runnable {
    public final int kind;
    public final View view;
    public final HighlightImpl target;

    public HighlightRunnable(View view, HighlightImpl highlight, int i) {
        this.kind = i;
        this.view = view;
        this.target = highlight;
    }

    @Override
    public final void run() {
        int i = this.kind;
        HighlightImpl highlight = this.target;
        switch (i) {
            case 0:
                // Kind 0 first reads System.out, which has no effect unless it is null; both kinds
                // then call show.
                System.out.getClass();
                highlight.show();
                return;
            default:
                highlight.show();
                return;
        }
    }
}
