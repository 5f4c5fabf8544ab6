/*
 * Walks through a list of apps one at a time, opening each app's system details page and reporting
 * progress to a CleanListener. startClean checks that AccessibilityServiceImpl appears among the
 * enabled accessibility services, fills pendingApps, and posts CLEAN_TASK to CleanHandler on the
 * main looper. Each handled message opens the page for pendingApps[currentIndex], advances the
 * index and posts itself again, until the index reaches the list size and finishClean resets the
 * state. The cleaning flag gates all three steps, and every listener call is forwarded through
 * MainThreadRunner.
 */
package app.booster.accessibility

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import app.lifecycle.ActivityTracker
import com.ralledex.freebooster.accessibility.AccessibilityServiceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 清理任务管理器，负责管理应用清理的整个流程
 */
class CleanTaskManager(val context: Context) {
    /**
     * Set by the caller; when it is null, progress and finish events are dropped, but the run
     * still goes ahead.
     */
    var listener: CleanListener? = null

    // 标记是否正在清理中
    @Volatile
    private var cleaning = false
    // 当前需要清理的应用索引
    private var currentIndex = 0


    /**
     * Assigned from outside; when it is null, the back actions in finishClean and CleanHandler are
     * skipped.
     */
    var service: AccessibilityService?=null

    /**
     * Preferred context for launching details pages; when it is null, the application context is
     * used, which needs FLAG_ACTIVITY_NEW_TASK.
     */
    private  var activity: Activity? = null

    // 互斥锁，保证多线程下的线程安全
    private val mutex = Mutex()
    // 存储需要清理的应用列表
    private var pendingApps: List<AppInfo> = arrayListOf()

    companion object {

        // Shared with ConfirmClickTask, which removes and resends this same message ID.
        const val CLEAN_TASK =  256 // 多任务队列消息ID

        // The volatile read plus the second null check inside synchronized ensure that only one
        // instance is created, and it holds the application context rather than the caller's.
        @Volatile
        private var instance: CleanTaskManager? = null

        /**
         * 获取CleanTaskManager的单例实例
         */
        fun getInstance(context: Context): CleanTaskManager {
            return instance ?: synchronized(this) {
                instance ?: CleanTaskManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    /**
     * 开始清理应用
     * @param apps 需要清理的应用列表
     */
    suspend fun startClean(activity: Activity?, apps: List<AppInfo>?)= withContext(Dispatchers.IO){
        // The activity is stored before the cleaning check, so a second call during a run still
        // replaces the launch context.
        this@CleanTaskManager.activity = activity
        // 如果已经在清理中，直接返回
        if(cleaning) return@withContext
        // 标记为清理中
        cleaning = true

        var enabled = false
        // Built as "package/fully.qualified.ClassName", the form in which entries appear in
        // ENABLED_ACCESSIBILITY_SERVICES.
        val service =
            context.packageName + "/" + AccessibilityServiceImpl::class.java.canonicalName
        try {
            val stringColonSplitter = TextUtils.SimpleStringSplitter(':')
            // Any exception while reading or splitting the setting is swallowed and leaves enabled
            // false, so the run ends as if the service were off.
            val settingValue = Settings.Secure.getString(
                context.applicationContext.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            stringColonSplitter.setString(settingValue)
            while (stringColonSplitter.hasNext()) {
                val accessibilityService = stringColonSplitter.next()
                // Entries are separated by ':', and the comparison ignores case.
                if (accessibilityService.equals(service, ignoreCase = true)) {
                    enabled = true
                    break
                }
            }
        } catch (ignored: Exception) {
        }
        // 如果无障碍服务未开启，结束清理
        if (!enabled) {
            listener?.also {
                MainThreadRunner.runOnMainThread{ it.onCleanStopped() }
            }
            // cleaning was set to true just above, so finishClean does not return early; it sends
            // onCleanFinished with whatever pendingApps holds and clears the flag.
            finishClean(false)
            return@withContext
        }

        // The lock covers filling the list and posting the first message, so a parallel caller
        // cannot swap pendingApps between those steps.
        mutex.withLock {
            // 通知监听器清理已停止
            listener?.also {
                MainThreadRunner.runOnMainThread{ it.onCleanStopped() }
            }
            // A null list means every app that getCanStopPackages returns; an empty list, by
            // contrast, is used as given and ends the run at once.
            val cleanApps = apps?:context.getCanStopPackages()
            // 初始化需要清理的应用列表
            this@CleanTaskManager.pendingApps = cleanApps
            if (pendingApps.isEmpty()) {
                finishClean(false)
            } else {
                // Old CLEAN_TASK messages are removed before the new one is sent, so only one
                // chain of messages drives the walk.
                currentIndex = 0
                // 移除当前待处理的清理任务
                handler.removeMessages(CLEAN_TASK)
                // 发送新的清理任务消息
                handler.sendEmptyMessage(CLEAN_TASK)
            }
        }
    }


    /**
     * 完成清理任务
     * @param stopped 是否是中途停止的
     */
    fun finishClean(stopped:Boolean) {
        // 如果不是清理中状态，直接返回
        if (!cleaning) return
       // 如果当前界面不可见
        if (!ActivityTracker.isResumed()) {
            service?.performGlobalAction(GLOBAL_ACTION_BACK)  // 执行返回操作
        }
        // The list is kept in a local variable because the lambda may be posted and run after
        // pendingApps has been reset below.
        val cleaned = pendingApps
        listener?.also {
            MainThreadRunner.runOnMainThread{ it.onCleanFinished(cleaned, stopped) }
        }
        // The flag is cleared last, which makes any CLEAN_TASK still queued return without doing
        // anything.
        cleaning = false
        pendingApps = arrayListOf()
        currentIndex = 0
    }


    /**
     * 清理处理Handler
     */
    inner  class CleanHandler() : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == CLEAN_TASK) {
                // A message that arrives after finishClean, or before startClean, is ignored.
                if (!cleaning) return
                // 如果不是第一个应用且当前界面不可见，执行返回操作

                if (currentIndex != 0&&!ActivityTracker.isResumed()) {
                    // When the app is not in front, a back action here closes the details page
                    // opened for the previous app.
                    service?.performGlobalAction(GLOBAL_ACTION_BACK)  // 执行返回操作
                }
                // 如果全部处理完成，结束清理
                if (currentIndex == pendingApps.size) {
                    // For example, with 3 apps, the messages at index 0, 1 and 2 each open a page,
                    // and the fourth message, where the index equals 3, ends the run.
                    finishClean(false)
                    return
                }
                var launchFailed: Boolean
                try {
                    // The activity is chosen if set; otherwise the application context.
                    val context: Context = this@CleanTaskManager.activity?:this@CleanTaskManager.context
                    val pkgName = pendingApps[currentIndex].pkgName
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val isActivityContext = context is Activity
                    if (isActivityContext) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    } else {
                        // A context that is not an Activity cannot start an activity without
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    }
                    // The details page is addressed by a "package:<pkgName>" URI.
                    intent.data = Uri.fromParts("package", pkgName, null)
                    // 创建无过渡动画的启动选项
                    val options = ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle()
                    // 启动应用详情页
                    context.startActivity(intent, options)
                    // 确保无动画过渡效果
                    if (isActivityContext) {
                        (context as Activity).overridePendingTransition(0, 0)
                    }
                    launchFailed = false
                } catch (t: Throwable) {
                    // Any failure, including an exception from getting the app from the list, is
                    // caught here; the index still advances below.
                    launchFailed = true
                }
                val clean = pendingApps
                // The listener receives the index of the app just handled, and currentIndex then
                // points to the next one.
                val index = currentIndex++
                listener?.also {
                    MainThreadRunner.runOnMainThread{
                        it.onAppCleaned(clean, index)
                    }
                }
                // 如果设置调用失败，立即处理下一个应用
                if (launchFailed) {
                    // After a failure the next app is sent at once. Otherwise it waits 1000 ms,
                    // unless ConfirmClickTask replaces the pending message first.
                    this@CleanHandler.sendEmptyMessage(CLEAN_TASK)
                } else {
                     // 否则延迟1秒处理下一个应用
                    this@CleanHandler.sendEmptyMessageDelayed(CLEAN_TASK, 1000L)
                }
            }
        }
    }

    // 清理处理Handler实例
   val handler = CleanHandler()


}
