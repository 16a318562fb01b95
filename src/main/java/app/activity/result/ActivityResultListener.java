package app.activity.result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * androidx's ActivityResultCallback under the name its users implement: onResult receives the
 * ActivityResult.
 */
public interface ActivityResultListener extends ActivityResultCallback<ActivityResult> {
    void onResult(Object result);

    @Override
    default void onActivityResult(ActivityResult result) {
        onResult(result);
    }
}
