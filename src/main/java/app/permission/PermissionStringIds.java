/*
 * Android string resource ids for the rationale and settings dialog texts, read with
 * activity.getString.
 */
package app.permission;

//字符串资源 ID
public final class PermissionStringIds {
    public static final int title_settings_dialog = 2131689860;
    public static final int rationale_ask = 2131689832;
    public static final int rationale_ask_again = 2131689833;
    public static final int title_rationale = 2131689859;
}
