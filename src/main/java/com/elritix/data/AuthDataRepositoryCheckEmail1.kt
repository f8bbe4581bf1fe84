/*
 * Wraps only the response's email field in a new EmailCheckResult; nothing else in the model is
 * read.
 */
package com.elritix.data

import cc.EmailCheckResult
import com.elritix.data.network.model.EmailCheckModel

internal object AuthDataRepositoryCheckEmail1 : (EmailCheckModel) -> EmailCheckResult {
    override fun invoke(p1: EmailCheckModel) = EmailCheckResult(p1.email)
}
