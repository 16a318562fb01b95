package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvatia.zed.Home;

public final class OpenInstagramListener implements View.OnClickListener {
    public final Home home;

    @Override
    public final void onClick(final View v) {
        final Uri parse = Uri.parse("https://www.instagram.com/sample.games/");
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // Pinned to the Instagram app; the unpinned fallback can open in any handler.
        intent.setPackage("com.instagram.android");
        // Fall back to the browser when the Instagram app is not installed
        if (home.getPackageManager().queryIntentActivities(intent, 65536).size() <= 0) {
            intent = new Intent("android.intent.action.VIEW", parse);
        }
        // Throws ActivityNotFoundException if nothing handles the link; it is not caught here.
        home.startActivity(intent);
    }

    public OpenInstagramListener(Home home) {
        this.home = home;
    }
}
