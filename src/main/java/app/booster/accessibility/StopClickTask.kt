/*
 * One accessibility step that presses the stop button in the given node tree. It records in
 * ServiceState whether that press happened, and ConfirmClickTask reads the result. The scope field
 * is lateinit, so it must be assigned before any read.
 */
package app.booster.accessibility

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import kotlinx.coroutines.CoroutineScope

internal class StopClickTask(
    val node: AccessibilityNodeInfo,
    val state: ServiceState,
    val event: AccessibilityEvent
) {

    lateinit var scope: CoroutineScope

    fun run() {
        // A stop press recorded by an earlier run is backed out of and cleared before the tree is
        // searched again.
        if (state.clicked) {
            state.service.performGlobalAction(GLOBAL_ACTION_BACK)
            state.clicked = false
        }
        // The result replaces the flag, so a search that finds no button leaves it false.
        state.clicked  = NodeButtonClicker.clickStopButton(state.service, node)
   }


}
