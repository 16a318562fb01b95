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
 * Its "my currency" line opens the history.
 */
public class OfferToroWallActivity extends Activity {
    public TextView earnText;
    public TextView myCurrencyText;
    public WallType wallType = WallType.SDK_WALL;
    public OfferListAdapter adapter = new OfferListAdapter();
    public View progressView;
    public View offerList;
    public TextView errorText;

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
        earnText = new TextView(this);
        myCurrencyText = new TextView(this);
        myCurrencyText.setVisibility(View.GONE);
        myCurrencyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getIntent()).setClass(OfferToroWallActivity.this, UserInfoActivity.class));
            }
        });
        progressView = new ProgressBar(this);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setVisibility(View.GONE);
        offerList = list;
        errorText = new TextView(this);
        errorText.setVisibility(View.GONE);
        for (View view : new View[] {earnText, myCurrencyText, progressView, offerList, errorText}) {
            layout.addView(view);
        }
        setContentView(layout);
        OfferWallLoader loader = new OfferWallLoader();
        loader.wallType = wallType;
        loader.new OfferFetchTask(new LoadCallback(this)).execute(UrlBuilder.build(wallType, "offers", getIntent()));
    }

    /** Swaps the loading view for the content. */
    public void showContent(View loading, View content, boolean show) {
        loading.setVisibility(View.GONE);
        content.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showError(OfferError error, View errorView) {
        progressView.setVisibility(View.GONE);
        ((TextView) errorView).setText(error.getMessage());
        errorView.setVisibility(View.VISIBLE);
    }

    public static class LoadCallback implements OfferWallLoader.LoadListener {
        public final OfferToroWallActivity activity;

        public LoadCallback(OfferToroWallActivity activity) {
            this.activity = activity;
        }
    }
}
