package callbacks;

/**
 * Where BillingManager sends completed purchases: the main screen that verifies them, and the
 * manager that consumes or acknowledges them afterwards.
 */
public final class PurchaseCallbackHolder {
    public final Object activity;
    public final Object billingManager;

    public PurchaseCallbackHolder(Object activity, Object billingManager) {
        this.activity = activity;
        this.billingManager = billingManager;
    }
}
