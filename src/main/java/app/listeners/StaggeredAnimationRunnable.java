package app.listeners;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class StaggeredAnimationRunnable implements Runnable {

 public final LinearLayoutManager layoutManager;
 public final RecyclerView recyclerView;

 public StaggeredAnimationRunnable(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
  this.layoutManager = layoutManager;
  this.recyclerView = recyclerView;
 }

 @Override
 public final void run() {
  LinearLayoutManager llm = layoutManager;
  RecyclerView rv = recyclerView;
  // Slide and fade in each visible item, one after another
  for (int i = llm.findFirstVisibleItemPosition(), j = llm.findLastVisibleItemPosition(); i <= j; i++) {
   final RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
   // A holder that is not yet laid out is skipped; later items and the final alpha reset still run.
   if (holder == null) continue;
   final View view = holder.itemView;
   // Cleared first so the item stays hidden during its start delay.
   view.setAlpha(0f);
   PropertyValuesHolder pvhY  = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 150f, 0f);
   PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);
   ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhY, pvhAlpha);
   animator.setDuration(600);
   // The delay uses the offset from the first visible row: the third row on screen waits 100 ms,
   // whatever its adapter position.
   animator.setStartDelay((i - llm.findFirstVisibleItemPosition()) * 50);
   animator.setInterpolator(new DecelerateInterpolator());
   animator.start();
  }
  rv.setAlpha(1f);
 }
}
