package solnolix.innovations.studentplus;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Host part for the tests (set in robolectric.properties): Material's SnackbarManager holds a
 * snackbar queued behind the shown one only weakly, so a garbage collection in between drops it,
 * and its singleton outlives a test. This keeps each shown snackbar reachable during a test and
 * starts every test with a fresh manager.
 */
@Implements(className = ShadowSnackbarManager.MANAGER, isInAndroidSdk = false)
public class ShadowSnackbarManager {
    static final String MANAGER = "com.google.android.material.snackbar.SnackbarManager";
    static final List<Object> shown = new ArrayList<>();

    @RealObject Object manager;

    @Implementation
    protected void show(int duration, @ClassName(MANAGER + "$Callback") Object callback) {
        shown.add(callback);
        Shadow.directlyOn(manager, MANAGER, "show", ClassParameter.from(int.class, duration),
                ClassParameter.from(load(MANAGER + "$Callback"), callback));
    }

    @Resetter
    public static void reset() {
        shown.clear();
        ReflectionHelpers.setStaticField(load(MANAGER), "snackbarManager", null);
    }

    static Class<?> load(String name) {
        return ReflectionHelpers.loadClass(ShadowSnackbarManager.class.getClassLoader(), name);
    }
}
