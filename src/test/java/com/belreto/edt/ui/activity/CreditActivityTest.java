package com.belreto.edt.ui.activity;

import static com.belreto.edt.AppTests.startMain;
import static com.belreto.edt.AppTests.idleUntil;
import static com.belreto.edt.AppTests.storedUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.belreto.edt.R;
import com.belreto.edt.app.AppApplication;
import com.belreto.edt.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.creator.CreditPackage;
import app.info.BillingManager;
import app.info.DataStoreKt;
import app.info.PurchaseListener;
import app.signin.PendingOrderStore;

/**
 * The credit shop against the stand-in: the packs and plans it lists, a web checkout settled on
 * the next resume, Google Play unavailable, and a Play purchase handed over by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {
    private StandInServer server;
    private StandInServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().useAsAppServer();
        Context context = RuntimeEnvironment.getApplication();
        // storedUser creates the server user and stores its uk and uid on the device, so the
        // activity starts as that user with 30 credits.
        user = storedUser(server, "uk-shop", 30);
        DataStoreKt.putValue(context, "{\"zoom\":30}", "userinfo");
    }

    @After
    public void tearDown() {
        // Cleared so the web checkout's setting does not reach a later test through the
        // application instance.
        AppApplication.instance.thirdPayment = false;
        server.stop();
    }

    /** The text of the latest toast, plain or in its own text view. */
    private static String latestToast() {
        // Returns null when no toast has been shown yet, which the polling loops treat as not
        // there yet; toasts with a custom view carry their text in a TextView, the others as plain
        // text.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() instanceof android.widget.TextView) return ((android.widget.TextView) toast.getView()).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }


    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sends a bodyless request and returns its status; for an error status getInputStream throws,
     * so a failing call ends the test instead of returning a code, and closing the stream releases
     * the connection.
     */
    private static int request(String url, String method) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        int code = connection.getResponseCode();
        connection.getInputStream().close();
        return code;
    }

    @Test
    public void shopListsTheStandInsPacksAndPlans() throws Exception {
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class).setup().get();
        LinearLayout packs = activity.binding.llCreditPackages;
        LinearLayout plans = activity.binding.llSubscriptionPackages;
        idleUntil(() -> packs.getChildCount() > 0);

        assertEquals("30", activity.binding.creditBalance.getText().toString());
        assertEquals(4, packs.getChildCount());
        // Row 1 is the 500-credit pack with a 50 bonus, the pack bought through Play in the last
        // test.
        assertEquals("500 Credits", text(packs.getChildAt(1), R.id.tvCredits));
        assertEquals("500 + 50 BONUS", text(packs.getChildAt(1), R.id.tvBonus));
        assertEquals("$3.99", text(packs.getChildAt(1), R.id.tvPrice));
        assertEquals(3, plans.getChildCount());
        assertEquals("Monthly", text(plans.getChildAt(1), R.id.tvPlanName));
        assertEquals("Includes 1,500 Credits", text(plans.getChildAt(1), R.id.tvCredits));
        // The toggle swaps the two lists.
        assertEquals(View.GONE, plans.getVisibility());
        activity.binding.secondTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, plans.getVisibility());
        assertEquals(View.GONE, packs.getVisibility());
    }

    @Test
    public void webCheckoutLeavesAPendingOrderThatTheNextResumeSettles() throws Exception {
        // Third-party payment on, as the main screen sets it from the server's config.
        AppApplication.instance.thirdPayment = true;
        ActivityController<CreditActivity> controller = Robolectric.buildActivity(CreditActivity.class).setup();
        CreditActivity activity = controller.get();
        idleUntil(() -> activity.binding.llCreditPackages.getChildCount() > 0);
        // Pack 0 is bought here; the expected balance below, 30 + 100 + 10 = 140, takes it as a
        // 100-credit pack with a 10% bonus.
        activity.binding.llCreditPackages.getChildAt(0).findViewById(R.id.btnBuy).performClick();

        // The wait needs the latest dialog to be showing and to contain llMethods, since an
        // earlier dialog could be the latest one before the method sheet opens.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.llMethods) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(3, ((LinearLayout) sheet.findViewById(R.id.llMethods)).getChildCount());
        assertEquals("+ 10 Bonus", ((TextView) sheet.findViewById(R.id.tvCreditsBonus)).getText().toString());
        sheet.findViewById(R.id.tvConfirm).performClick();

        Intent[] started = new Intent[1];
        // The first started screen must be the checkout WebView, and by then exactly one pending
        // order is stored.
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(1, PendingOrderStore.loadAll().size());

        // The user opens the checkout page and pays (the WebView loads no pages under Robolectric).
        String url = started[0].getStringExtra(WebViewActivity.EXTRA_URL);
        assertEquals(200, request(url, "GET"));
        assertEquals(200, request(url + "/confirm", "POST"));

        // Back in the app: the resume settles the order and the balance grows by 100 + 10% bonus.
        controller.pause().resume();
        idleUntil(() -> PendingOrderStore.loadAll().isEmpty()
                && "140".equals(controller.get().binding.creditBalance.getText().toString()));
        assertEquals(140, server.users.get("uk-shop").credits);
    }

    @Test
    public void playUnavailableChargesNothing() throws Exception {
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class).setup().get();
        // Called directly with a 100-credit package; Robolectric has no Play billing, so the
        // unavailable toast is awaited for up to 100 x 50 ms = 5 s, and the credits stay at 30.
        activity.purchaseCredits(new CreditPackage("1", "credits_100", 100, 0, "$0.99", null, null));
        String expected = "Google Play is unavailable, please try again later";
        for (int i = 0; i < 100 && !expected.equals(latestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(expected, latestToast());
        assertEquals(30, server.users.get("uk-shop").credits);
    }

    @Test
    public void aVerifiedPurchaseHandedOverByTheTestIsConsumed() throws Exception {
        // The main screen registers itself as the receiver of Play purchases.
        ActivityController<MainActivity> main = startMain();
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class).setup().get();
        idleUntil(() -> activity.binding.llCreditPackages.getChildCount() > 0);
        activity.binding.llCreditPackages.getChildAt(1).findViewById(R.id.btnBuy).performClick();
        idleUntil(() -> "Google Play is unavailable, please try again later".equals(latestToast()));
        StandInServer.Order order = server.orders.values().iterator().next();
        assertEquals("GOOGLEPAY", order.method);

        // The test plays Play's part: it issues the purchase and hands it to the app's listener.
        server.playPurchaseTokens.add("token-500");
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.0001\",\"packageName\":\"com.belreto.edt\","
                + "\"productId\":\"credits_500\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-500\",\"obfuscatedAccountId\":\"" + order.id + "\","
                + "\"quantity\":1,\"autoRenewing\":false,\"acknowledged\":false}", "signature");
        // An OK response code makes the listener treat the list as completed purchases.
        BillingResult ok = BillingResult.newBuilder().setResponseCode(com.android.billingclient.api.BillingClient.BillingResponseCode.OK).build();
        new PurchaseListener(BillingManager.instance).onPurchasesUpdated(ok, List.of(purchase));

        // Verified on the stand-in, then consumed (the unconnected client answers the consume
        // itself), then the top-up toast.
        String success = main.get().getString(R.string.top_up_success);
        idleUntil(() -> success.equals(latestToast()));
        // The order is marked SUCCESS and the user gains 550, the 500 credits plus 50 bonus of
        // pack 1.
        assertEquals("SUCCESS", order.state);
        assertEquals(30 + 550, server.users.get("uk-shop").credits);
        main.pause().stop().destroy();
    }
}
