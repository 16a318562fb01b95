/*
 * Opens a fixed Instagram profile link, preferring the Instagram app and otherwise using any
 * handler of the web link.
 */
package app.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.syvatia.zed.Home;

public final class OpenInstagramListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        final Uri uri = Uri.parse("https://www.instagram.com/sample.games/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinning the package sends the view to the Instagram app when it can handle this link.
        intent.setPackage("com.instagram.android");
        // Fall back to the browser when the Instagram app is not installed
        if (home.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() <= 0) {
            // The rebuilt Intent has no package, so any handler of the https link, usually a
            // browser, can take it.
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        home.startActivity(intent);
    }

    public OpenInstagramListener(Home home) {
        this.home = home;
    }
}
