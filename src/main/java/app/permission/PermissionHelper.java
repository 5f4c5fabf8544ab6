/*
 * Runs a queue of permission tasks for one host, with at most one in flight. processNext takes the
 * next task once the host is attached and idle. maybeShowRationale then shows a rationale dialog
 * or calls startRequest, and the host's callbacks return through handlePermissionResult or
 * handleActivityResult. processResults splits results into granted, denied and permanently denied
 * lists and turns them into a status: 1 granted, 2 denied, 3 permanently denied, 4 special
 * requester threw, 5 cancelled or unavailable. Denials loop back to the rationale step while
 * attempts allow, and finishRequest reports the status, resets state and starts the next task.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

import app.permission.api.GrantChecker;
import app.permission.api.PermissionHost;
import app.permission.api.PermissionRequester;
import app.permission.api.RationaleDialogCallback;
import app.permission.api.SettingsDialogCallback;
import app.permission.holder.DialogHelper;
import app.permission.holder.SettingsCancelListener;
import app.permission.holder.checker.PermissionVerifier;
import app.permission.holder.host.DelayHandler;
import com.ralledex.freebooster.AppUtils;

/**
 * 封装权限请求流程，以允许不同宿主的实现。
 */
public abstract class PermissionHelper implements RationaleDialogCallback, SettingsDialogCallback {

    /**
     * Used in attach() to obtain the Activity, and passed to special requesters so they can
     * deliver their result back to this host.
     */
    public final PermissionHost host;//权限容器对象

    /** 等待处理的请求队列 */
    public final Queue<PermissionTask> queue;

    /**
     * While false, processNext does nothing, so tasks queued before onAttach wait until attach()
     * runs.
     */
    public boolean attached = false;
    /**
     * Set by processNext and cleared only by reset or detach. Result handlers that find it false
     * treat the result as stale and finish with status 5.
     */
    public boolean requesting = false;//是否正在进行权限请求

    /**
     * Copied from the current task by processNext and cleared by reset. With no callback,
     * processResults returns 5 and handleActivityResult and dispatch finish with 5.
     */
    public PermissionCallback callback;//权限回调监听器
    public RequestListener listener;//请求监听器
    public Activity activity;

    /**
     * The request currently in flight, taken from the task's config.
     */
    public PermissionRequest pendingRequest;

    public PermissionHelper(PermissionHost host) {
        this.host = host;
        queue = new ArrayDeque<>();
    }

    /**
     * Lets the caller supply the queue, so tasks added through that queue are seen by processNext.
     */
    public PermissionHelper(final Queue<PermissionTask> queue, final PermissionHost host) {
        this.queue = queue;
        this.host = host;
    }
    //开始权限请求。
    public final void startRequest(final PermissionRequest request, boolean notifyListener) {
        // Counted before anything else, so the first send has attempts 1 and callbacks receive
        // attempts - 1 as the code. For example, the third send reports code 2.
        ++request.attempts;
        if (listener != null && notifyListener) {
            listener.onRequestStarted(request);
        }
        // When the activity is gone, nothing is sent and the flow ends with status 5, which also
        // moves on to the next queued task.
        if (!AppUtils.isAlive(activity)) {//activity不可用，取消此次权限请求
            finishRequest(5);
            return;
        }
        //标志位 1：交给能处理该单个权限的请求器
        if ((request.flags & 1) != 0) {
            // Flag 1 skips the runtime permission dialog. The first registered requester that
            // accepts the single permission handles it; with several permissions, or with no
            // match, the flow ends with 5.
            final PermissionManager manager = PermissionManager.SingletonHolder.INSTANCE;
            final String[] permissions = request.permissions;
            PermissionRequester requester = null;
            if (permissions.length == 1) {
                for (PermissionRequester candidate : manager.requesters) {
                    if (candidate.canRequest(activity, permissions[0])) {
                        requester = candidate;
                        break;
                    }
                }
            }
            if (requester != null) {
                try {
                    // 9633 is the code handleActivityResult treats as a special requester
                    // finishing, which leads to a fresh grant check. Anything the requester throws
                    // ends the flow with status 4.
                    requester.request(host, request, 9633);
                } catch (Throwable t ) {
                    finishRequest(4);
                }
            } else {
                finishRequest(5);
            }
            return;
        }
        // The runtime dialog's answer arrives in handlePermissionResult, which does not look at
        // the request code.
        requestPermissions(request, 65535);
    }

    //准备权限请求，获取宿主的Activity。
    public void attach() {
        activity = host.getActivity();

        attached = true;

        // Starts any task queued while the host was detached.
        processNext();
    }
    //评估权限请求。
    public final int evaluate(PermissionRequest request) {
        // Ignores what the system reported and reads the current grant state of each permission,
        // then runs it through processResults so the callbacks fire and a status comes back.
        final int[] grantResults = new int[request.permissions.length];//存储权限结果
        for (int i = 0; i < request.permissions.length; ++i) {
            grantResults[i] = GrantChecker.DEFAULT.checkPermission(activity, request.permissions[i]);
        }
        return processResults(request.attempts - 1, activity, callback, request.flags,
                request.permissions, grantResults);
    }
    //重置权限请求。
    public final void reset() {
        // Message 3 is the delayed re-check posted by handleActivityResult, so finishing or
        // detaching drops a check that would otherwise reach a later request.
        DelayHandler.INSTANCE.handler.removeMessages(3);
        pendingRequest = null;//待处理的权限申请
        requesting = false;//重置请求是否正在处理中
        callback = null;//权限回调监听器
        listener = null;//请求监听器
    }

    /** 宿主与 Activity 分离时调用 */
    public void detach() {
        activity = null;//清除宿主对应的activity
        attached = false;//宿主是否依附了activity

        // Only an in-flight request's callback gets 5 here. finishRequest is not called, so
        // processNext is not triggered during detach.
        if (requesting && callback != null) {
            callback.onStatus(5);
            requesting = false;
        }

        reset();//重置权限请求数据

        // Each queued task with a callback is told 5, and the queue is left empty, so a later
        // attach starts nothing until new tasks are added.
        while (!queue.isEmpty()) {
            final PermissionTask next = queue.poll();
            if (next != null && next.callback != null) {
                next.callback.onStatus(5);
            }
        }
    }
    //得到权限请求结果。
    public final void notifyResult(PermissionRequest request, String[] permissions) {
        //检查给定的权限是否被允许。
        boolean result = PermissionManager.hasPermissions(activity, permissions);
        // Unlike processResults, a failure puts every permission in the denied list and none in
        // permanentlyDenied.
        int status = result ? 1 : 2;
        if (callback != null) {//权限回调存在
            if (result) {//全部已授予
                callback.onPermissionsGranted(request.attempts - 1,
                        Arrays.asList(permissions), true);
            } else {//有权限未被授予
                callback.onPermissionsDenied(request.attempts - 1,
                        Arrays.asList(permissions), Collections.<String>emptyList());
            }
        }
        //已授予或尝试次数超出限制则结束流程
        if (status == 1 || request.attempts > request.maxAttempts) {
            // With maxAttempts 2, sends 1 and 2 that fail lead to another try, since 1 > 2 and 2 >
            // 2 are false. A failed third send finishes with 2.
            finishRequest(status);//权限请求结束
        } else {
            maybeShowRationale(request);//再次尝试
        }
    }
    //可能展示理由对话框。
    public final void maybeShowRationale(final PermissionRequest request) {
        boolean needDisplay = false;
        // If the activity is not usable, no dialog is shown and startRequest runs directly, which
        // ends with 5 when the activity is also not alive.
        if (AppUtils.isUsable(activity)) {
            //检测是否展示理由对话框
            needDisplay = shouldDisplayRationale(request);
        }
        if (needDisplay) {//需要权限申请的理由告知
            final PermissionManager manager = PermissionManager.SingletonHolder.INSTANCE;
            // Counted before the dialog is shown, so shouldDisplayRationale stops offering it once
            // maxRationaleShows is reached.
            request.rationaleShows++;
            manager.ensureDialogFactory();
            final DialogHelper dialogs = (DialogHelper) manager.dialogFactory;
            final Bundle extras = request.rationaleExtras;
            // The title is only replaced when null, so an empty title string is shown as is. The
            // other texts are also replaced when empty.
            String title = null;
            String positive;
            String negative;
            String rationale;
            int theme;
            if (extras != null) {
                title = extras.getString("key_title");
                positive = extras.getString("key_positive");
                negative = extras.getString("key_negative");
                rationale = extras.getString("key_rationale");
                theme = extras.getInt("key_theme");
            } else {
                positive = null;
                negative = null;
                rationale = null;
                theme = 0;
            }
            //未设置的文字使用默认值
            dialogs.showDialog(activity,
                    title == null ? activity.getString(PermissionStringIds.title_rationale) : title,
                    TextUtils.isEmpty(rationale) ? activity.getString(PermissionStringIds.rationale_ask) : rationale,
                    TextUtils.isEmpty(positive) ? activity.getString(android.R.string.ok) : positive,
                    TextUtils.isEmpty(negative) ? activity.getString(android.R.string.cancel) : negative,
                    theme,
                    (dialog, which) -> DialogHelper.onRationaleOk(PermissionHelper.this, request,
                            dialog, which),
                    (dialog, which) -> DialogHelper.onRationaleCancel(PermissionHelper.this, request,
                            dialog, which));
        } else {
            // Passes false, so the listener's onRequestStarted is not called on this path.
            startRequest(request, false);//开始请求权限
        }
    }

    //完成请求。如果还有更多请求排队，将继续处理下一个。
    public final void finishRequest(int status) {
        // The status must go out before reset clears the callback.
        if (callback != null) {
            callback.onStatus(status);//设置当前权限请求流程的状态
        }
        reset();//重置权限请求对象
        // Starts the next queued task, or calls onCleanup when none is left.
        processNext();//继续处理下一个请求
    }
    //判断是否需要显示理由对话框。
    private boolean shouldDisplayRationale(PermissionRequest request) {
        // Once the cap is reached the dialog is never shown again for this request, whatever the
        // flags.
        if (request.rationaleShows >= request.maxRationaleShows) {//理由已展示到上限
            return false;
        }
        //标志位 0x20：首次请求时不展示理由
        if ((request.flags & 0x20) != 0
                && request.attempts < request.maxAttempts
                && request.rationaleShows <= request.maxRationaleShows - 1
                && request.attempts <= 0) {
            return false;
        }
        // Flag 1 or 0x40 forces the dialog whenever the cap allows it, without asking the system.
        if ((request.flags & 1) != 0 || (request.flags & 0x40) != 0) {
            return true;
        }
        // Before API 23 there is no system rationale signal, so the result is false. From 23 on,
        // one permission the system says to explain is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : request.permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return true;
                }
            }
        }
        return false;
    }
    //请求处理下一个请求
    public final void processNext() {
        // A request is in flight; finishRequest calls this again when it ends.
        if (requesting) {
            return;
        }
        //宿主还没有依附到activity上，等待依附后再处理
        if (!attached) {
            return;
        }
        // A task with a null config is dropped. onCleanup runs only when nothing is left in the
        // queue.
        final PermissionTask next = queue.poll();
        if (next != null && next.config != null) {//取出下一个请求进行处理
            requesting = true;
            pendingRequest = next.config;
            callback = next.callback;
            listener = next.resultListener;

            maybeShowRationale(pendingRequest);//准备尝试展示权限请求的理由告知框
        } else if (queue.isEmpty()) {
            onCleanup();
        }
    }

    /**
     * Called when processNext finds the queue empty. The fragment helpers in this package do not
     * override it.
     */
    public void onCleanup() {
    }

    //评估权限结果。
    public void handlePermissionResult(String[] permissions, int[] grantResults) {
        // Captured once so the checks below all work on the same request.
        final PermissionRequest pending = pendingRequest;
        // 没有进行中的请求或activity已不可用。
        if (pending == null || !requesting || !AppUtils.isAlive(activity)) {
            finishRequest(5);
            return;
        }
        // 更改了请求的权限。
        if (permissions.length != pending.permissions.length) {
            //评估权限请求。
            final int status = evaluate(pending);
            finishRequest(status);
            return;
        }
        final int flags = pending.flags;
        // Uses the grant states the system just reported. Flag 4 can still move a reported grant
        // into denied.
        final int result = processResults(pending.attempts - 1, activity, callback,
                flags, permissions, grantResults);

        // Same retry bound as notifyResult. A denial on the last allowed send (attempts equal to
        // maxAttempts) still shows the rationale step again.
        if (result == 2
                && pending.attempts <= pending.maxAttempts) {
            // 有权限被拒绝且还能重试
            maybeShowRationale(pending);
            return;
        }
        //权限被永久拒绝且设置了标志位 0x10，弹出设置对话框
        if (result == 3 && (flags & 0x10) != 0) {
            final PermissionManager manager = PermissionManager.SingletonHolder.INSTANCE;
            manager.ensureDialogFactory();
            final DialogHelper dialogs = (DialogHelper) manager.dialogFactory;
            // Same text defaults as the rationale dialog, but with the settings strings.
            final Bundle extras = pending.settingsExtras;
            String title = null;
            String positive;
            String negative;
            String rationale;
            int theme;
            if (extras != null) {
                title = extras.getString("key_title");
                positive = extras.getString("key_positive");
                negative = extras.getString("key_negative");
                rationale = extras.getString("key_rationale");
                theme = extras.getInt("key_theme");
            } else {
                positive = null;
                negative = null;
                rationale = null;
                theme = 0;
            }
            dialogs.showDialog(activity,
                    title == null ? activity.getString(PermissionStringIds.title_settings_dialog) : title,
                    TextUtils.isEmpty(rationale) ? activity.getString(PermissionStringIds.rationale_ask_again) : rationale,
                    TextUtils.isEmpty(positive) ? activity.getString(android.R.string.ok) : positive,
                    TextUtils.isEmpty(negative) ? activity.getString(android.R.string.cancel) : negative,
                    theme,
                    (dialog, which) -> DialogHelper.onSettingsOk(PermissionHelper.this,
                            pending, dialog, which),
                    new SettingsCancelListener(dialogs, this, pending));

            // The request stays in flight; the dialog's button handlers decide how it ends.
            return;
        }
        // Reaches here with 1; with 2 once attempts exceed maxAttempts; with 3 without flag 0x10;
        // or with 5 when there is no callback.
        finishRequest(result);
    }
    //处理来自宿主的 Activity 结果
    public void handleActivityResult(int requestCode) {
        final PermissionRequest request = pendingRequest;
        final PermissionCallback executor = callback;
        // Unlike handlePermissionResult, a missing callback also counts as stale here.
        if (!requesting || request == null || executor == null || !AppUtils.isAlive(activity)) {
            finishRequest(5);
            return;
        }
        // 9633 is the code startRequest gives special requesters. Their outcome is judged only by
        // the current grant state in notifyResult.
        if (requestCode == 9633) {//重新检查权限结果
            final String[] perms = request.permissions;
            // The key is manufacturer + "#" + Build.MODEL. Matching devices re-check after one
            // second through message 3, which reset() can cancel.
            if (RomUtils.specialModels.contains(RomUtils.manufacturer + "#" + Build.MODEL)) {//部分机型需要延迟处理结果
                final DelayHandler helper = DelayHandler.INSTANCE;
                final Runnable action = () -> {
                    // Checked inside the runnable because the activity may die during the
                    // one-second delay.
                    if (!AppUtils.isAlive(activity)) {//判断对应的activity是否可用
                        return;
                    }
                    notifyResult(request, perms);
                };
                // What 3 is the code reset removes. The runnable travels as the message object.
                final Message message = helper.handler.obtainMessage(3, action);
                helper.handler.sendMessageDelayed(message, 1000L);//延迟1秒通知结果
            } else {
                notifyResult(request, perms);//传递权限申请的结果
            }
        } else if (requestCode == 9634) {
            dispatch(request);
        }
    }
    /**
     * 处理权限申请结果。
     *
     * @param code 传给回调的次数（尝试次数减一）
     * @param ctx  当前 Activity。
     * @param listener 接收结果的回调。
     * @param flags 控制结果处理的标志位。
     * @param permissions 请求的权限。
     * @param grantResults {@code permissions} 中每个权限的授权状态。
     * @return 1 全部授予；2 有权限被拒绝；3 有权限被永久拒绝；没有回调时返回 5。
     */
    public static int processResults(int code, Activity ctx, PermissionCallback listener, int flags,
                                     String[] permissions, int[] grantResults) {
        //标志位 4：对已授予的权限再做额外校验
        final boolean recheckAppOps = (flags & 4) != 0;
        // With no callback, the extra checks still run but their answers are unused, and 5 makes
        // callers finish the flow.
        if (listener == null) {
            if (recheckAppOps) {
                //仍对每个权限执行额外校验
                for (String permission: permissions) {
                    PermissionVerifier.isAllowed(ctx, permission);
                }
            }
            return 5;
        }
        List<String> permanentlyDenied = new ArrayList<>();//被永久拒绝的权限
        List<String> denied = new ArrayList<>();//被拒绝但后续仍可请求的权限
        List<String> granted = new ArrayList<>();//已授予的权限

        // Before API 23 a refusal can never be classed as permanent, so every refused permission
        // counts as denied.
        final boolean runtimePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        //遍历权限申请结果
        for (int index = 0; index < permissions.length; ++index) {
            //获得具体的权限名
            final String permission = permissions[index];
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                // With flag 4, a system grant the verifier rejects counts as an askable denial.
                if (recheckAppOps && !PermissionVerifier.isAllowed(ctx, permission)) {
                    denied.add(permission);
                } else {
                    granted.add(permission);
                }
            } else {
                // On 23 and above, a refusal the system will not explain is read as "don't ask
                // again".
                if (runtimePermissions && !ActivityCompat.shouldShowRequestPermissionRationale(ctx, permission)) {//不再询问
                    permanentlyDenied.add(permission);
                } else {
                    denied.add(permission);
                }
            }
        }
        //任一拒绝集合不为空即为true
        final boolean anyDenied = !denied.isEmpty() || !permanentlyDenied.isEmpty();
        // Example: A granted and B denied but askable gives onPermissionsGranted([A],
        // false), then onPermissionsDenied([B], []), and returns 2.
        if (!granted.isEmpty()) {
            // Example: with A granted and B permanently denied, the call is
            // onPermissionsGranted([A], false).
            listener.onPermissionsGranted(code, granted, !anyDenied);
        }
        if (anyDenied) {
            listener.onPermissionsDenied(code, denied, permanentlyDenied);
        }

        // A permanent denial outranks a plain one. For example, A permanently denied and B denied
        // returns 3, not 2.
        return permanentlyDenied.isEmpty() ?
                (denied.isEmpty() ?
                        1 :
                        2)
                : 3;
    }

    //发送权限申请的请求
    public abstract void requestPermissions(PermissionRequest request, int requestCode);

    /**
     * 发送权限结果回调。
     */
    public final void dispatch(PermissionRequest request) {
        // Without a callback nothing can be reported, so the flow ends with 5.
        final PermissionCallback executor = callback;
        if (executor == null) {
            finishRequest(5);
            return;
        }
        final String[] permissions = request.permissions;
        if (permissions.length > 1) {
            // Several permissions are judged through processResults on their current state, with
            // the usual three-way status.
            int result = evaluate(request);
            finishRequest(result);
        } else {//单个权限的请求
            //检查给定的权限是否被允许。
            final boolean granted = GrantChecker.DEFAULT.checkPermission(activity, permissions[0])
                    == PackageManager.PERMISSION_GRANTED;
            // A single permission that is still refused is reported as permanently denied with
            // status 3. No rationale or retry is tried.
            if (granted) {//已经通过，结束此次权限申请
                executor.onPermissionsGranted(request.attempts - 1, Arrays.asList(permissions), true);
                finishRequest(1);
            } else {//此单个权限的请求被拒绝了
                executor.onPermissionsDenied(request.attempts - 1, Collections.<String>emptyList(),
                        Arrays.asList(permissions));
                finishRequest(3);
            }
        }
    }
}
