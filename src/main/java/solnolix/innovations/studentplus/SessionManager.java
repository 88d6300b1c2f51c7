package solnolix.innovations.studentplus;

/**
 * Hook that the screens call when they leave. The app keeps no session, so there is nothing to
 * update or clear.
 */
public class SessionManager {
    public static void update() {
    }

    public static void clear() {
    }

    public static void clearSession() {
    }

    public static void onNavigateBack() {
    }

    public static void refresh() {
    }
}
