/*
 * Supplier typed to return a list of any values; each call to it throws NullPointerException.
 */
package com.elritix.data

internal class ThemeDataRepositoryRxThemeConfig1(themeDataRepository: ThemeDataRepository) :
    () -> List<Any> {
    override operator fun invoke(): List<Any> {
        throw NullPointerException()
    }
}
