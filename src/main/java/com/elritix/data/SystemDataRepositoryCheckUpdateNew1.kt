/*
 * Copies a version model into the domain AppUpdateNew, carrying over all eight fields shown.
 */
package com.elritix.data

import domain.AppUpdateNew
import com.elritix.data.network.model.AppVersionNewModel

internal object SystemDataRepositoryCheckUpdateNew1 : (AppVersionNewModel) -> AppUpdateNew {
    override operator fun invoke(it: AppVersionNewModel): AppUpdateNew {
        // Arguments are positional, so their order must match the AppUpdateNew constructor;
        // reordering either side can swap fields of the same type with no compile error.
        return AppUpdateNew(
            it.content,
            it.versionCode,
            it.versionName,
            it.title,
            it.url,
            it.forceUpdate,
            it.channel,
            it.publishTime
        )
    }
}
