package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Block run by collectWithContextUndispatched: hands the collector on to flowCollect.
internal fun <T> collectWithContextUndispatchedBody(
    operator: ChannelFlowOperator<*, T>
): suspend (FlowCollector<T>) -> Unit = { collector ->
    operator.flowCollect(collector)
}
