/*
 * Shows a list of results from the server in Home's recycler view. The first entry is a header
 * carrying the current number and a done flag. It is removed, and the remaining entries become the
 * rows of a new ResultsAdapter stored on Home. A failure only shows the message.
 */
package app.home;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatia.zed.Home;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.ui.home.listeners.ResultsAdapter;
import app.api.ResultListenerAdapter;

public class ResultsListCallback extends ResultListenerAdapter {
    public final Home home;
    public final TextView emptyText;
    public final View divider;
    public final RecyclerView recyclerView;

    @Override
    public void onList(@NonNull ArrayList<HashMap<String, String>> list) {
        // The header must hold numeric current and is_done values: a missing key throws from
        // requireNonNull, and text that is not a number throws from parseInt.
        int currentNumber = Integer.parseInt(Objects.requireNonNull(list.get(0).get("current")));
        int isDone = Integer.parseInt(Objects.requireNonNull(list.get(0).get("is_done")));
        list.remove(0);

        // When current is more than the row count, for example current 5 with 4 rows left, the
        // list views are hidden and no adapter is set.
        if (currentNumber > list.size()) {
            emptyText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        emptyText.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        home.resultsAdapter = new ResultsAdapter(home, list, currentNumber, isDone);
        recyclerView.setAdapter(home.resultsAdapter);
    }

    public ResultsListCallback(@NonNull Home home, @NonNull TextView emptyText, @NonNull View divider, @NonNull RecyclerView recyclerView) {
        this.home = home;
        this.emptyText = emptyText;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onFailure(int errorCode, @NonNull String msg) {
        Toast.makeText(home, msg, Toast.LENGTH_LONG).show();
    }
}
