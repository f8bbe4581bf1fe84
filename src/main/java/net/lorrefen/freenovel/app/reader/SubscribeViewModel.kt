package net.lorrefen.freenovel.app.reader

import androidx.lifecycle.ViewModel

/**
 * View model of the reader's chapter subscription that its rx callbacks
 * (SubscribeViewModelGetAvailableIdsDisposable2, ...) hold.
 */
class SubscribeViewModel : ViewModel()
