package net.lorrefen.freenovel.app.gift

/** The gift dialog's callback, under the name the dialog gives it. */
typealias GiftCallback = listeners.ReaderEndListener
