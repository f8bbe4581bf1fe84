/*
 * Turns the data of a PaginationModel into a new ArrayList of app-side items, and the mode only
 * chooses the element type. Modes 0 and 1 read CommentModel entries through toComment. Modes 2, 3,
 * 4 and any other value read SearchBookModel entries through toSearchBook. Branches within a group
 * run the same steps, so two modes with the same element type give equal results.
 */
package app.repository;

import com.elritix.common.network.model.PaginationModel;
import com.elritix.data.network.model.CommentModel;
import com.elritix.data.network.model.SearchBookModel;

import functions.Function0;

import java.util.ArrayList;

public final class PaginationMapper implements Function0 {
    /**
     * Any int is accepted; values outside 0–4 fall to the search-book branch.
     */
    public final int mode;
    public final PaginationModel pagination;

    public PaginationMapper(PaginationModel pagination, int mode) {
        this.mode = mode;
        this.pagination = pagination;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // getData() must not return null, because both the size lookup and the for loop
                // need a real Iterable; its elements must be CommentModel here, or the loop's cast
                // throws ClassCastException.
                Iterable items = (Iterable) this.pagination.getData();
                // The list takes the Collection's size, else 10: a page of 20 comments presizes to
                // 20 and an empty page to 0.
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (CommentModel model : (Iterable<CommentModel>) items) {
                    list.add(androidx.credentials.t_2.toComment(model));
                }
                // A new list is built on every call, so repeated invocations do not share a
                // result.
                return list;
            }
            case 1: {
                Iterable items = (Iterable) this.pagination.getData();
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (CommentModel model : (Iterable<CommentModel>) items) {
                    list.add(androidx.credentials.t_2.toComment(model));
                }
                return list;
            }
            case 2: {
                // Same steps as modes 3, 4 and default with SearchBookModel elements; a page
                // holding comment models would fail the cast here.
                Iterable items = (Iterable) this.pagination.getData();
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (SearchBookModel model : (Iterable<SearchBookModel>) items) {
                    list.add(androidx.credentials.t_2.toSearchBook(model));
                }
                return list;
            }
            case 3: {
                Iterable items = (Iterable) this.pagination.getData();
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (SearchBookModel model : (Iterable<SearchBookModel>) items) {
                    list.add(androidx.credentials.t_2.toSearchBook(model));
                }
                return list;
            }
            case 4: {
                Iterable items = (Iterable) this.pagination.getData();
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (SearchBookModel model : (Iterable<SearchBookModel>) items) {
                    list.add(androidx.credentials.t_2.toSearchBook(model));
                }
                return list;
            }
            default: {
                Iterable items = (Iterable) this.pagination.getData();
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (SearchBookModel model : (Iterable<SearchBookModel>) items) {
                    list.add(androidx.credentials.t_2.toSearchBook(model));
                }
                return list;
            }
        }
    }
}
