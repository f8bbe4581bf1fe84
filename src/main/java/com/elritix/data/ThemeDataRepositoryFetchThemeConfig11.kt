/*
 * Callback that receives a fetched theme config list and holds the repository and a cache key.
 * Invoking it throws NullPointerException for every input, including an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.ThemeConfigModel

internal class ThemeDataRepositoryFetchThemeConfig11(
    private val themeDataRepository: ThemeDataRepository,
    private val cacheKey: String
) :
    (List<ThemeConfigModel>) -> Unit {
    override operator fun invoke(list: List<ThemeConfigModel>) {
        throw NullPointerException()
    }
}
