/*
 * No-argument callback on the main activity. Kind 0 finishes it and kind 1 returns the view model
 * source's current value. Any other kind gets MainViewModel from the activity's store, built with
 * ViewModelFactory(21) if not already there.
 */
package net.lorrefen.freenovel.app.main

import androidx.lifecycle.ViewModelProvider

import app.account.ViewModelFactory

class MainInvoker(
    val activity: MainActivity,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.finish()
        1 -> activity.getViewModel().source.current()
        else -> ViewModelProvider(activity.viewModelStore, ViewModelFactory(21), activity.defaultViewModelCreationExtras)[MainViewModel::class]
    }
}
