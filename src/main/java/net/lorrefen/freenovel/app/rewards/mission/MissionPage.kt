/*
 * Holds one page's check-in sign state and its mission benefits.
 */
package net.lorrefen.freenovel.app.rewards.mission

import app.model.Benefits
import models.WelfareSign

data class MissionPage(val checkIn: WelfareSign, val mission: Benefits)
