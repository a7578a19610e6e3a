/*
 * On each resume, parses the first clipboard item as a VPN config and shows the import dialog if
 * that works. importConfig, which DialogAction kind 2 calls, parses the clipboard again and hands
 * the result to MainActivity. Label updates, null ones included, are collected while the fragment
 * lives.
 */
package ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.compat.CompatHelper;
import app.dispatch.CallbackHandler;

import com.dtunnel.DtApplication;
import com.dtunnel.presenter.MainActivity;

import vpnconfig.VpnConfig;

// Offers to import a VPN config found on the clipboard
public class ConfigImportFragment extends ScopedFragment {
    public AlertDialogView dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new AlertDialogView(getActivity());
        collect(scope, DtApplication.labelRepository.labels, new CallbackHandler(4, this), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (clipboardConfig() != null) {
            dialog.show();
        }
    }

    // The clipboard text parsed as a VPN config, or null when it holds none.
    private VpnConfig clipboardConfig() {
        // getPrimaryClip returns null when nothing is on the clipboard, so the checks below treat
        // a missing clip, an empty clip or a non-text item as no config.
        ClipData clip = ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        try {
            return CompatHelper.parseVpnConfig(clip.getItemAt(0).getText().toString(), false);
        } catch (RuntimeException e) {
            Log.i("ConfigImport", "clipboard holds no config: " + e);
            return null;
        }
    }

    public void importConfig() {
        // The clipboard is read again at click time; if it no longer holds a config, nothing is
        // set.
        VpnConfig config = clipboardConfig();
        if (config != null) {
            ((MainActivity) getActivity()).vpnConfig = config;
        }
    }
}
