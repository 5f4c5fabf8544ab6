/*
 * Mutable holder with one flag, which is false until set, like any Java boolean field.
 */
package app.notification2;

/**
 * Display state of the summary notification: lowPriority posts it on the low-importance channel.
 */
public class NotificationState {
    public boolean lowPriority;
}
