/*
 * Lets a response handler report to an object that reacts to only some outcomes; any reply not
 * overridden, including onEmpty and onGrouped, is dropped.
 */
package app.api;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A ResultCallback whose methods do nothing until overridden.
 */
public class ResultListenerAdapter implements ResultCallback {
    @Override
    public void onProfile(HashMap<String, String> values) {
    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public void onWarning(String message) {
    }

    @Override
    public void onGrouped(HashMap<String, ArrayList<HashMap<String, String>>> groups) {
    }

    @Override
    public void onList(ArrayList<HashMap<String, String>> items) {
    }

    @Override
    public void onEmpty() {
    }
}
