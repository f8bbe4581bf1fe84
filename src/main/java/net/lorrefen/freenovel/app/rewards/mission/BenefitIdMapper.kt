/*
 * Turns a received-benefit message into a success resource carrying the benefit id from the
 * payload, so benefit 12 yields Resource(LoadSuccess, 12); the message is only type-checked, and
 * both indexes behave the same.
 */
package net.lorrefen.freenovel.app.rewards.mission

import app.model.BenefitItem
import app.model.MessageInfo
import tk.LoadSuccess
import tk.Resource

/** Maps a received message to a success resource holding the benefit's id. */
class BenefitIdMapper(
    @JvmField val caseIndex: Int,
    @JvmField val payload: BenefitItem
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (caseIndex) {
            0 -> {
                value as MessageInfo
                return Resource(LoadSuccess, payload.benefitId)
            }
            else -> {
                value as MessageInfo
                return Resource(LoadSuccess, payload.benefitId)
            }
        }
    }
}
