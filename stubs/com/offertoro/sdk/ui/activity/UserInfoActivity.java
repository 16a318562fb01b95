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
 * The user's history of credited offers, for the ids in its extras.
 */
public class UserInfoActivity extends Activity {
    public TextView currencyText;
    public TextView currencyTitle;
    public HistoryAdapter adapter = new HistoryAdapter();
    public View progressView;
    public View historyList;
    public TextView errorText;

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        currencyTitle = new TextView(this);
        currencyText = new TextView(this);
        progressView = new ProgressBar(this);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setVisibility(View.GONE);
        historyList = list;
        errorText = new TextView(this);
        errorText.setVisibility(View.GONE);
        for (View view : new View[] {currencyTitle, currencyText, progressView, historyList, errorText}) {
            layout.addView(view);
        }
        setContentView(layout);
        UserInfoLoader loader = new UserInfoLoader();
        loader.wallType = WallType.SDK_WALL;
        loader.new UserInfoFetchTask(new LoadCallback(this)).execute(UrlBuilder.build(WallType.SDK_WALL, "history", getIntent()));
    }

    public void showError(OfferError error, View errorView) {
        progressView.setVisibility(View.GONE);
        ((TextView) errorView).setText(error.getMessage());
        errorView.setVisibility(View.VISIBLE);
    }

    public static class LoadCallback implements UserInfoLoader.UserInfoListener {
        public final UserInfoActivity activity;

        public LoadCallback(UserInfoActivity activity) {
            this.activity = activity;
        }
    }
}
