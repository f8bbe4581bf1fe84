/*
 * Posts a comment built from postComment's arguments and hands the success or the error to
 * BookDetailResultHandler, which receives this view model. subject is a PublishSubject, so an
 * observer sees only results emitted after it subscribes.
 */
package net.lorrefen.freenovel.app.bookdetail

import androidx.lifecycle.ViewModel
import app.repository.BookRepository
import app.result.Resource
import com.elritix.data.network.request.CommentPostModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class CommentSubmitViewModel constructor(private val repository: BookRepository): ViewModel() {


    private val disposables = CompositeDisposable()

    val subject = PublishSubject.create<Resource<*>>()

    override fun onCleared() {

        disposables.clear()
    }

    fun postComment(type: Int,
        target: Int,
        chapterId: Int?,
        text: String,
        ratio: Int?,
        parentCommentId: Int?,
        replyCommentId: Int?,
        replyUserId: Int?) {
            // CommentPostModel takes target and text before type, an order unlike postComment's
            // parameters.
            repository.postBookComment(CommentPostModel(target, text, type, chapterId, ratio, parentCommentId, replyCommentId, replyUserId))
            .doOnSuccess { BookDetailResultHandler(this, 0).invoke(it) }
            .doOnError { BookDetailResultHandler(this, 1).invoke(it) }
            .subscribe({ }, { })
            .addTo(disposables)
    }
}
