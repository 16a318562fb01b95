package app.api;

import android.app.Activity;
import android.content.Context;

public final class FinishActivityListener implements o1.b.c.q.a_2 {
    public final Context context;

    public FinishActivityListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(o1.b.c.u error) {
        ((Activity) context).finish();
    }
}
