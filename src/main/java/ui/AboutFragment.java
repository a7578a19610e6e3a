/*
 * Builds the about dialog once in onCreate, with a fixed title, a fixed message and an OK button
 * that only dismisses it. It then collects non-null MainActivity.aboutEvents into a
 * CallbackHandler until destroyed. The host must be a MainActivity, or the cast throws.
 */
package ui;

import android.app.Dialog;
import android.os.Bundle;

import app.dispatch.CallbackHandler;

import com.dtunnel.presenter.MainActivity;
import com.magnumv2.pro.R;

// Shows the about dialog once per event posted on MainActivity.aboutEvents
public class AboutFragment extends ScopedFragment {
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialogView view = new AlertDialogView(getActivity());
        view.setTitle(getString(R.string.about_title));
        view.setMessage(getString(R.string.about_message));
        view.setPositiveText("OK");
        dialog = view;
        collect(scope, ((MainActivity) getActivity()).aboutEvents, new CallbackHandler(7, this), true);
    }
}
