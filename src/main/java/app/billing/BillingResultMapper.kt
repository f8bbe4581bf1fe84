package app.billing

import app.func.ValueMapper
import app.repository.ModelMapper3
import callback.Invocable

/**
 * Turns the backend's recharge answer into the purchase's PaymentResult: [action] builds the result
 * model with the purchase token and product it holds, ModelMapper3's case [kind] maps that model.
 */
class BillingResultMapper(private val action: Invocable, private val kind: Int) : ValueMapper<Any, Any?> {
    override fun apply(value: Any): Any? = ModelMapper3(kind).invoke(action.invoke(value))
}
