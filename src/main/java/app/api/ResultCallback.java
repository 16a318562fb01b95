/*
 * Receives handler results: the shown response handlers report profile maps, item lists, success
 * messages, or a failure code with its message through these methods.
 */
package app.api;

import java.util.ArrayList;
import java.util.HashMap;

public interface ResultCallback {
    void onProfile(HashMap<String, String> values);

    void onSuccess(String message);

    void onFailure(int code, String message);

    void onWarning(String message);

    void onGrouped(HashMap<String, ArrayList<HashMap<String, String>>> groups);

    void onList(ArrayList<HashMap<String, String>> items);

    void onEmpty();
}
