package net.lorrefen.freenovel.app.main

/** A screen with a bottom navigation bar that its pages can hide (e.g. while editing a list). */
interface OnNavigationViewControl {
    fun hideBottomNav()

    fun showBottomNav()
}
