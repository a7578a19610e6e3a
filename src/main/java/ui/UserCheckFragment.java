/*
 * Creates the check-user dialog with an OK button once in onCreate, then collects every label
 * update, null ones included, into a CallbackHandler until the fragment is destroyed.
 */
package ui;

import android.os.Bundle;

import app.dispatch.CallbackHandler;

import com.dtunnel.DtApplication;

// The check-user dialog, titled from the labels
public class UserCheckFragment extends ScopedFragment {
    public AlertDialogView dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new AlertDialogView(getActivity());
        dialog.setPositiveText("OK");
        collect(scope, DtApplication.labelRepository.labels, new CallbackHandler(3, this), false);
    }
}
