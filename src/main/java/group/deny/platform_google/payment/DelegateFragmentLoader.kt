/*
 * Builds a PaymentDelegateFragment with empty arguments, then throws NullPointerException.
 */
package group.deny.platform_google.payment

import android.os.Bundle

internal fun loadDelegateFragment() {
    PaymentDelegateFragment().apply {
      arguments = Bundle()
    }
  throw NullPointerException()
}
