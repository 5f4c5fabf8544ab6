package app.booster.accessibility

import android.graphics.drawable.Drawable

/**
 * 用于存储应用信息的数据类
 */
data class AppInfo(
    val pkgName: String,
    val appName: String,
    val appIcon: Drawable,
    val uid: Int
)
