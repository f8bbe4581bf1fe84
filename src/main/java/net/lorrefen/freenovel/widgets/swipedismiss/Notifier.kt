/*
 * Pairs a container set by the caller with a NotifierView built from the given context on first
 * use.
 */
package net.lorrefen.freenovel.widgets.swipedismiss

import android.content.Context
import android.view.ViewGroup

class Notifier(context: Context) {
    var container: ViewGroup? = null
    val notifierView by lazy { NotifierView(context) }
}
