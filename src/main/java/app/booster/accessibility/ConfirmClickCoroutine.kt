package app.booster.accessibility

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import kotlinx.coroutines.CoroutineScope

internal class ConfirmClickCoroutine(
    val node: AccessibilityNodeInfo,
    val manager: ServiceState,
    val event: AccessibilityEvent
) {
    lateinit var scope: CoroutineScope

    fun run() {
            // Confirm is pressed only while a stop press is recorded.
            if(manager.clicked){
                NodeButtonClicker.clickConfirmButton(manager.service, node)
            }
        val cleanTaskManager = CleanTaskManager.getInstance(manager.service)
        cleanTaskManager.handler.let { cleanHandler ->
            cleanHandler.removeMessages(CleanTaskManager.CLEAN_TASK)
            cleanHandler.sendEmptyMessage(CleanTaskManager.CLEAN_TASK)
        }
    }
}
