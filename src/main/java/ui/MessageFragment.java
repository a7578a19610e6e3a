/*
 * Collects each non-null config from ConfigRepository into a CallbackHandler while the fragment
 * lives, and offers showMessage to display a titled OK dialog. The label repository is fetched
 * lazily on first access, and the default shared preferences are opened in onCreate.
 */
package ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.dispatch.CallbackHandler;

import com.dtunnel.DtApplication;

import features.ConfigRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

// Shows the remote config's message (ALERT, WELCOME, INFO) titled from the labels
public class MessageFragment extends ScopedFragment {
    public SharedPreferences sharedPreferences;
    public Lazy labelViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        labelViewModel = LazyKt.lazy(() -> DtApplication.labelRepository);
        collect(scope, DtApplication.get(ConfigRepository.class).getConfig(), new CallbackHandler(8, this), true);
    }

    public void showMessage(String title, String message, Runnable onDismiss) {
        AlertDialogView dialog = new AlertDialogView(getActivity());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveText("OK");
        if (onDismiss != null) {
            // The listener runs on any dismissal, including back or a tap outside, not only on OK.
            dialog.setOnDismissListener(d -> onDismiss.run());
        }
        dialog.show();
    }
}
