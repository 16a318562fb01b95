package com.syvatia.zed.account;

import android.app.Activity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens a screen whose first load goes through a hidden table (DeviceIdHelper): the load stops there. */
final class Screens {
    static <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type);
        try {
            controller.setup();
        } catch (LinkageError stopsAtHiddenTable) {
            // the views and listeners are wired before the load
        }
        return controller.get();
    }
}
