/*
 * Static helpers for Robolectric tests. stopsAtTable and open drive steps that must end in a
 * LinkageError somewhere in the cause chain. picasso installs a Picasso singleton bound to the
 * application. row and list build reply rows shaped like those the app's callbacks receive.
 */
package com.syvatia.zed;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;

/** Screens whose first request stops at a hidden table (its class fails to load here), and reply rows. */
public final class Screens {
    private Screens() {
    }

    /** Runs a step whose request must stop at a hidden table. */
    public static void stopsAtTable(Runnable step) {
        try {
            step.run();
        } catch (Throwable e) {
            // The whole cause chain is searched, so a LinkageError wrapped in other exceptions
            // still counts. Any other throwable is rethrown unchanged.
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof LinkageError) return;
            }
            throw e;
        }
        // A step that returns normally never reached its table, so it fails the test.
        fail("the request did not reach its table");
    }

    /** Opens a screen whose first request (in onCreate) stops at a hidden table. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Only create is expected to throw. start, resume and visible then run normally on the
        // same controller.
        stopsAtTable(controller::create);
        return controller.start().resume().visible().get();
    }

    /** Picasso's own provider isn't started here: its one instance gets the application. */
    public static void picasso() {
        try {
            // setSingletonInstance throws IllegalStateException once a singleton exists, so
            // calling this again does nothing.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
        }
    }

    public static HashMap<String, String> row(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        // Arguments alternate key, value: row("a","1","b","2") gives {a=1, b=2}. A repeated key
        // keeps its last value. An odd count throws on the last key.
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    public static ArrayList<HashMap<String, String>> list(HashMap<String, String> row) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(row);
        return list;
    }
}
