/*
 * Ignores the point, casts the view model's repository to UserRepository (throwing otherwise) and
 * returns fetchUserInfo().
 */
package net.lorrefen.freenovel.app.reader

import cd.c_2
import com.elritix.data.UserRepository

internal class PointsSourceSupplier(private val viewModel: AdsViewModel) : (Int)->c_2 {
    override fun invoke(point: Int): c_2 =
        (viewModel.userRepository as UserRepository).source().userApi().fetchUserInfo()
}
