package listeners;

import app.info.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Ends BillingManager's pending connect. A ready client restores the purchases made while the app
 * was away (startConnection re-queries them).
 */
public final class ConnectionStateListener implements BillingClientStateListener {
    public final BillingManager manager;

    public ConnectionStateListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        manager.isConnecting = false;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            manager.startConnection();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.isConnecting = false;
    }
}
