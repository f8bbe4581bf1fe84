/*
 * Runs one of several view-model actions, picked by the caseIndex fixed when the handler is built,
 * so each instance acts as a single callback. invoke casts its argument to the type its case
 * expects, so an argument of the wrong type throws ClassCastException. Case 0 returns a
 * chapter-catalog pipeline built from the repository, the book id and a sort flag. Every other
 * case writes into a subject or set on BookChaptersViewModel and returns Unit.
 */
package net.lorrefen.freenovel.app.bookdetail.index

import fallback.ErrorFallback
import app.model.ChapterDiscount
import app.model.UserProfile
import net.lorrefen.freenovel.app.bookdetail.BookDetailDispatcher
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer
import app.repository.ChapterCatalogCallable
import scheduling.IoScheduler
import state.Resource

class IndexEventHandler(private val viewModel: BookChaptersViewModel, private val caseIndex: Int) : (Any) -> Any {

    override fun invoke(obj: Any): Any {
        when (caseIndex){
            0 -> {
                // The Boolean is the sort order given to ChapterCatalogCallable along with the
                // repository and book id, and the query is placed on IoScheduler.scheduler.
                val isAsc = obj as Boolean
                val source = io.reactivex.internal.operators.single.b_2(
                    ChapterCatalogCallable(viewModel.repository, viewModel.bookId, isAsc), 1
                ).i(IoScheduler.scheduler)
                val mapped = io.reactivex.internal.operators.single.f_2(source, BookDetailDispatcher(ErrorConsumer(5), 16), 2)
                return io.reactivex.internal.operators.single.k(mapped, ErrorFallback(20), null)
            }
            1 -> {
                // Because of erasure, the cast checks only that the object is a Set, not that its
                // elements are Strings.
                val it = obj as Set<String>
                viewModel.chaptersSubject.onNext(it)
            }
            2 -> {
                val it = obj as ChapterDiscount
                // The ids are added before dataSubject fires, so anything reacting to the signal
                // already sees them.
                viewModel.selectedIds.addAll(it.chapterIds.toList())
                viewModel.dataSubject.onNext(Unit)
            }
            3 -> {
                val it = obj as Resource<*>
                viewModel.errorSubject.onNext(it)
            }
            4 -> {
                val it = obj as ChapterDiscount
                // Does the same as case 2.
                viewModel.selectedIds.addAll(it.chapterIds.toList())
                viewModel.dataSubject.onNext(Unit)
            }
            5 -> {
                val it = obj as UserProfile
                viewModel.stateSubject.onNext(it)
            }
            else -> {
                // Here the argument is only cast, so any index above 5 does nothing with a
                // UserProfile and throws for any other type.
                obj as UserProfile
            }
        }
        return Unit
    }
}
