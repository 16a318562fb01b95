/*
 * Checks the gift screen's input before sending: the message view is cleared, the typed value is
 * validated against the host's inputType, and then either an error message is shown or
 * host.sendGift runs with the host's giftId.
 */
package app.account.listeners;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.syvatia.zed.account.Gift;

public final class GiftSubmitListener implements View.OnClickListener {
    public final Gift host;
    public final TextView messageView;

    public GiftSubmitListener(Gift host, TextView messageView) {
        this.host = host;
        this.messageView = messageView;
    }

    @Override
    public final void onClick(View v) {
        messageView.setText("");
        final String val = host.input.getText().toString();

        String msgVal = "";
        // condition stays true whenever a message must be shown, and only the passing branches
        // clear it. For example, inputType "3" with "12a" gives the number message, while "3" with
        // "120" falls through to the last branch and passes.
        boolean condition = true;
        if (!TextUtils.isEmpty(val)) {
            if (host.inputType.equals("2")) {
                if (Patterns.EMAIL_ADDRESS.matcher(val).matches()) {
                    condition = false;
                }
                else {
                    msgVal = "Enter a valid email address.";
                }
            }
            else if (host.inputType.equals("3") && !TextUtils.isDigitsOnly(val)) {
                msgVal = "Enter valid number.";
            }
            else {
                condition = false;
            }
        }
        else {
            msgVal = "Fill the input field.";
        }

        if (condition) {
            messageView.setText(msgVal);
            return;
        }
        host.sendGift(host.giftId, val);
    }
}
