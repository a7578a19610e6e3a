/*
 * Routes a dialog's positive click to its owner fragment, then dismisses the dialog. Kind 2 calls
 * importConfig on a ConfigImportFragment and every other kind starts the update on an
 * UpdateFragment, so owner must match kind or the cast throws.
 */
package event;

import android.view.View;

import ui.AlertDialogView;
import ui.ConfigImportFragment;
import ui.UpdateFragment;

// Positive-button action of a dialog: 2 imports the clipboard config, 3 starts the config update
public class DialogAction implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final AlertDialogView dialog;

    public DialogAction(Object owner, int kind, AlertDialogView dialog) {
        this.owner = owner;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            ((ConfigImportFragment) owner).importConfig();
        } else {
            UpdateFragment.startUpdate((UpdateFragment) owner);
        }
        dialog.dismiss();
    }
}
