/*
 * Immutable pairing of a CommentReply with a FeedItem; equality is identity-based because equals
 * is not overridden.
 */
package app.model;

public final class RankedItemPair {

    public final CommentReply first;

    public final FeedItem second;


    public RankedItemPair(CommentReply first, FeedItem second) {
        this.first = first;
        this.second = second;
    }
}
