package app.layout;

import android.view.View;

/**
 * Called with the target view once a PositionLayout is dismissed.
 */
public interface DismissListener {
    void onDismiss(View view);
}
