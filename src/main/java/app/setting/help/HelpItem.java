package app.setting.help;

import android.content.res.Resources;
import android.view.View;

public class HelpItem {

    public String question;
    public String answer;
    public View.OnClickListener clickListener;

    /**
     * Both strings are resolved once here, so questionId and answerId must be string resource ids.
     */
    public HelpItem(Resources res, int questionId, int answerId, View.OnClickListener listener) {
        question = res.getString(questionId);
        answer = res.getString(answerId);
        clickListener = listener;
    }

    /**
     * The listener may be null; the row then has no click action.
     */
    public HelpItem(String question, String answer, View.OnClickListener listener) {
        this.question = question;
        this.answer = answer;
        clickListener = listener;
    }
}
