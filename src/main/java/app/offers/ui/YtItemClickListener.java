/*
 * Item listener for the Yt video list. It starts the tapped video, or shows a toast when a video
 * is already playing or the player is not ready.
 */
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
  if (activity.playing) {
   Toast.makeText(activity, activity.getString(R.string.yt_playing_wait), Toast.LENGTH_LONG).show();
  } else if (activity.player != null) {
   // Because playing is set first, later taps only get the wait toast. The row's "vid" plays from
   // 0, and the adapter redraws its rows after position and selectedId change.
   activity.playing = true;
   activity.position = position;
   activity.selectedId = activity.items.get(position).get("id");
   activity.player.play(activity.items.get(activity.position).get("vid"), 0f);
   activity.adapter.notifyDataSetChanged();
  } else {
   Toast.makeText(activity, activity.getString(R.string.yt_player_not_ready), Toast.LENGTH_LONG).show();
  }
 }
}
