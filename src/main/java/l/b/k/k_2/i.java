package l.b.k.k_2;

/** The app's merged static helper: status bar, permissions, start-up values and the routers its screens call. */
public final class i {

    private i() {
    }

    // ---- lead (start-up, status bar, router) ----


    // ---- ads ----


    // ---- perm (permissions, billing, privacy) ----


    // ---- notifdata (notification data and shared UI) ----


    // ---- notifscreens (notification history screens) ----


    // ---- boost (boost, cpu, whitelist, net speed, reminders) ----


    // ---- clean (junk, app and boot manager, battery, flashlight, settings) ----

}
