/*
 * Click callback type that takes a position, optional data and an optional tag.
 */
@file:JvmName("EpoxyListenersKt")

package net.lorrefen.freenovel.app.home.model_helpers

typealias EpoxyOnClick = (Int, data: Any?, tag: String?) -> Unit
