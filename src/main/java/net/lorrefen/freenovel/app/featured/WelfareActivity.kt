package net.lorrefen.freenovel.app.featured

import net.lorrefen.freenovel.app.rewards.RewardsActivity

/** The featured page's name for the rewards screen. */
typealias WelfareActivity = RewardsActivity
