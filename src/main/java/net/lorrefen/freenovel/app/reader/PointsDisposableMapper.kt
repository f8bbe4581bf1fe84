/*
 * Maps any point value to AppConfig.shouldRefreshUser(), ignoring the point itself.
 */
package net.lorrefen.freenovel.app.reader

import config.AppConfig

internal object PointsDisposableMapper : (Int)->Boolean {
    override fun invoke(point: Int): Boolean = AppConfig.shouldRefreshUser()
}
