/*
 * Lays out in code a message, a details line that starts hidden and one positive button. A click
 * hands off to the DialogAction when one is set, and DialogAction dismisses after acting;
 * otherwise the click just dismisses. setTitle also stores the title so it can be read back.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import event.DialogAction;

// Dialog with a title, a message, optional details and one positive button (dismisses when no action is set)
public class AlertDialogView extends Dialog {
    public CharSequence title;
    public final TextView message;
    public final TextView details;
    public final Button positive;
    public DialogAction action;

    public AlertDialogView(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        details = new TextView(context);
        details.setVisibility(View.GONE);
        positive = new Button(context);
        // action is read at click time, so setPositiveListener works even after construction or
        // after the dialog is shown.
        positive.setOnClickListener(v -> {
            if (action != null) {
                action.onClick(v);
            } else {
                dismiss();
            }
        });
        layout.addView(message);
        layout.addView(details);
        layout.addView(positive);
        setContentView(layout);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.title = title;
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    public void setPositiveText(CharSequence text) {
        positive.setText(text);
    }

    public void setPositiveListener(DialogAction action) {
        this.action = action;
    }

    public void setDetails(String text) {
        details.setText(text);
        // Null or empty text hides the details line, and setDetails(null) still clears the old
        // text first.
        details.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
