package rtx.app;

/**
 * Stand-in for the rebranding hook that the packaging tool adds to the Application class. The hook
 * is not part of this app and cannot be had here, so it does nothing.
 */
public final class RTXRebrand {
    private RTXRebrand() {
    }

    public static void initDcc() {
    }
}
