/*
 * Closes the game's back dialog when the attached view is clicked, with no other effect.
 */
package app.api;

import android.view.View;

import org.mintsoft.mintlib.HtmlGame;

public class DismissClickListener implements View.OnClickListener {

	public final HtmlGame game;

	public DismissClickListener(HtmlGame g)
	{
		this.game = g;
	}

	@Override
	public void onClick(View v)
	{
		game.backDialog.dismiss();
	}
}
