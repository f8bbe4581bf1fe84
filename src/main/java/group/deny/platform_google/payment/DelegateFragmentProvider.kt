/*
 * Provider usable as a () -> PaymentDelegateFragment function; invoke throws NullPointerException
 * on every call.
 */
package group.deny.platform_google.payment

internal class DelegateFragmentProvider(
  private val paymentClient: PaymentClient
) : () -> PaymentDelegateFragment {
  override fun invoke(): PaymentDelegateFragment {
    throw NullPointerException()
  }
}
