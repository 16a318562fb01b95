/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package com.offertoro.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.offers.UrlBuilder;
import app.offers.error.OfferError;
import app.offers.model.type.WallType;
import app.offers.task.OfferWallLoader;
import app.offers.ui.adapter.OfferListAdapter;

/**
 * The offer wall: loads the offer list for the app id, secret key and user id in its extras.
 * g is the "earn" header, f the "my currency" line (opens the history), c the progress, e_3 the
 * list, d the error text.
 */
public class OfferToroWallActivity extends Activity {
    public TextView g;
    public TextView f;
    public WallType k = WallType.SDK_WALL;
    public OfferListAdapter i = new OfferListAdapter();
    public View c;
    public View e_3;
    public TextView d;

    /** Opens the wall; an empty app id or secret key is refused. */
    public static void start(Activity activity, String appId, String secretKey, String userId) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secretKey)) {
            throw new IllegalArgumentException("Invalid app id or secret key");
        }
        activity.startActivity(new Intent(activity, OfferToroWallActivity.class).putExtra("app_id", appId)
                .putExtra("secret_key", secretKey).putExtra("user_id", userId));
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        g = new TextView(this);
        f = new TextView(this);
        f.setVisibility(View.GONE);
        f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getIntent()).setClass(OfferToroWallActivity.this, UserInfoActivity.class));
            }
        });
        c = new ProgressBar(this);
        ListView list = new ListView(this);
        list.setAdapter(i);
        list.setVisibility(View.GONE);
        e_3 = list;
        d = new TextView(this);
        d.setVisibility(View.GONE);
        for (View view : new View[] {g, f, c, e_3, d}) {
            layout.addView(view);
        }
        setContentView(layout);
        OfferWallLoader loader = new OfferWallLoader();
        loader.wallType = k;
        loader.new OfferFetchTask(new a(this)).execute(UrlBuilder.build(k, "offers", getIntent()));
    }

    /** Swaps the loading view for the content. */
    public void j(View loading, View content, boolean show) {
        loading.setVisibility(View.GONE);
        content.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void f(OfferError error, View errorView) {
        c.setVisibility(View.GONE);
        ((TextView) errorView).setText(error.getMessage());
        errorView.setVisibility(View.VISIBLE);
    }

    public static class a implements OfferWallLoader.LoadListener {
        public final OfferToroWallActivity this$0;

        public a(OfferToroWallActivity activity) {
            this$0 = activity;
        }
    }
}
