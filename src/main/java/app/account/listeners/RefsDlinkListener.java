/*
 * Holds a Refs reference for Dlink callbacks; it overrides no methods of its own.
 */
package app.account.listeners;

import com.syvatia.zed.account.Refs;
import com.syvatia.zed.helper.Dlink;

public final class RefsDlinkListener implements Dlink.DlinkListener {

	public final Refs refs;

	public RefsDlinkListener(Refs refs) {
		this.refs = refs;
	}
}
