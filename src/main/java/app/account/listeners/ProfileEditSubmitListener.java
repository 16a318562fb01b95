/*
 * Submits Profile's edit dialog. In mode 1 the text must pass three checks before updateProfile
 * receives the link: spaces are encoded, the text must end in one of four extensions, and a HEAD
 * request must answer 200. In mode 2 any non-empty text goes to updateProfile. Every failed check
 * shows a toast and puts the button back to its update label. The HEAD request runs on a helper
 * thread that onClick waits for, so the click blocks until the server replies or the connection
 * fails.
 */
package app.account.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Profile;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Update Account (Image, Name) on click, based on the profile's current edit mode
 */
public final class ProfileEditSubmitListener implements View.OnClickListener {

    public final Profile profile;
    public final EditText avatarInput;
    public final Button avatarButton;

    public ProfileEditSubmitListener(final Profile profile, final Button avatarButton, final EditText avatarInput) {
        this.profile = profile;
        this.avatarButton = avatarButton;
        this.avatarInput = avatarInput;
    }

    @Override
    public void onClick(final View view) {
        // The outcome depends on profile.editMode: 1 checks an image URL, 2 submits a name, and
        // any other value leaves the button showing the updating text.
        avatarButton.setText(profile.getString(R.string.updating));
        final String avatarUrl = avatarInput.getText().toString();
        String avatar_error;
        switch (profile.editMode) {
            case 1:
                // The check is a case-sensitive suffix match on the whole string. "photo.PNG" is
                // rejected, and any URL ending in "jpg" passes even without a dot.
                String data[] = {"png", "jpg", "gif", "jpeg"};
                boolean success = false;
                if (!avatarUrl.isEmpty()) {
                    // Spaces are encoded before both the check and the update, e.g. "my pic.png"
                    // becomes "my%20pic.png".
                    String avatarUrl_ = avatarUrl.replaceAll(" ", "%20");
                    for (String data_ : data) {
                        if (avatarUrl_.endsWith(data_)) {
                            // The edit dialog closes and the update dialog opens before the
                            // network check, so the update dialog stays on screen while onClick
                            // waits.
                            profile.editDialog.dismiss();
                            avatarButton.setText(profile.getString(R.string.update));
                            profile.updateDialog.show();

                            HttpURLConnection con;
                            boolean urlIsValid = false;
                            try {
                                // setFollowRedirects is static, so it turns off redirect following
                                // for every HttpURLConnection created afterwards in the process.
                                HttpURLConnection.setFollowRedirects(false);
                                // Opening the connection sends nothing; the request goes out
                                // inside responseCode.
                                con = (HttpURLConnection) new URL(avatarUrl_).openConnection();
                                con.setRequestMethod("HEAD");
                                // responseCode gives -1 when no reply arrives, which never equals
                                // 200. An unreachable host or failed request therefore reads as
                                // not found.
                                urlIsValid = responseCode(con) == HttpURLConnection.HTTP_OK;
                            } catch (Exception ignored) {
                                try {
                                    HttpsURLConnection.setFollowRedirects(false);
                                    con = (HttpsURLConnection) new URL(avatarUrl_).openConnection();
                                    con.setRequestMethod("HEAD");
                                    urlIsValid = responseCode(con) == HttpURLConnection.HTTP_OK;
                                } catch (Exception ignored2) {
                                }
                            }
                            // The not-found toast is shown unless the link answers 200 (a redirect
                            // counts as not found). Either way success is set, so the invalid-URL
                            // toast is skipped.
                            if (urlIsValid) {
                                // The space-encoded link, not the raw input, is what gets saved.
                                profile.updateProfile(avatarUrl_);
                            } else {
                                // The edit dialog was already dismissed, so after this only the
                                // toast remains and the user must reopen the editor.
                                profile.updateDialog.dismiss();
                                Toast.makeText(profile, "Avatar not found!", Toast.LENGTH_LONG).show();
                            }
                            // This break leaves the extension loop after the first match, so the
                            // update runs at most once per click.
                            success = true;
                            break;
                        }
                    }
                    // Trace: "pic.bmp" ends in none of the four suffixes, so success stays false
                    // and the Invalid URL toast follows.
                    if (!success) {
                        avatarButton.setText(profile.getString(R.string.update));
                        avatar_error = "Invalid URL";
                    } else {
                        // This break leaves the switch and skips the shared toast below.
                        break;
                    }
                } else {
                    avatarButton.setText(profile.getString(R.string.update));
                    avatar_error = "Enter your new avatar url";
                }
                // Reached only with avatar_error set, from the empty-input or
                // no-matching-extension path.
                Toast.makeText(profile, avatar_error, Toast.LENGTH_LONG).show();
                break;

            case 2:
                // Mode 2 sends the input as typed, without the extension check or space encoding.
                if (!avatarUrl.isEmpty()) {
                    profile.editDialog.dismiss();
                    avatarButton.setText(profile.getString(R.string.update));
                    profile.updateDialog.show();
                    profile.updateProfile(avatarUrl);
                } else {
                    avatarButton.setText(profile.getString(R.string.update));
                    avatar_error = "Enter your name";
                    Toast.makeText(profile, avatar_error, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /** Sends con's request on a worker thread, as the main thread may not use the network, and
     * returns the reply's status code, or -1 when no reply comes. */
    private static int responseCode(final HttpURLConnection con) throws InterruptedException {
        // A one-element array lets the anonymous thread write a result that the outer method can
        // read. The value stays -1 if getResponseCode throws.
        final int[] code = {-1};
        Thread request = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    code[0] = con.getResponseCode();
                } catch (Exception ignored) {
                } finally {
                    // disconnect runs in finally, so the connection is released after both a reply
                    // and an exception.
                    con.disconnect();
                }
            }
        });
        request.start();
        // join blocks the caller until the request ends. The network call runs off the main
        // thread, but onClick still waits for the full round trip. An interrupt here throws
        // InterruptedException, which onClick's catch handles like any other failure.
        request.join();
        return code[0];
    }
}
