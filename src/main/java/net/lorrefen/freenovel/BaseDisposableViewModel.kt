package net.lorrefen.freenovel

/** The action-dialog view model, DisposableViewModel, under the name that these callers use. */
typealias BaseDisposableViewModel = DisposableViewModel
