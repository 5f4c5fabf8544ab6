/*
 * Holds one diagnosis step in public, mutable fields. The constructor sets only the texts and the
 * three Runnables, so a new item has state 0 and both flags false until the caller changes them.
 */
package app.analysis;

/**
 * One step of the diagnosis: its texts, the check that runs when it becomes current, and the Fix
 * and Check actions shown when it fails.
 */
public class AnalysisItem {

    public String title;
    public String description;
    public Runnable task;
    public Runnable primaryAction;
    public Runnable secondaryAction;

    /** 0 running, 1 done, 2 error. */
    public int state;
    public boolean inProgress;
    public boolean lineEndHidden;

    public AnalysisItem(String title, String description, Runnable task, Runnable primaryAction, Runnable secondaryAction) {
        this.title = title;
        this.description = description;
        this.task = task;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }
}
