/*
 * Starts the Surf activity from Login with a url extra built from the domain_name string resource
 * followed by /terms; Login stays open underneath.
 */
package app.account.listeners;

import android.content.Intent;
import android.view.View;

import com.syvatia.zed.R;
import com.syvatia.zed.account.Login;
import com.syvatia.zed.helper.Surf;

public final class OpenTermsClick implements View.OnClickListener {

	public final Login login;

	public OpenTermsClick(Login login) {
		this.login = login;
	}

	@Override
	public final void onClick(View view) {
		login.startActivity(
				new Intent(login, Surf.class)
						.putExtra(
								"url",
								login.getString(R.string.domain_name)
										+ "/terms"));
	}
}
