package app.offers.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syvatia.zed.R;
import com.syvatia.zed.offers.Yt;

public final class YtItemClickListener implements AdapterView.OnItemClickListener {

 public final Yt activity;

 public YtItemClickListener(Yt activity) {
  this.activity = activity;
 }

 @Override
 public final void onItemClick(AdapterView parent, View view, int position, long id) {
  Yt s = activity;
  // Only one video plays at a time. Clicks during playback only show a toast, and a null player
  // means it is not ready yet.
  if (s.playing) {
   Toast.makeText(s, s.getString(R.string.yt_playing_wait), Toast.LENGTH_LONG).show();
  } else if (s.player != null) {
   s.playing = true;
   s.position = position;
   s.selectedId = s.items.get(position).get("id");
   s.player.play(s.items.get(s.position).get("vid"), 0f);
   // Redraws the rows so the new selection is reflected.
   s.adapter.notifyDataSetChanged();
  } else {
   Toast.makeText(s, s.getString(R.string.yt_player_not_ready), Toast.LENGTH_LONG).show();
  }
 }
}
