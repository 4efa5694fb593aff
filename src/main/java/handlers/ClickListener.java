package handlers;

import android.app.Activity;
import android.view.View;

/**
 * The back button of the disclaimer (0) and privacy policy (1) screens: a tap closes the screen.
 */
public final class ClickListener implements View.OnClickListener {
    private final Activity activity;

    public ClickListener(Activity activity, int screen) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
