package solnolix.innovations.studentplus;

/**
 * Hook that Settings and the scanner call on back; each screen starts its own target itself.
 */
public class BackPressHandler {
    public static void handle() {
    }
}
