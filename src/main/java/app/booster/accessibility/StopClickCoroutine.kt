package app.booster.accessibility

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import kotlinx.coroutines.CoroutineScope

internal class StopClickCoroutine(
    val node: AccessibilityNodeInfo,
    val manager: ServiceState,
    val event: AccessibilityEvent
) {

    lateinit var scope: CoroutineScope

    fun run() {
        // A stop press recorded by an earlier run is backed out of and cleared before the tree is
        // searched again.
        if (manager.clicked) {
            manager.service.performGlobalAction(GLOBAL_ACTION_BACK)
            manager.clicked = false
        }
        manager.clicked  = NodeButtonClicker.clickStopButton(manager.service, node)
   }


}
