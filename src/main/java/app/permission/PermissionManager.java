/*
 * Holds the process-wide permission setup, built once by SingletonHolder: checkers sorted by
 * descending priority, requesters and flag interceptors, each kept in an unmodifiable list.
 * hasPermissions is the grant test notifyResult relies on. Interceptors fold extra flags into 0,
 * each permission is judged by the first checker that accepts it or else the default checker, and
 * with flag 4 a failed test still passes if PermissionVerifier allows every permission. The dialog
 * factory is created lazily.
 */
package app.permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.permission.api.DialogFactory;
import app.permission.api.PermissionChecker;
import app.permission.api.PermissionInterceptor;
import app.permission.api.PermissionRequester;
import app.permission.holder.DialogHelper;
import app.permission.holder.checker.DefaultPermissionChecker;
import app.permission.holder.checker.PermissionVerifier;
import app.permission.holder.interceptor.FlagInterceptor;
import app.permission.holder.registry.CheckerRegistry;

/**
 * 权限框架的API。
 */
public final class PermissionManager {
    //没有其它检查器处理时使用的默认检查器
    public final PermissionChecker defaultChecker = new DefaultPermissionChecker();
    //检查器列表
    public final List<PermissionChecker> checkers;
    //申请器列表
    public final List<PermissionRequester> requesters;
    //拦截器集合
    public final List<PermissionInterceptor> interceptors;
    //对话框提供者
    public DialogFactory dialogFactory = null;
    //额外的注册表，创建实例时使用一次后清空
    public static CheckerRegistry overrideRegistry;

    private PermissionManager() {
        final List<PermissionChecker> newCheckers = new ArrayList<>();//存储检查器
        final List<PermissionRequester> newRequesters = new ArrayList<>();//存储请求器
        final List<PermissionInterceptor> newInterceptors = new ArrayList<>();//存储拦截器
        //填充默认的检查器与申请器
        CheckerRegistry init = new CheckerRegistry();
        init.addCheckers(newCheckers);
        init.addRequesters(newRequesters);
        newInterceptors.add(new FlagInterceptor());

        //额外注册的检查器与申请器
        if (overrideRegistry != null) {
            overrideRegistry.addCheckers(newCheckers);
            overrideRegistry.addRequesters(newRequesters);
            newInterceptors.add(new FlagInterceptor());
        }

        // Read only by this constructor, which runs once, so it must be set before
        // SingletonHolder.INSTANCE is first touched.
        overrideRegistry = null;
        //根据检查器的优先级进行排序
        Collections.sort(newCheckers, new Comparator<PermissionChecker>() {
            @Override
            public int compare(PermissionChecker left, PermissionChecker right) {
                final int lval = left.priority();
                final int rval = right.priority();
                //值越大优先级越高
                return lval < rval ? 1 : (lval > rval ? -1 : 0);
            }
        });
        // After construction the lists cannot change, so checkers and requesters are fixed for the
        // life of the process.
        checkers = Collections.unmodifiableList(newCheckers);
        requesters = Collections.unmodifiableList(newRequesters);
        interceptors = Collections.unmodifiableList(newInterceptors);
    }

    /**
     * @return true if given permissions are authorized by user.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        PermissionManager manager = SingletonHolder.INSTANCE;
        // An empty or null set counts as not granted, so callers never treat "nothing asked" as
        // success.
        if (permissions == null || permissions.length <= 0) {
            return false;
        }
        //通过拦截器计算标志位
        int realFlags = manager.applyInterceptors(context, permissions, 0);
        //检查器全部通过则认为已授权
        boolean anyNotGranted = manager.anyNotGranted(context, realFlags, permissions);
        // Every permission passed its checker.
        if (!anyNotGranted) {
            return true;
        }
        //标志位 4：未通过时再逐个进行额外校验
        boolean need2AppOps = (realFlags & 4) != 0;
        if (!need2AppOps) {
            return false;
        }
        // Every permission must pass the verifier, including those that already passed their
        // checker.
        for (String permission : permissions) {
            if (!PermissionVerifier.isAllowed(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates a request builder by given context.
     *
     * @param context The target to request permissions for.
     * @return a builder to build and submit a request.
     */
    public PermissionTask.Builder builder(Context context) {
        // Done here so the dialog helper exists before any request from this builder reaches the
        // rationale step.
        ensureDialogFactory();
        return new PermissionTask.Builder(context);
    }


    /**
     * 确保 DialogFactory 被设置。
     */
    public final void ensureDialogFactory() {
        // Callers cast dialogFactory to DialogHelper, so any other DialogFactory put here would fail
        // those casts.
        if (dialogFactory != null) {
            return;
        }
        dialogFactory = new DialogHelper();
    }

    //依次经过拦截器，每个拦截器都拿到累积后的标志位
    public final int applyInterceptors(Context context, String[] permissions, int flags) {
        int rc = flags;
        for (PermissionInterceptor interceptor : interceptors) {
            // Each interceptor sees the flags gathered so far, and bits can only be added. For
            // example, 0, then an interceptor returning 4 gives 4, then one returning 1 gives 5.
            rc |= interceptor.intercept(context, permissions, rc);
        }
        return rc;
    }
    //如果给定的一组权限中有任意一个未通过检查器的检查，则返回true。
    public boolean anyNotGranted(Context context, int flags,
                                       String... permissions) {
        // No permissions means none failed, so this returns false. hasPermissions rejects the
        // empty case before calling it.
        if (permissions == null || permissions.length <= 0) {
            return false;
        }
        for (String permission: permissions) {
            boolean granted = false;
            boolean handled = false;
            //使用第一个能处理该权限的检查器
            for (PermissionChecker checker : checkers) {
                // Checkers are sorted by priority, so the highest-priority checker that accepts
                // the permission decides it alone.
                if (checker.accepts(context, permission, flags)) {
                    granted = checker.isGranted(context, permission, flags);
                    handled = true;
                    break;
                }
            }
            // The default checker only judges permissions that no registered checker accepted.
            if (!handled) {
                granted = defaultChecker.isGranted(context, permission, flags);
            }
            // Stops at the first permission that fails.
            if (!granted) {
                return true;
            }
        }
        return false;
    }

    public static class SingletonHolder {
        /**
         * Created on first access to SingletonHolder. Class initialization makes that happen once,
         * even across threads.
         */
        public static final PermissionManager INSTANCE = new PermissionManager();
    }
}
