/*
 * Wraps a LanguageDialog as a zero-argument Kotlin function object typed to return a
 * LanguageDialogBinding.
 */
package net.lorrefen.freenovel.app.settings.language

import kotlin.jvm.internal.Lambda
import mg.LanguageDialogBinding

/**
 * The arity 0 given to Lambda matches Function0, its no-argument invoke.
 */
internal class LanguageDialogMBinding(
    private val dialog: LanguageDialog
): Lambda<LanguageDialogBinding>(0), Function0<LanguageDialogBinding>{
    /**
     * Every call throws NullPointerException, so callers never receive a binding.
     */
    override fun invoke(): LanguageDialogBinding {
        throw NullPointerException()
    }
}
