/*
 * Static dialog and intent helpers shared by the screens. Most dialogs go through
 * createDialog(Activity, int, float), which sizes the window; the retry helpers build a dialog
 * once and hand it back so the caller can store it and pass it in again next time. Factories that
 * take a layout or callback only return dialogs, while the show helpers and the Dialog-first
 * overloads display at once.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvatia.zed.R;
import com.syvatia.zed.games.html5.LoadGame;

import java.util.HashMap;

import androidx.appcompat.app.AlertDialog;

import app.listeners.ActionCallback;
import app.listeners.CancelClickListener;
import app.listeners.DialogDismissFinishListener;
import app.listeners.DialogDismissOptionalFinishListener;
import app.listeners.DialogShowColorListener;
import app.listeners.OffersCallback;

/**
 * Dialogs, progress dialogs and intent helpers that every screen uses.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /** A dialog showing layout, widthFraction of the screen wide; not shown yet. */
    public static Dialog createDialog(Activity activity, int layout, float widthFraction) {
        Dialog dialog = new Dialog(activity);
        // The no-title feature must be requested before setContentView, since Android rejects
        // feature requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // On a 1080 px wide screen with 0.8 the width is 864 px; the cast truncates any
            // fraction, and the height follows the content.
            window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * widthFraction),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public static Dialog createLayoutDialog(Activity activity, int layout, float widthFraction) {
        return createDialog(activity, layout, widthFraction);
    }

    /** A spinner that can't be cancelled; not shown yet. */
    public static Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = createDialog(activity, R.layout.dialog_loading, 0.5f);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The older ProgressDialog with the loading text, not cancellable and not shown yet.
     */
    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.loading));
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows the connection-error dialog (built once, then reused); its button runs the callback,
     * which retries and dismisses it.
     */
    public static Dialog showRetryDialog(Dialog dialog, Activity activity, ActionCallback callback) {
        if (dialog == null) {
            // Only the first call builds the dialog; the caller must keep the returned one and
            // pass it back, or a new dialog is made each time.
            dialog = createDialog(activity, R.layout.dialog_retry, 0.8f);
            dialog.setCancelable(false);
        }
        // The button's listener is set again on every call, so the latest callback is the one a
        // tap runs.
        dialog.findViewById(R.id.dialog_retry_btn).setOnClickListener(new CancelClickListener(callback));
        dialog.show();
        return dialog;
    }

    /**
     * This and the next three overloads only forward, so they show the retry dialog too; the
     * Dialog-first createDialog differs from the layout one, which does not show.
     */
    public static Dialog showDialog(Dialog dialog, Activity activity, ActionCallback callback) {
        return showRetryDialog(dialog, activity, callback);
    }

    public static Dialog showUpdateDialog(Dialog dialog, Activity activity, ActionCallback callback) {
        return showRetryDialog(dialog, activity, callback);
    }

    public static Dialog createDialog(Dialog dialog, Activity activity, ActionCallback callback) {
        return showRetryDialog(dialog, activity, callback);
    }

    public static Dialog createConfirmDialog(Dialog dialog, Activity activity, ActionCallback callback) {
        return showRetryDialog(dialog, activity, callback);
    }

    /** The "not enough balance" dialog: open Offers or cancel; not shown yet. */
    public static Dialog createOffersDialog(Activity activity, OffersCallback callback) {
        Dialog dialog = createDialog(activity, R.layout.dialog_offers, 0.8f);
        dialog.setCancelable(false);
        // Neither button dismisses the dialog itself; the callback has to, or it stays up since it
        // can't be cancelled.
        dialog.findViewById(R.id.dialog_offers_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onOffersOpened();
            }
        });
        dialog.findViewById(R.id.dialog_offers_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
            }
        });
        return dialog;
    }

    public static Dialog createConfirmDialog(Activity activity, OffersCallback callback) {
        return createOffersDialog(activity, callback);
    }

    /** A dialog with a text, a yes button and a no button; a null listener hides the button. */
    public static Dialog messageDialog(Activity activity, String text, View.OnClickListener yes, View.OnClickListener no) {
        Dialog dialog = createDialog(activity, R.layout.dialog_game_msg, 0.8f);
        ((TextView) dialog.findViewById(R.id.dialog_game_msg_text)).setText(text);
        View yesView = dialog.findViewById(R.id.dialog_game_msg_yes);
        View noView = dialog.findViewById(R.id.dialog_game_msg_no);
        if (yes == null) {
            // Without a yes listener the button just dismisses; a supplied listener replaces this,
            // so it must dismiss the dialog itself if needed.
            yes = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
        }
        yesView.setOnClickListener(yes);
        if (no == null) noView.setVisibility(View.GONE);
        else noView.setOnClickListener(no);
        return dialog;
    }

    /**
     * The dialog must come from the dialog_game_msg layout, since the text view is looked up by
     * its id; findViewById returns null otherwise and setText throws.
     */
    public static void showMessageDialog(Dialog dialog, String text) {
        ((TextView) dialog.findViewById(R.id.dialog_game_msg_text)).setText(text);
        dialog.show();
    }

    /** A notice that the screen can't go on: its button closes the dialog and the screen. */
    public static void showInfoDialog(Activity activity, String title, String message) {
        Dialog dialog = createDialog(activity, R.layout.dialog_info, 0.8f);
        // Not cancellable, so back can't skip the button that also finishes the activity.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.dialog_info_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_info_desc)).setText(message);
        dialog.findViewById(R.id.dialog_info_ok).setOnClickListener(new DialogDismissFinishListener(dialog, activity));
        dialog.show();
    }

    /** Shows message; its button closes the dialog, and the screen too when finish is true. */
    public static void showMessage(Activity activity, String message, boolean finish) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(!finish)
                .setPositiveButton(R.string.ok, new DialogDismissOptionalFinishListener(finish, activity))
                .create();
        dialog.setOnShowListener(new DialogShowColorListener(dialog, activity));
        dialog.show();
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned formatText(String html) {
        return fromHtml(html);
    }

    /** A remote HTML5 game plays in LoadGame, with its orientation and full-screen flags. */
    public static Intent gameIntent(Context context, String url, boolean landscape, boolean immersive) {
        // Builds only the intent; the caller starts it.
        return new Intent(context, LoadGame.class).putExtra("url", url).putExtra("landscape", landscape).putExtra("na", immersive);
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, String> getMapExtra(Intent intent, String name) {
        // The cast is unchecked: a missing extra gives null, a non-HashMap throws
        // ClassCastException here, and wrong element types throw only where a value is read.
        return (HashMap<String, String>) intent.getSerializableExtra(name);
    }

    public static void openUrl(Context context, String url) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start the
        // viewer; with no app to handle the URL startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
