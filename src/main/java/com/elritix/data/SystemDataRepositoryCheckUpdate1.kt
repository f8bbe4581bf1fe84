/*
 * Maps any AppVersionModel to a newly built AppUpdate that uses its default constructor values; no
 * fields of the model are read.
 */
package com.elritix.data

import domain.AppUpdate
import com.elritix.data.network.model.AppVersionModel

internal object SystemDataRepositoryCheckUpdate1 : (AppVersionModel) -> AppUpdate {
    override operator fun invoke(it: AppVersionModel): AppUpdate {
        return AppUpdate()
    }
}
