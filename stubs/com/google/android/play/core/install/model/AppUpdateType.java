// Stand-in for Play Core's com.google.android.play.core.install.model.AppUpdateType (not on Maven Central).
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int IMMEDIATE = 1;
}
