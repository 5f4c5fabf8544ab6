/*
 * One accessibility step that follows a stop press. It presses the confirm button in the given
 * node tree only when ServiceState records a stop press, which StopClickTask sets. It then
 * restarts the clean task by dropping any queued CLEAN_TASK message and sending a fresh one.
 */
package app.booster.accessibility

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import kotlinx.coroutines.CoroutineScope

internal class ConfirmClickTask(
    val node: AccessibilityNodeInfo,
    val state: ServiceState,
    val event: AccessibilityEvent
) {
    lateinit var scope: CoroutineScope

    fun run() {
            // Confirm is pressed only while a stop press is recorded.
            if(state.clicked){
                NodeButtonClicker.clickConfirmButton(state.service, node)
            }
        val cleanTaskManager = CleanTaskManager.getInstance(state.service)
        cleanTaskManager.handler.let { cleanHandler ->
            cleanHandler.removeMessages(CleanTaskManager.CLEAN_TASK)
            cleanHandler.sendEmptyMessage(CleanTaskManager.CLEAN_TASK)
        }
    }
}
