/*
 * Send button handler for Support that checks the typed message's length before sending it.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.Support;

public final class SupportSendClickListener implements View.OnClickListener {
    public final Support support;

    @Override
    public final void onClick(final View v) {
        String string = support.messageInput.getText().toString();
        // Empty input is ignored silently, and 1 to 19 characters brings up the msg_short toast.
        // For example, a 12-character message is rejected and a 20-character one is sent. Spaces
        // count, because the text is not trimmed.
        if (!string.isEmpty()) {
            if (string.length() < 20) {
                Toast.makeText(support, support.getString(R.string.msg_short), Toast.LENGTH_LONG).show();
            } else {
                // A first send passes true; the retry in SupportSubmitCallback passes false.
                support.sendMessage(string, true);
            }
        }
    }

    public SupportSendClickListener(Support support) {
        this.support = support;
    }
}
