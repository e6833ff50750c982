package billing;

/**
 * Stand-in for the app store's billing service (not served here). It knows of no purchase: a
 * purchase is never completed and a query finds none, so the app stays unpaid. Nothing here can
 * make it paid; a test that needs the paid state writes the billing preference itself.
 */
public final class StoreBilling {

    /** Told whether the premium version is purchased. */
    public interface Listener {
        void onResult(boolean purchased);
    }

    private StoreBilling() {
    }

    /** Starts the purchase of the premium version. */
    public static void purchase(Listener listener) {
        listener.onResult(false);
    }

    /** Asks the store for the user's purchases. */
    public static void queryPurchases(Listener listener) {
        listener.onResult(false);
    }
}
