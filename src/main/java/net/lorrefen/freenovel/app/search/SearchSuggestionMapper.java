/*
 * Turns a search-hint response for one keyword into a (keyword, list) pair pushed to
 * SearchViewModel2's hint relay. Kind 0 maps a SearchPagination, and any other kind handles an
 * error. Each branch emits once, so every call yields exactly one pair for the keyword.
 */
package net.lorrefen.freenovel.app.search;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import app.model.ClassItem;
import app.model.SearchBook;
import app.model.SearchPagination;
import app.model.SearchTagItem;

public final class SearchSuggestionMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final String keyword;
    public final SearchViewModel2 viewModel;

    public SearchSuggestionMapper(SearchViewModel2 searchViewModel2, String keyword, int kind) {
        this.kind = kind;
        this.viewModel = searchViewModel2;
        this.keyword = keyword;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SearchViewModel2 searchViewModel2 = this.viewModel;
        String keyword = this.keyword;
        switch (kind) {
            case 0:
                SearchPagination pagination = (SearchPagination) obj;
                io.reactivex.subjects.PublishSubject relay = searchViewModel2.getHintRelay();
                int total = pagination.total;
                ArrayList tags = pagination.tagList;
                ArrayList classes = pagination.classList;
                // The response counts as empty only when total is 0 and both the tag and class
                // lists are empty. In that case an empty list is sent.
                if (total != 0 || !tags.isEmpty() || !classes.isEmpty()) {
                    // Copying keeps the pagination's own results list unchanged by the inserts
                    // below.
                    ArrayList books = new ArrayList(pagination.searchResults);
                    // A matching class goes first, a matching tag right after it.
                    if (!classes.isEmpty()) {
                        int classId = ((ClassItem) kotlin.collections.CollectionsKt.first(classes)).getClassId();
                        String className = ((ClassItem) kotlin.collections.CollectionsKt.first(classes)).getClassName();
                        SearchBook classBook = new SearchBook(classId, className);
                        classBook.isClass = true;
                        books.add(0, classBook);
                    }
                    if (!tags.isEmpty()) {
                        // Only the first class and the first tag are used. With both present the
                        // list reads [class, tag, books...], and with just a tag it reads [tag,
                        // books...].
                        int tagIndex = !classes.isEmpty() ? 1 : 0;
                        String tagName = ((SearchTagItem) kotlin.collections.CollectionsKt.first(tags)).tagName;
                        // Tag entries carry id 0 and are marked by isTag.
                        SearchBook tagBook = new SearchBook(0, tagName);
                        tagBook.isTag = true;
                        books.add(tagIndex, tagBook);
                    }
                    relay.onNext(new Pair(keyword, books));
                    break;
                } else {
                    relay.onNext(new Pair(keyword, EmptyList.INSTANCE));
                    break;
                }
            // The error itself is dropped, and the relay gets the keyword with an empty list.
            default:
                Throwable error = (Throwable) obj;
                io.reactivex.subjects.PublishSubject errorRelay = searchViewModel2.getHintRelay();
                errorRelay.onNext(new Pair(keyword, EmptyList.INSTANCE));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
