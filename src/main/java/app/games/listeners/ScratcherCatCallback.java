/*
 * Request listener for the scratcher category screen: both outcomes reset requestState to 0 and
 * show the server's text as a long toast; success then finishes the category, while failure only
 * dismisses the loading dialog.
 */
package app.games.listeners;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.syvatia.zed.games.ScratcherCat;

import app.api.ResultListenerAdapter;

public class ScratcherCatCallback extends ResultListenerAdapter {
    public final ScratcherCat cat;

    @Override
    public void onSuccess(@NonNull String body) {
        cat.requestState = 0;
        Toast.makeText(cat, body, Toast.LENGTH_LONG).show();
        cat.finishCat();
    }

    @Override
    public void onFailure(int errorCode, @NonNull String msg) {
        cat.requestState = 0;
        cat.loadingDialog.dismiss();
        Toast.makeText(cat, msg, Toast.LENGTH_LONG).show();
    }

    public ScratcherCatCallback(ScratcherCat cat) {
        this.cat = cat;
    }
}
