package com.elritix.data

import app.model.NewGenreList
import app.repository.ModelMapper3
import io.reactivex.Observable
import lj.BookApi

/**
 * The store's genre groups (v1/recommend.tag_group_list): for the section asked, or else the
 * section the user reads in.
 */
class GenreDataRepository(@JvmField val networkProvider: DataContainer) {
    fun getGenreList(section: Int?): Observable<NewGenreList> =
        networkProvider.apiClient.create(BookApi::class.java)
            .getTagGroupList(section ?: networkProvider.currentSection().toInt())
            .map { ModelMapper3(17).invoke(it) as NewGenreList }
            .toObservable()
}
