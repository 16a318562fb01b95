/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package com.offertoro.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.offers.UrlBuilder;
import app.offers.error.OfferError;
import app.offers.model.type.WallType;
import app.offers.task.UserInfoLoader;
import app.offers.ui.adapter.HistoryAdapter;

/**
 * The user's history of credited offers, for the ids in its extras: k says the currency, j is its
 * title, g the progress, i the list (adapter m), h the error text.
 */
public class UserInfoActivity extends Activity {
    public TextView k;
    public TextView j;
    public HistoryAdapter m = new HistoryAdapter();
    public View g;
    public View i;
    public TextView h;

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        j = new TextView(this);
        k = new TextView(this);
        g = new ProgressBar(this);
        ListView list = new ListView(this);
        list.setAdapter(m);
        list.setVisibility(View.GONE);
        i = list;
        h = new TextView(this);
        h.setVisibility(View.GONE);
        for (View view : new View[] {j, k, g, i, h}) {
            layout.addView(view);
        }
        setContentView(layout);
        UserInfoLoader loader = new UserInfoLoader();
        loader.wallType = WallType.SDK_WALL;
        loader.new UserInfoFetchTask(new a(this)).execute(UrlBuilder.build(WallType.SDK_WALL, "history", getIntent()));
    }

    public void f(OfferError error, View errorView) {
        g.setVisibility(View.GONE);
        ((TextView) errorView).setText(error.getMessage());
        errorView.setVisibility(View.VISIBLE);
    }

    public static class a implements UserInfoLoader.UserInfoListener {
        public final UserInfoActivity this$0;

        public a(UserInfoActivity activity) {
            this$0 = activity;
        }
    }
}
