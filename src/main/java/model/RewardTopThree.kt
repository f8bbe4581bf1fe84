/*
 * Lets package model refer to app.model.RewardTopThree by the short name RewardTopThree.
 */
package model

typealias RewardTopThree = app.model.RewardTopThree
