/*
 * Adapts a Message callback by pushing each received message into the view model's subject.
 */
package net.lorrefen.freenovel.app.feedback.detail.reply

import model.Message

internal class ReplyViewModelPostFeedSubscriber(private val viewModel: ReplyViewModel) : Function1<Message, Unit> {
    override fun invoke(message: Message) {
        viewModel.subject.onNext(message)
    }
}
