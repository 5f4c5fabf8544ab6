// Stand-in for Play Core's com.google.android.play.core.tasks.TaskExecutors (not on Maven Central).
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;
}
