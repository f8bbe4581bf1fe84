/*
 * Adapts one of two TagListController static handlers to a two-argument function. Type 0 forwards
 * a Boolean and a SearchBook to onBookVisibleChanged. Any other value forwards two Strings to
 * onFlItemClicked, and the handler's result is returned unchanged.
 */
package app.listeners;

import net.lorrefen.freenovel.app.tag.TagListController;

import app.model.SearchBook;

import functions.Function2;

public final class TagListFunction2 implements Function2 {
    public final int type;
    public final TagListController controller;

    public TagListFunction2(TagListController tagListController, int i) {
        this.type = i;
        this.controller = tagListController;
    }

    /**
     * Both arguments are cast to the types the chosen branch expects, so argument order matters
     * and a mismatch throws ClassCastException.
     */
    public final Object invoke(Object obj, Object obj2) {
        Object onFlItemClicked;
        switch (this.type) {
            case 0:
                onFlItemClicked = TagListController.onBookVisibleChanged(this.controller, (Boolean) obj, (SearchBook) obj2);
                break;
            default:
                onFlItemClicked = TagListController.onFlItemClicked(this.controller, (String) obj, (String) obj2);
                break;
        }
        return onFlItemClicked;
    }
}
