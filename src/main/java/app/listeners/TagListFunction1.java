/*
 * Adapts one of two TagListController static handlers to a one-argument function over a
 * SearchBook, so it can be passed where a Function1 is expected. Type 0 routes to
 * onBookItemClicked and any other value to onAudioClickItem, and the handler's result is returned.
 */
package app.listeners;

import net.lorrefen.freenovel.app.tag.TagListController;

import app.model.SearchBook;

import functions.Function1;

public final class TagListFunction1 implements Function1 {
    public final int type;
    public final TagListController controller;

    public TagListFunction1(TagListController tagListController, int i) {
        this.type = i;
        this.controller = tagListController;
    }

    /**
     * The argument is cast to SearchBook, so anything else throws ClassCastException.
     */
    public final Object invoke(Object obj) {
        Object onAudioClickItem;
        switch (this.type) {
            case 0:
                onAudioClickItem = TagListController.onBookItemClicked(this.controller, (SearchBook) obj);
                break;
            default:
                onAudioClickItem = TagListController.onAudioClickItem(this.controller, (SearchBook) obj);
                break;
        }
        return onAudioClickItem;
    }
}
