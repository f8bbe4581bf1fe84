/*
 * Forwards each recommendation Resource it receives to the view model's recommendSubject, where
 * subscribers of that subject receive it.
 */
package net.lorrefen.freenovel.app.home

import models.BookInfo
import resource.Resource

class HomeViewModelRecommendRequest3(private val homeViewModel: net.lorrefen.freenovel.app.home.HomeViewModel) : Function1<Resource<List<BookInfo>>, Unit> {
    override fun invoke(
        from: Resource<List<BookInfo>>,
    ) {
        homeViewModel.recommendSubject.onNext(from)
    }
}
