package app.dispatch;

import android.app.Dialog;
import android.app.Service;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.text.Spanned;

import app.vpn.connection.VpnConnectionManager;

import com.dtunnel.DtApplication;
import com.google.android.gms.internal.measurement.o0_2;
import com.magnumv2.pro.R;
import com.sshlib.service.DtVpnService;

import di.AppModules;
import event.DialogAction;
import event.DialogEvent;
import app.vpn.messages.MessageType;
import model.LabelEntry;
import model.LabelSet;
import app.config.ConfigStore;
import payload.RotationHistory;
import text.HtmlText;
import ui.AboutFragment;
import ui.AlertDialogView;
import ui.ConfigImportFragment;
import ui.ErrorDialogFragment;
import ui.MessageFragment;
import ui.UpdateFragment;
import ui.UserCheckFragment;
import features.ConfigRepository;
import viewmodel.LabelRepository;

import java.net.Socket;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Single-argument callback whose behaviour is selected by {@code kind}; {@code target} holds the
 * captured object the selected callback works on.
 */
public final class CallbackHandler extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {

    /**
     * Chooses which branch runs in each method below and in invoke. Kinds 0 to 17 are dispatched
     * explicitly, and any other value falls into the default branch of each switch.
     */
    public final int kind;
    /**
     * Holds the object captured for the chosen kind. Each branch casts it to the type it expects,
     * so pairing a kind with the wrong target fails with ClassCastException only when the callback
     * runs.
     */
    public final Object target;

    public CallbackHandler(int kind, Object target) {
        // Arity 1 matches Function1: callers pass exactly one argument to invoke, which is cast
        // per kind.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    // Broadcasts a ping result, formatted with two digits.
    public final void onPingResult(long ping) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 12 expects a DtVpnService target and every other kind a plain Service. Both send
        // the same MSG_PING_RESULT text.
        switch (kind) {
            case 12: {
                MessageType messageType = MessageType.MSG_PING_RESULT;
                DtVpnService service = (DtVpnService) target;
                // %02d only sets a minimum width: 7 becomes "07", 123 stays "123", and -5 becomes
                // "-5".
                String text = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(ping)}, 1));
                messageType.send(service, text);
                return;
            }
            default: {
                MessageType messageType = MessageType.MSG_PING_RESULT;
                Service service = (Service) target;
                String text = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(ping)}, 1));
                messageType.send(service, text);
                return;
            }
        }
    }

    public final void onDialogEvent(DialogEvent event) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 6 and 7 show a ready-made dialog. The default branch, reached through kind 9,
        // decides how an update is presented.
        switch (kind) {
            case 6:
                // The consumed flag makes each event single-use: the first delivery consumes it
                // and shows the dialog, and later deliveries of the same event do nothing.
                if (event != null && !event.consumed) {
                    event.consume();
                    Dialog dialog = ((ErrorDialogFragment) target).dialog;
                    // If the dialog field is still null, the event is consumed anyway and nothing
                    // appears.
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                return;
            case 7:
                if (event != null && !event.consumed) {
                    event.consume();
                    Dialog dialog = ((AboutFragment) target).dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                return;
            default:
                if (event != null) {
                    UpdateFragment fragment = (UpdateFragment) target;
                    if (!event.consumed) {
                        // The stored version defaults to "0". Integer.parseInt throws
                        // NumberFormatException if the preference holds non-numeric text.
                        String storedVersion = fragment.getViewModel().storage.preferences.getString("config_version", "0");
                        int oldVersion;
                        if (storedVersion != null) {
                            oldVersion = Integer.parseInt(storedVersion);
                        } else {
                            oldVersion = 0;
                        }
                        String notes = fragment.getViewModel().remoteConfigVersionNotes;
                        if (notes == null) {
                            // remoteConfigVersionNotes must be set before this event arrives. A
                            // null here throws instead of being treated as empty notes.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("remoteConfigVersionNotes");
                            throw null;
                        }
                        // Show the update notes only when a version is stored and notes exist.
                        if (oldVersion != 0 && notes.length() != 0) {
                            int newVersion = fragment.getViewModel().remoteConfigVersion;
                            String details = fragment.getViewModel().remoteConfigDetails;
                            LabelSet labels = ((LabelRepository) fragment.labelViewModel.getValue()).labels.getValue();
                            LabelEntry title;
                            if (labels != null) {
                                title = labels.get("LBL_UPDATE_CONFIG", "NOTAS DE ATUALIZA\u00c7\u00c3O");
                            } else {
                                title = null;
                            }
                            LabelEntry button;
                            if (labels != null) {
                                button = labels.get("LBL_UPDATE", "ATUALIZAR");
                            } else {
                                button = null;
                            }
                            AlertDialogView dialog = (AlertDialogView) fragment.updateDialog.getValue();
                            dialog.setTitle(title != null ? title.text : null);
                            // Placeholders are replaced literally and case-sensitively: notes
                            // "v{oldVersion} to v{newVersion}" with stored version 3 and remote
                            // version 4 become "v3 to v4".
                            dialog.setMessage(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(notes, "{oldVersion}", String.valueOf(oldVersion), false),
                                    "{newVersion}", String.valueOf(newVersion), false));
                            dialog.setPositiveText(button != null ? button.text : null);
                            ConfigStore config = ((ConfigRepository) fragment.configViewModel.getValue()).getConfig().getValue();
                            boolean autoUpdate = false;
                            if (config != null) {
                                // Only a Boolean TRUE value turns auto update on. A missing key,
                                // false, or a non-Boolean value such as the string "true" leaves
                                // it off.
                                autoUpdate = kotlin.jvm.internal.Intrinsics.areEqual(config.get("APP_CONFIG_AUTO_UPDATE").value, Boolean.TRUE);
                            }
                            if (autoUpdate) {
                                UpdateFragment.startUpdate(fragment);
                                dialog.dismiss();
                            } else {
                                // Without auto update, the positive button gets a DialogAction
                                // built from the fragment and this dialog, with selector 3.
                                dialog.setPositiveListener(new DialogAction(fragment, 3, dialog));
                            }
                            dialog.setDetails(details);
                            dialog.show();
                        } else {
                            // With no stored version (0) or with empty notes, startUpdate runs at
                            // once and no dialog is prepared.
                            UpdateFragment.startUpdate(fragment);
                        }
                    }
                }
                return;
        }
    }

    public final void onCompletion(Throwable error) {
        // Kind 0 first passes a non-null error on through the target, then always removes the
        // entry keyed by the absolute path from the static collection. Kind 18 releases one
        // semaphore permit per call, so each completion must pair with exactly one earlier
        // acquire.
        switch (kind) {
            case 0: {
                if (error != null) {
                    ((k0.l0_2) this.target).g.e(new k0.i_2(error));
                }
                Object lock = k0.l0_2.k;
                k0.l0_2 store = (k0.l0_2) this.target;
                // The removal happens while holding the static lock object, so it serializes with
                // any other code that synchronizes on the same object.
                synchronized (lock) {
                    k0.l0_2.j.remove(store.c().getAbsolutePath());
                }
                return;
            }
            case 18:
                ((kotlinx.coroutines.sync.Semaphore) this.target).release();
                return;
            default:
                a.d_2.t(this.target);
                throw null;
        }
    }

    public final void onRemoteConfig(ConfigStore config) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2: {
                kotlin.jvm.internal.Ref.BooleanRef enabled = (kotlin.jvm.internal.Ref.BooleanRef) target;
                // Writes into a captured BooleanRef so the enclosing code can read the flag after
                // this callback returns. Only Boolean TRUE yields true.
                enabled.element = kotlin.jvm.internal.Intrinsics.areEqual(config.get("APP_CHECKUSER_DIALOG_ENABLED").value, Boolean.TRUE);
                return;
            }
            case 5: {
                AtomicBoolean enabled = (AtomicBoolean) target;
                Boolean value = (Boolean) config.get("APP_DIALOG_ERROR_ENABLED").value;
                // A missing or null value counts as false, so the error dialog stays disabled
                // unless the config explicitly enables it.
                enabled.set(value != null ? value.booleanValue() : false);
                return;
            }
            default: {
                String message = (String) config.getStr("APP_MESSAGE").value;
                // Without APP_MESSAGE nothing happens, whatever APP_MESSAGE_TYPE holds. An empty,
                // null or "NONE" type also means nothing is shown.
                if (message != null) {
                    String type = (String) config.getStr("APP_MESSAGE_TYPE").value;
                    MessageFragment fragment = (MessageFragment) target;
                    // Decide whether the message is due: alerts always, welcome once, info when it changed.
                    boolean show;
                    if (type != null && type.length() != 0 && !kotlin.jvm.internal.Intrinsics.areEqual(type, "NONE")) {
                        switch (type) {
                            case "ALERT":
                                show = true;
                                break;
                            case "WELCOME": {
                                SharedPreferences preferences = fragment.sharedPreferences;
                                if (preferences == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                    throw null;
                                }
                                // KEY_FIRST_TIME defaults to true. The welcome therefore shows on
                                // the first config delivery, the flag is then written false, and
                                // every later delivery skips it.
                                if (!preferences.getBoolean("KEY_FIRST_TIME", true)) {
                                    show = false;
                                } else {
                                    SharedPreferences editable = fragment.sharedPreferences;
                                    if (editable == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                        throw null;
                                    }
                                    // apply() writes asynchronously. The flag is cleared here,
                                    // before the labels are checked below, so the welcome counts
                                    // as seen even when no labels are loaded and nothing is
                                    // displayed.
                                    editable.edit().putBoolean("KEY_FIRST_TIME", false).apply();
                                    show = true;
                                }
                                break;
                            }
                            case "INFO": {
                                SharedPreferences preferences = fragment.sharedPreferences;
                                if (preferences == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                    throw null;
                                }
                                // Example: if the stored message is "Maintenance tonight" and the
                                // new one is identical, it is not shown. Any change in the text
                                // shows it once and stores the new text.
                                if (kotlin.jvm.internal.Intrinsics.areEqual(preferences.getString("KEY_LAST_INFO_MESSAGE", ""), message)) {
                                    show = false;
                                } else {
                                    SharedPreferences editable = fragment.sharedPreferences;
                                    if (editable == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                        throw null;
                                    }
                                    // As with the welcome flag, the text is stored before labels
                                    // are checked, so it is marked as seen even if it is never
                                    // displayed.
                                    editable.edit().putString("KEY_LAST_INFO_MESSAGE", message).apply();
                                    show = true;
                                }
                                break;
                            }
                            default:
                                // Any other type, such as "PROMO", is never shown.
                                show = false;
                                break;
                        }
                    } else {
                        show = false;
                    }
                    if (show) {
                        LabelSet labels = ((LabelRepository) fragment.labelViewModel.getValue()).labels.getValue();
                        if (labels != null) {
                            String title;
                            // Re-checks the type only to pick the title label. Each lookup passes
                            // an empty default text.
                            if (type != null && type.length() != 0 && !kotlin.jvm.internal.Intrinsics.areEqual(type, "NONE")) {
                                switch (type) {
                                    case "WELCOME":
                                        title = labels.get("LBL_WELCOME", "").text;
                                        break;
                                    case "ALERT":
                                        title = labels.get("LBL_ALERT", "").text;
                                        break;
                                    case "INFO":
                                        title = labels.get("LBL_INFO", "").text;
                                        break;
                                    default:
                                        title = null;
                                        break;
                                }
                            } else {
                                title = null;
                            }
                            // A null title skips display entirely. The message text itself is
                            // passed unchanged to showMessage.
                            if (title != null) {
                                fragment.showMessage(title, message, null);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    public final void onLabels(LabelSet labels) {
        int kind = this.kind;
        Spanned spanned = null;
        Object target = this.target;
        switch (kind) {
            case 3: {
                // Kind 3 retitles the user-check dialog, and only if that dialog already exists.
                UserCheckFragment fragment = (UserCheckFragment) target;
                AlertDialogView dialog = fragment.dialog;
                if (dialog != null) {
                    if (labels != null) {
                        // The localized resource string is the fallback when LBL_CHECK_USER_TITLE
                        // is absent from the label set.
                        String string = fragment.getContext().getResources().getString(R.string.check_user_title);
                        String text = labels.get("LBL_CHECK_USER_TITLE", string).text;
                        spanned = HtmlText.fromHtml("value", text, text, "fromHtml(...)");
                    }
                    // When labels are null, the title is explicitly set to null rather than left
                    // unchanged.
                    dialog.setTitle(spanned);
                }
                return;
            }
            default: {
                // Kind 4 refreshes the clipboard-import dialog. The title, message and button text
                // each come from a label with a built-in default, and each is parsed as HTML into
                // a Spanned.
                ConfigImportFragment fragment = (ConfigImportFragment) target;
                AlertDialogView dialog = fragment.dialog;
                if (dialog != null) {
                    Spanned title;
                    if (labels != null) {
                        String text = labels.get("LBL_CONFIG_IMPORT_TITLE", "IMPORTAR CONFIGURA\u00c7\u00c3O").text;
                        title = HtmlText.fromHtml("value", text, text, "fromHtml(...)");
                    } else {
                        title = null;
                    }
                    dialog.setTitle(title);
                    Spanned message;
                    if (labels != null) {
                        String text = labels.get("LBL_CONFIG_IMPORT_MESSAGE",
                                "FOI ENCONTRADO UMA CONFIGURA\u00c7\u00c3O NA AREA DE TRANSFER\u00caNCIA. DESEJA IMPORTAR?").text;
                        message = HtmlText.fromHtml("value", text, text, "fromHtml(...)");
                    } else {
                        message = null;
                    }
                    dialog.setMessage(message);
                    if (labels != null) {
                        String text = labels.get("LBL_CONFIG_IMPORT_BTN_IMPORT", "IMPORTAR").text;
                        spanned = HtmlText.fromHtml("value", text, text, "fromHtml(...)");
                    }
                    dialog.setPositiveText(spanned);
                    // The positive listener is attached again on every label delivery, together
                    // with the refreshed texts, using DialogAction selector 2.
                    dialog.setPositiveListener(new DialogAction(fragment, 2, dialog));
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object arg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        Object target = this.target;
        // Most kinds return Unit. Kinds 10, 11 and 14 to 17 instead return the computed value,
        // which the caller uses.
        switch (kind) {
            case 0:
                onCompletion((Throwable) arg);
                return unit;
            case 1: {
                // Kind 1 works on the argument it receives: it logs the context declaration at
                // INFO level, registers a module built from the application, then loads
                // AppModules.modules.
                mb.a_2 koinApplication = (mb.a_2) arg;
                DtApplication application = (DtApplication) target;
                e7.x_2 koin = koinApplication.a;
                o0_2 logger = (o0_2) koin.v;
                sb.a_2 level = sb.a_2.INFO;
                if (logger.t(level)) {
                    o0_2 infoLogger = (o0_2) koin.v;
                    infoLogger.o(level, "[init] declare Android Context");
                }
                // This context-module registration passes true, while the untimed module load
                // below passes koinApplication.b.
                koin.q(kotlin.collections.CollectionsKt.listOf(app.compat.CompatHelper.buildWith(new jb.b_2(application, 0))), true);
                List modules = AppModules.modules;
                // With info logging, module loading is timed and reported.
                if (((o0_2) koin.v).t(level)) {
                    // When INFO is enabled, the module load runs inside the measured block. The
                    // log then reports the definition count after loading, for example "loaded 42
                    // definitions - 12.0 ms".
                    double duration = kotlin.system.TimingKt.measureTimeMillis(new m0.b_2(koinApplication, 5, modules));
                    int size = koin.t.t.size();
                    o0_2 infoLogger = (o0_2) koin.v;
                    String text = "loaded " + size + " definitions - " + duration + " ms";
                    infoLogger.o(level, text);
                } else {
                    koin.q(modules, koinApplication.b);
                }
                return unit;
            }
            case 2:
                onRemoteConfig((ConfigStore) arg);
                return unit;
            case 3:
                onLabels((LabelSet) arg);
                return unit;
            case 4:
                onLabels((LabelSet) arg);
                return unit;
            case 5:
                onRemoteConfig((ConfigStore) arg);
                return unit;
            case 6:
                onDialogEvent((DialogEvent) arg);
                return unit;
            case 7:
                onDialogEvent((DialogEvent) arg);
                return unit;
            case 8:
                onRemoteConfig((ConfigStore) arg);
                return unit;
            case 9:
                onDialogEvent((DialogEvent) arg);
                return unit;
            case 10: {
                // Picks the next of the separated alternatives, rotating per position.
                kotlin.text.MatchResult matchResult = (kotlin.text.MatchResult) arg;
                CharSequence group = matchResult.getGroupValues().get(1);
                // Group 1 of the match is split on any of , ; | @ #, so "a,b;c" yields a, b and c.
                // A split always returns at least one element, so the modulo below never divides
                // by zero.
                List parts = new kotlin.text.Regex("[,;|@#]").split(group, 0);
                LinkedHashMap counts = RotationHistory.counts;
                kotlin.jvm.internal.Ref.IntRef position = (kotlin.jvm.internal.Ref.IntRef) target;
                Integer count = (Integer) counts.get(position.element);
                // With parts a, b, c and no stored count, the index is (0+1)%3 = 1, so "b" comes
                // first. The following calls pick 2 ("c"), then 0 ("a"), then wrap again.
                int index = ((count != null ? count.intValue() : 0) + 1) % parts.size();
                Integer next = index;
                // counts is a static map, so the rotation state for each position persists across
                // calls and across separate texts.
                counts.put(position.element, next);
                // Advancing position after each match gives the second, third and later matches in
                // one pass their own rotation slots.
                position.element++;
                return (CharSequence) parts.get(index);
            }
            case 11: {
                Socket socket = (Socket) arg;
                VpnService service = (DtVpnService) ((VpnConnectionManager) target).getVpnService();
                // VpnService.protect keeps this socket's traffic outside the VPN tunnel. Its
                // boolean result is returned boxed to the caller.
                return service.protect(socket);
            }
            case 12:
                onPingResult(((Number) arg).longValue());
                return unit;
            case 13:
                onPingResult(((Number) arg).longValue());
                return unit;
            case 14:
                // Used when rendering a collection as text: an element that is the collection
                // itself prints as "(this Collection)" instead of recursing.
                return arg == (kotlin.collections.AbstractCollection) target ? "(this Collection)" : String.valueOf(arg);
            case 15: {
                int index = ((Number) arg).intValue();
                // Returns the group at that index, which is null for a group that did not take
                // part in the match.
                return ((kotlin.text.MatchGroupCollection) target).get(index);
            }
            case 16: {
                kotlin.ranges.IntRange range = (kotlin.ranges.IntRange) arg;
                // The range end is inclusive: 1..3 applied to "abcde" gives "bcd".
                return kotlin.text.StringsKt.substring((CharSequence) target, range);
            }
            case 17: {
                // Rebuilds the error through the factory; keeps the copy only if its message still matches.
                Throwable error = (Throwable) arg;
                kotlin.jvm.functions.Function1 factory = (kotlin.jvm.functions.Function1) target;
                Object result;
                try {
                    Throwable copy = (Throwable) factory.invoke(error);
                    result = copy;
                    // Example: an original message "timeout" with a copy message "timeout" keeps
                    // the copy. A copy whose message matches neither the original message nor the
                    // original's toString() becomes null.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(error.getMessage(), copy.getMessage()) && !kotlin.jvm.internal.Intrinsics.areEqual(copy.getMessage(), error.toString())) {
                        result = null;
                    }
                } catch (Throwable failure) {
                    // If the factory throws, the result is a Failure, which the return below maps
                    // to null. Callers therefore see null both for a mismatch and for a failure.
                    result = kotlin.ResultKt.createFailure(failure);
                }
                return (Throwable) (!(result instanceof kotlin.Result.Failure) ? result : null);
            }
            default:
                // Kind 18 and any unlisted kind go to onCompletion. There, 18 releases the
                // semaphore and every other value takes that method's default branch.
                onCompletion((Throwable) arg);
                return unit;
        }
    }
}
