package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import io.reactivex.internal.operators.single.n_2

/** Accessibility node info as the compat node provider hands it: the framework's [info]. */
class NodeInfo(@JvmField val info: AccessibilityNodeInfo)

/** The framework node provider over the compat one ([compat], an n_2 of kind 25). */
open class NodeProvider(@JvmField val compat: n_2) : AccessibilityNodeProvider() {
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        compat.createNodeInfo(virtualViewId)?.info

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = compat.findFocus(focus)?.info

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        compat.performAction(virtualViewId, action, arguments)
}

/** From API 26 the provider also adds extra data to a node. */
class NodeProviderApi26(compat: n_2) : NodeProvider(compat) {
    override fun addExtraDataToAccessibilityNodeInfo(
        virtualViewId: Int,
        info: AccessibilityNodeInfo,
        extraDataKey: String,
        arguments: Bundle?,
    ) = compat.addExtraData(virtualViewId, NodeInfo(info), extraDataKey, arguments)
}
