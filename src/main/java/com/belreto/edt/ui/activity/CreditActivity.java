/*
 * Runs the credits shop screen. It shows the stored credit balance and a two-tab toggle with a
 * sliding indicator, and it starts purchases of credit packs or subscriptions. The balance comes
 * from the "userinfo" JSON in the data store and is re-read on create, on every resume and on each
 * UserInfoEvent. Purchases first pass a login gate, then show one reusable loading dialog and
 * launch work on the IO dispatcher. The static parse methods turn server JSON items into
 * CreditPackage and SubscriptionPackage values, and the static selection helpers drive a payment
 * dialog's option highlight and bonus label.
 */
package com.belreto.edt.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belreto.edt.R;

import actions.ClickAction;
import app.ui.listeners.SwitchingAnimatorListener;
import com.belreto.edt.app.AppApplication;
import app.base.BaseActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.creator.CreditPackage;
import app.creator.SubscriptionPackage;
import com.belreto.edt.databinding.ItemPaymentBinding;
import com.belreto.edt.databinding.PaymentDialogBinding;
import com.belreto.edt.databinding.ShopBinding;
import org.greenrobot.eventbus.Subscribe;
import app.event.UserInfoEvent;
import app.info.BillingManager;
import app.info.DataStoreKt;
import com.google.gson.JsonParser;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.coroutine.ContinuationTask;
import app.coroutine.CreditBindingInflater;
import app.coroutine.CreditClickListener;
import app.coroutine.PaymentMethod;
import app.coroutine.CreditProgressListener;
import app.coroutine.GooglePayLogoCoroutine;
import screenhelpers.LayoutChangeListener;
import app.coroutine.PaymentLoader;
import app.coroutine.ProfileSyncCoroutine;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public final class CreditActivity extends BaseActivity<ShopBinding> {

    public static final int FLAGS = 0;
    public static final int defaultValue = FLAGS;

    /**
     * Index of the visible tab, where 0 is the first tab and matches the field's default.
     * switchTab ignores a request for the index already held.
     */
    public int selectedIndex;

    /**
     * showLoading creates this on first use and reuses it after that, so the activity holds at
     * most one loading dialog.
     */
    public Dialog loadingDialog;
    public BillingManager helper;

    public CreditActivity() {
        super(CreditBindingInflater.INFLATER);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        binding.backButton.setOnClickListener(new ClickAction(1, this));

        refreshCreditBalance();
        setupHeadline();
        setupToggle();

        // The task runs on the IO dispatcher inside the lifecycle scope, so it is cancelled when
        // the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ContinuationTask(this, null, 0));
    }

    private void setupHeadline() {
        String text = "Fuel Your Vision.";
        String highlight = "Vision.";
        // indexOf finds "Vision." at 10, and its length of 7 gives an end of 17, the full text
        // length, so the colour covers the final period too.
        int start = text.indexOf(highlight);
        int end = start + highlight.length();

        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.purple_main)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.headline.setText(ss);
    }

    private void setupToggle() {
        int activeColor = getColor(R.color.bg_dark);
        int inactiveColor = getColor(R.color.text_secondary);

        View container = binding.tabContainer;
        // getWidth reads 0 before the container's first layout, so the indicator width is applied
        // now only when a finished layout exists; otherwise a layout-change listener is
        // registered.
        if (container.isLaidOut() && !container.isLayoutRequested()) {
            applyIndicatorWidth();
        } else {
            container.addOnLayoutChangeListener(new LayoutChangeListener(0, this));
        }

        // Both tabs use the same listener class with the same colour pair, inactive first, and
        // differ only in their own index.
        binding.firstTab.setOnClickListener(new CreditClickListener(this, inactiveColor, activeColor, 0));
        binding.secondTab.setOnClickListener(new CreditClickListener(this, inactiveColor, activeColor, 1));
    }

    /**
     * Sizes the indicator to half of the container after a 4dp inset on each side: a 1000px
     * container at density 2 gives padding 8 and width (1000 - 16) / 2 = 492px. requestLayout is
     * needed because changing LayoutParams.width alone does not remeasure the view.
     */
    public void applyIndicatorWidth() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (4 * density);
        int containerWidth = binding.tabContainer.getWidth();
        int indicatorWidth = (containerWidth - padding * 2) / 2;
        binding.tabIndicator.getLayoutParams().width = indicatorWidth;
        binding.tabIndicator.requestLayout();
    }

    public static void switchTab(CreditActivity activity, int inactiveColor, int activeColor, int index) {
        if (index == activity.selectedIndex) return;
        activity.selectedIndex = index;

        float targetX;
        // Sliding by the indicator's own width lands it on the second half, because
        // applyIndicatorWidth made it half of the inner width, for example 0 to 492px.
        if (index == 0) {
            targetX = 0f;
        } else {
            targetX = activity.binding.tabIndicator.getWidth();
        }

        activity.binding.tabIndicator.animate()
                .translationX(targetX)
                .setDuration(260)
                .setInterpolator(new DecelerateInterpolator(1.5f))
                .start();

        // The selected label fades from the inactive to the active colour and the other label does
        // the reverse; at 220ms against the indicator's 260ms, the colours settle just before the
        // slide ends.
        if (index == 0) {
            animateTextColor(inactiveColor, activeColor, activity.binding.firstTab);
            animateTextColor(activeColor, inactiveColor, activity.binding.secondTab);
        } else {
            animateTextColor(activeColor, inactiveColor, activity.binding.firstTab);
            animateTextColor(inactiveColor, activeColor, activity.binding.secondTab);
        }

        // Exactly one panel is visible. GONE, rather than INVISIBLE, means the hidden panel takes
        // no space.
        activity.binding.firstTabContent.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        activity.binding.secondTabContent.setVisibility(index != 0 ? View.VISIBLE : View.GONE);
    }

    public static void animateTextColor(int from, int to, TextView target) {
        // ArgbEvaluator blends each colour channel separately instead of counting through the raw
        // ints, and every frame goes to the listener built for the target view.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.setDuration(220);
        animator.addUpdateListener(new SwitchingAnimatorListener(1, target));
        animator.start();
    }

    // Highlights the chosen option and shows its bonus, counting up when animated.
    public static void selectCreditOption(IntRef selected, ArrayList items, List options, ObjectRef bonusAnimator,
            IntRef shownBonus, int credits, PaymentDialogBinding dialog, int index, boolean animate) {
        // The Ref holders are shared across calls: selected keeps the chosen index, bonusAnimator
        // the animator in flight, and shownBonus the number on screen, so each call continues from
        // the last one's state.
        selected.element = index;
        // Every item is reset, so only the item at index keeps the selected background.
        for (int position = 0; position < items.size(); position++) {
            ((ItemPaymentBinding) items.get(position)).itemRoot
                    .setBackgroundResource(position == index ? R.drawable.bg_payment_item_selected : R.drawable.bg_credit_item);
        }

        // The bonus is credits times the option's ratio, truncated: 500 credits at 0.15 give 75,
        // while 7 at 0.1 give 0 and hide the label. A ratio of 0 or below gives no bonus.
        double ratio = ((PaymentMethod) options.get(index)).bonusRatio;
        int bonus;
        if (ratio > 0.0) {
            bonus = (int) (credits * ratio);
        } else {
            bonus = 0;
        }

        if (animate) {
            ValueAnimator running = (ValueAnimator) bonusAnimator.element;
            if (running != null) {
                running.cancel();
            }
            // With no bonus the label hides at once rather than counting down to zero.
            if (bonus <= 0) {
                shownBonus.element = 0;
                showBonus(dialog, 0);
                return;
            }
            // Counts from the number already shown, so a switch from a 75 bonus to 120 runs 75 to
            // 120 in 150ms instead of starting again at 0.
            ValueAnimator animator = ValueAnimator.ofInt(shownBonus.element, bonus);
            animator.setDuration(150L);
            animator.addUpdateListener(new CreditProgressListener(shownBonus, dialog));
            animator.start();
            bonusAnimator.element = animator;
            return;
        }

        // The direct path also cancels any count-up from an earlier call, so it does not keep
        // running after the value is set here.
        ValueAnimator running = (ValueAnimator) bonusAnimator.element;
        if (running != null) {
            running.cancel();
        }
        shownBonus.element = bonus;
        showBonus(dialog, bonus);
    }

    public static void showBonus(PaymentDialogBinding dialog, int bonus) {
        TextView label = dialog.bonusLabel;
        if (bonus > 0) {
            label.setVisibility(View.VISIBLE);
            // %,d adds locale grouping, so 1250 shows as "+ 1,250 Bonus" in an English default
            // locale.
            label.setText(String.format("+ %,d Bonus", bonus));
            return;
        }
        label.setVisibility(View.GONE);
    }

    public void purchaseCredits(CreditPackage pkg) {
        // The gate applies only when the application requires login and the stored login_type is
        // "device", which is also the default when none is stored. In that case LoginActivity
        // opens and no purchase starts.
        if (AppApplication.instance.rechargeNeedLogin) {
            String loginType = (String) DataStoreKt.readString(this, "login_type", "device");
            if (loginType.equals("device")) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
        }

        // Both branches show the loading dialog and launch PaymentLoader on IO with the same
        // package. They differ only in the last argument: 0 when thirdPayment is set, 1 otherwise.
        if (AppApplication.instance.thirdPayment) {
            showLoading();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PaymentLoader(this, pkg, null, 0));
        } else {
            showLoading();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PaymentLoader(this, pkg, null, 1));
        }
    }

    /** The Google Play path for a pack: a GOOGLEPAY order, then the Play purchase. */
    public void startPurchase(CreditPackage pkg) {
        // Unlike purchaseCredits, this applies no login gate and shows no loading dialog.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PaymentLoader(this, pkg, null, 1));
    }

    public void purchaseSubscription(SubscriptionPackage plan) {
        // Same login gate as purchaseCredits, placed before the subscription flow starts behind
        // the loading dialog.
        if (AppApplication.instance.rechargeNeedLogin) {
            String loginType = (String) DataStoreKt.readString(this, "login_type", "device");
            if (loginType.equals("device")) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
        }

        showLoading();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new GooglePayLogoCoroutine(this, plan, null, 0));
    }

    public void refreshCreditBalance() {
        TextView creditBalance = binding.creditBalance;
        int credits = 0;
        try {
            // The balance is the integer "zoom" field of the stored "userinfo" JSON. An empty or
            // unparsable value falls back to an empty object and a missing field leaves 0. Any
            // other failure, such as a non-numeric field, is swallowed, so the label still shows
            // 0.
            String userinfoStr = (String) DataStoreKt.readString(this, "userinfo", "");
            JsonObject json;
            try {
                json = JsonParser.parseString(userinfoStr).getAsJsonObject();
            } catch (Exception e) {
                json = new JsonObject();
            }
            JsonElement zoomEl = json.get("zoom");
            if (zoomEl != null) {
                credits = zoomEl.getAsInt();
            }
        } catch (Exception ignored) {
        }
        // Default-locale grouping, so 12345 shows as 12,345 in English.
        creditBalance.setText(String.format("%,d", credits));
    }

    /**
     * MAIN delivery runs the handler on the main thread, which the TextView update in
     * refreshCreditBalance needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoRefresh(UserInfoEvent event) {
        refreshCreditBalance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored balance shows at once, and the profile sync then runs on IO.
        refreshCreditBalance();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new ProfileSyncCoroutine(0).invoke(continuation));
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity,
        // and clearing the field drops the reference.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = null;
        super.onDestroy();
    }

    public static SubscriptionPackage parseSubscriptionPlan(CreditActivity activity, JsonObject item) {
        // Key mapping: "shot" is the price, "fluid" the video credits, "choppy" the savings
        // percent, "music" the plan id, "forest" the original price, "resistance" the period and
        // "scene" the id. Missing keys become "" or 0.
        JsonElement shotEl = item.get("shot");
        String priceValue = shotEl != null ? shotEl.getAsString() : "";
        if (priceValue == null) priceValue = "";

        JsonElement fluidEl = item.get("fluid");
        int videoCredits = fluidEl != null ? fluidEl.getAsInt() : 0;

        JsonElement choppyEl = item.get("choppy");
        String savingsStr = choppyEl != null ? choppyEl.getAsString() : null;
        if (savingsStr == null) savingsStr = "";

        JsonElement musicEl = item.get("music");
        String fullPlanId = musicEl != null ? musicEl.getAsString() : "";
        if (fullPlanId == null) fullPlanId = "";

        JsonElement forestEl = item.get("forest");
        String originalPriceValue = forestEl != null ? forestEl.getAsString() : "";
        if (originalPriceValue == null) originalPriceValue = "";

        JsonElement resistanceEl = item.get("resistance");
        String periodLabel = resistanceEl != null ? resistanceEl.getAsString() : "";
        if (periodLabel == null) periodLabel = "";

        // Split at the first dot: "week.trial" gives productId "week" and basePlanId "trial". With no
        // dot, the whole value is the productId and basePlanId is "".
        int dot = fullPlanId.indexOf('.');
        String productId = dot >= 0 ? fullPlanId.substring(0, dot) : fullPlanId;
        String basePlanId = dot >= 0 ? fullPlanId.substring(dot + 1) : "";

        // Only a non-empty value gets the dollar sign; an empty one yields null rather than a bare
        // "$".
        String originalPrice = originalPriceValue.length() > 0 ? "$" + originalPriceValue : null;

        String savingsAmount = null;
        // Savings appear only when the value is non-empty and not exactly "0". A number is
        // truncated to a whole percent, so "25.7" gives "25% savings", and a non-number is kept as
        // it is. "0.0" passes the check and gives "0% savings".
        if (savingsStr.length() > 0 && !savingsStr.equals("0")) {
            Double pct = StringsKt.toDoubleOrNull(savingsStr);
            String pctInt = pct != null
                    ? String.valueOf((int) pct.doubleValue())
                    : savingsStr;
            savingsAmount = pctInt + "% savings";
        }

        String title;
        String shortDesc;
        String description;
        String billingInfo;

        // ROOT-locale lowercasing makes the match case-insensitive without locale quirks. Any
        // other period, an empty one included, falls to the weekly texts.
        String periodLower = periodLabel.toLowerCase(java.util.Locale.ROOT);
        switch (periodLower) {
            case "month":
            case "monthly":
                title = "Monthly";
                shortDesc = "THE STUDIO";
                description = "The full editorial power for creators who demand consistency and scale.";
                billingInfo = "Billed monthly, cancel anytime";
                break;
            case "year":
            case "yearly":
            case "annual":
                title = "Annual";
                shortDesc = "THE CREATOR";
                description = "The best value for creators who are serious about their craft and want to create at scale.";
                billingInfo = "Billed annually, cancel anytime";
                break;
            default:
                title = "Weekly";
                shortDesc = "THE SPRINT";
                description = "Perfect for focused projects requiring immediate professional results.";
                billingInfo = "Billed weekly, cancel anytime";
                break;
        }

        // With savings, the billing line drops "cancel anytime" and uses the lowercased title, so
        // an annual plan with "20" gives "Billed annual, 20% savings".
        if (savingsAmount != null) {
            String billingPeriodLower = title.toLowerCase(java.util.Locale.ROOT);
            billingInfo = "Billed " + billingPeriodLower + ", " + savingsAmount;
        }

        JsonElement nameElement = item.get("scene");
        String activityId = nameElement != null ? nameElement.getAsString() : "";
        if (activityId == null) activityId = "";

        String price = "$" + priceValue;

        return new SubscriptionPackage(activityId, productId, basePlanId, videoCredits, price, originalPrice, savingsAmount, title, shortDesc, description, billingInfo);
    }

    public static CreditPackage parseCreditItem(CreditActivity activity, JsonObject item) {
        // Key mapping: "shot" is the price, "fluid" the credits, "choppy" the discount percent,
        // "blurry" the extra grant, "scene" the id and "music" the product id.
        JsonElement shotEl = item.get("shot");
        String paymentPrice = shotEl != null ? shotEl.getAsString() : "";
        if (paymentPrice == null) paymentPrice = "";

        JsonElement fluidEl = item.get("fluid");
        int credits = fluidEl != null ? fluidEl.getAsInt() : 0;

        JsonElement choppyEl = item.get("choppy");
        String discountPercent = choppyEl != null ? choppyEl.getAsString() : "";
        if (discountPercent == null) discountPercent = "";

        JsonElement blurryEl = item.get("blurry");
        int extraGrant = blurryEl != null ? blurryEl.getAsInt() : 0;

        String originalPrice = null;

        // Works the pre-discount price back from the paid one: 7.99 at 20 gives 7.99 / (1 - 0.2) =
        // 9.9875, shown as "$9.99". It stays null when either number fails to parse or is not
        // positive. %.2f uses the default locale's decimal separator.
        if (discountPercent.length() > 0 && !discountPercent.equals("0")) {
            Double discount = StringsKt.toDoubleOrNull(discountPercent);
            double d = discount != null ? discount : 0.0;
            Double parsedPaymentPrice = StringsKt.toDoubleOrNull(paymentPrice);
            double priceNum = parsedPaymentPrice != null ? parsedPaymentPrice : 0.0;
            if (d > 0 && priceNum > 0) {
                double original = priceNum / (1.0 - d / 100.0);
                originalPrice = "$" + String.format("%.2f", original);
            }
        }

        JsonElement sceneEl = item.get("scene");
        String activityId = sceneEl != null ? sceneEl.getAsString() : "";
        if (activityId == null) activityId = "";

        JsonElement musicEl = item.get("music");
        String productId = musicEl != null ? musicEl.getAsString() : "";
        if (productId == null) productId = "";

        String price = "$" + paymentPrice;

        String savingsText = null;
        // Uses the raw discount string, so the text is set even when no original price could be
        // computed, and "12.5" shows as "12.5% OFF".
        if (discountPercent.length() > 0 && !discountPercent.equals("0")) {
            savingsText = discountPercent + "% OFF";
        }

        return new CreditPackage(activityId, productId, credits, extraGrant, price, originalPrice, savingsText);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // The dialog is built once with a transparent window background. It is not cancelable,
            // so back presses and outside taps cannot close it; only dismissLoading or onDestroy
            // do.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_loading);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

            dialog.setCancelable(false);

            loadingDialog = dialog;
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Dismissing keeps the instance so the next showLoading reuses it.
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
