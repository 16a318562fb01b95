/*
 * RecyclerView adapter that binds each row map to a plain TextView built in code; it holds the
 * caller's list, not a copy, so getItemCount follows it.
 */
package app.ui.home.listeners;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatia.zed.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.StaggeredAnimationRunnable;

/**
 * Home's results rows ("name", "amount"). Row current - 1 is marked while isDone is 0. The rows
 * slide in when the adapter is attached.
 */
public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.Holder> {
    public final Context context;
    public final ArrayList<HashMap<String, String>> items;
    public final int current;
    public final int isDone;

    public ResultsAdapter(Context context, ArrayList<HashMap<String, String>> items, int current, int isDone) {
        this.context = context;
        this.items = items;
        this.current = current;
        this.isDone = isDone;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
        // Posted rather than run now, so the slide-in starts after the attach call returns; the
        // cast needs a LinearLayoutManager or throws ClassCastException.
        rv.post(new StaggeredAnimationRunnable((LinearLayoutManager) rv.getLayoutManager(), rv));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Padding is in raw pixels, not dp.
        view.setPadding(16, 16, 16, 16);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HashMap<String, String> row = items.get(position);
        // Position 0 with name "x" and amount "50" reads "1. x  50"; a missing key prints "null".
        holder.text.setText((position + 1) + ". " + row.get("name") + "  " + row.get("amount"));
        // current is 1-based: current 3 marks position 2, and current 0 marks none.
        boolean marked = isDone == 0 && position == current - 1;
        // Color 0 is transparent, and setting it on every bind clears the mark from recycled
        // views.
        holder.text.setBackgroundColor(marked ? ContextCompat.getColor(context, R.color.home_marked) : 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
