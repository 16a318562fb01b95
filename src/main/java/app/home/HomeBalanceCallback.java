/*
 * Result listener for a profile request. onProfile caches the balance in the static Home.balance
 * and shows it together with the name; onSuccess reloads Home through refresh.
 */
package app.home;

import com.syvatia.zed.Home;

import java.util.HashMap;

import app.api.ResultListenerAdapter;

public class HomeBalanceCallback extends ResultListenerAdapter {
    public final Home home;

    @Override
    public void onProfile(HashMap<String, String> map) {
        Home.balance = map.get("balance");
        this.home.balanceText.setText(Home.balance);
        this.home.nameText.setText(map.get("name"));
    }

    @Override
    public void onSuccess(String string) {
        home.refresh();
    }

    public HomeBalanceCallback(Home home) {
        this.home = home;
    }
}
