/*
 * List adapter whose rows are string maps. Each row shows a title from its "name" entry and an
 * image that Picasso loads from its "image" entry. getItem gives a row's "file" entry, and
 * getCount follows the list's size.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.zed.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeItemAdapter extends BaseAdapter {
 public final LayoutInflater inflater;

 /**
  * The list passed in is kept as is, not copied, so getCount and getView see later changes made to
  * it.
  */
 public final ArrayList<HashMap<String, String>> items;
 public final int itemLayout;

 public HomeItemAdapter(Context ctx, ArrayList<HashMap<String, String>> data, int layout) {
  inflater = LayoutInflater.from(ctx);
  items = data;
  itemLayout = layout;
 }

 @Override
 public int getCount() {
  return items.size();
 }

 @Override
 public Object getItem(int position) {
  return items.get(position).get("file");
 }

 @Override
 public long getItemId(int position) {
  return 0;
 }

 @Override
 public View getView(int position, View convertView, ViewGroup parent) {
  // A recycled row is rebound without inflating again. A new row is inflated without attaching it
  // to the parent, because the list view adds it itself.
  if (convertView == null)
   convertView = inflater.inflate(itemLayout, parent, false);

  final TextView label = convertView.findViewById(R.id.home_item_titleView);
  label.setText(items.get(position).get("name"));

  final ImageView imageView = convertView.findViewById(R.id.home_item_imageView);
  final RequestCreator request = Picasso.get().load(items.get(position).get("image"));
  // The loading animation stays until Picasso sets the image. The null callback means no success
  // or error hook runs.
  request.placeholder(R.drawable.anim_loading);
  request.into(imageView, null);

  return convertView;
 }
}
