package f.a.a.a.h;

import android.view.View;

/**
 * Called with the target view once a PositionLayout is dismissed.
 */
public interface a_2 {
    void a(View view);
}
