/*
 * Acts as one function object whose type picks a profile action: 0 and 4 build nickname and avatar
 * chains, 2 and 3 push values into the presenter's subjects, and 1, 5 or any other code report a
 * Throwable on loadSubject as a ProfileErrorEvent.
 */
package net.lorrefen.freenovel.app.profile

import app.model.UserProfile
import net.lorrefen.freenovel.app.payment.dialog.TaggedFunction
import java.io.File

class ProfileActionFunction(
  val presenter: ProfileViewModel,
  val type: Int
) : (Any?) -> Any? {

  override fun invoke(o: Any?): Any? {
    return when (type) {
      0 -> {
        val nickName = o as String
        // The chain is returned without being subscribed; a failure is reported through a new
        // instance of this class and then dropped by onErrorComplete, so the caller sees
        // completion either way.
        presenter.repository
          .updateNickname(nickName)
          .doOnComplete(ProfileEmitRunnable(presenter, 0))
          .doOnError(TaggedFunction(ProfileActionFunction(presenter, 1), 12))
          .onErrorComplete()
      }
      1 -> {
        val err = app.dispatch.ErrorHandler.toResolvedError(o as Throwable)
        presenter.loadSubject.onNext(ProfileErrorEvent(err.code, err.desc))
        Unit
      }
      2 -> {
        @Suppress("UNCHECKED_CAST")
        presenter.refreshSubject.onNext(o as List<Nothing>)
        Unit
      }
      3 -> {
        presenter.clickSubject.onNext(o as UserProfile)
        Unit
      }
      4 -> {
        val file = o as File
        presenter.repository
          .uploadAvatar(file)
          .ignoreElement()
          .doOnComplete(ProfileEmitRunnable(presenter, 1))
          .doOnError(TaggedFunction(ProfileActionFunction(presenter, 5), 11))
          .onErrorComplete()
      }
      else -> {
        val err = app.dispatch.ErrorHandler.toResolvedError(o as Throwable)
        presenter.loadSubject.onNext(ProfileErrorEvent(err.code, err.desc))
        Unit
      }
    }
  }
}
