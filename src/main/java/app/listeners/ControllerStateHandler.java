package app.listeners;

import kotlin.Unit;

import functions.Function1;

import resource.Resource;

import app.model.Pagination;

/**
 * Function1 on a Resource used for three TagBookViewModel streams selected by type: 0 loading, 1
 * success, any other value failure.
 */
public final class ControllerStateHandler implements Function1 {
    public final int type;
    public final TagBookViewModel owner;

    public ControllerStateHandler(TagBookViewModel tagBookViewModel, int i) {
        this.type = i;
        this.owner = tagBookViewModel;
    }

    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Integer next;
        switch (this.type) {
            case 0: {
                TagBookViewModel tagBookViewModel = this.owner;
                tagBookViewModel.loadingState.onNext(resource);
                Pagination pagination = (Pagination) resource.data;
                // Takes the next page from the pagination; with no next page it falls back to 0, so
                // the next loadData starts again from the first page. With no data it is left as is.
                if (pagination != null) {
                    tagBookViewModel.pageIndex = (next = pagination.next) == null ? 0 : next.intValue();
                }
                break;
            }
            case 1: {
                TagBookViewModel tagBookViewModel2 = this.owner;
                tagBookViewModel2.successSubject.onNext(resource);
                Pagination pagination = (Pagination) resource.data;
                tagBookViewModel2.pageIndex = (pagination == null || (next = pagination.next) == null) ? 0 : next.intValue();
                break;
            }
            default:
                // Failures update only the failure subject and leave pageIndex untouched, so a
                // retry asks for the same page.
                this.owner.failureSubject.onNext(resource);
                break;
        }
        // Returns Unit to satisfy the Function1 contract; the result carries no meaning.
        return Unit.INSTANCE;
    }
}
