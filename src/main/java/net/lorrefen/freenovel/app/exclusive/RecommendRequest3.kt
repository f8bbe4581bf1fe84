/*
 * Forwards each recommendation Resource to the model's recommendSubject, which only reaches
 * observers already subscribed.
 */
package net.lorrefen.freenovel.app.exclusive

import bc.Resource
import qb.RecommendResult

private class RecommendRequest3(val model: ExclusiveViewModel) : Function1<Resource<RecommendResult>, Unit>{
    override fun invoke(it: Resource<RecommendResult>) {
        model.recommendSubject.onNext(it)
    }
}
