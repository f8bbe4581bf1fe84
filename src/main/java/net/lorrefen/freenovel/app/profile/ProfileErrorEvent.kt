/*
 * Carries a resolved error's code and description to profile subscribers.
 */
package net.lorrefen.freenovel.app.profile

class ProfileErrorEvent(
  val code: Int,
  val message: String
) : ProfileEvent()
