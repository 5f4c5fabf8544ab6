/*
 * One row of the app list: identity, display label, category, and three switch states.
 */
package app.icon;

public class AppInfo {

    public String packageName;
    public String label;
    public String category;
    public boolean systemApp;
    public boolean enabled;
    public boolean receiverEnabled;
    public boolean notifyEnabled;
}
