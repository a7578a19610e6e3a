/*
 * Builds the error dialog once in onCreate, with a fixed title, a fixed message and an OK button
 * that only dismisses it. It then collects non-null MainActivity.errorEvents into a
 * CallbackHandler until destroyed. The host must be a MainActivity, or the cast throws.
 */
package ui;

import android.app.Dialog;
import android.os.Bundle;

import app.dispatch.CallbackHandler;

import com.dtunnel.presenter.MainActivity;
import com.magnumv2.pro.R;

// Shows the error dialog once per event posted on MainActivity.errorEvents
public class ErrorDialogFragment extends ScopedFragment {
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialogView view = new AlertDialogView(getActivity());
        view.setTitle(getString(R.string.error_title));
        view.setMessage(getString(R.string.error_message));
        view.setPositiveText("OK");
        dialog = view;
        collect(scope, ((MainActivity) getActivity()).errorEvents, new CallbackHandler(6, this), true);
    }
}
