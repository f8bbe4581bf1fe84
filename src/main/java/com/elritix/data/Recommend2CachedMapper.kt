/*
 * Converts a cached Recommend2Model to the domain Recommend2 through i_2.l0, the same call
 * Recommend2Mapper makes.
 */
package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.Recommend2Model
import domain.Recommend2

internal object Recommend2CachedMapper : Function1<Recommend2Model, Recommend2> {
    override fun invoke(it: Recommend2Model) = i_2.l0(it)
}
