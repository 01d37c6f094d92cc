/*
 * Runs the profile screen. It binds the layout through ProfileBindingInflater, wires each row's
 * click to a listener, and fills the labels from stored login data and the config JSON. A login
 * type of google in the data store decides the sign-in and sign-out buttons, the username text,
 * the VIP badge and the bonus hint. Each update method rereads that login type instead of caching
 * it. Main-thread EventBus subscribers rerun the update methods when config, login state or user
 * info change. Those methods assert that the binding is non-null, so they must run while the view
 * exists.
 */
package app.gallery;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;
import app.config.AppConfig;
import app.coroutine.EventClickListener;
import app.coroutine.ProfileSyncCoroutine;
import com.belreto.edt.databinding.ProfileFragmentBinding;
import app.event.ExtConfigEvent;
import app.event.LoginStateEvent;
import app.event.UserInfoEvent;
import app.info.DataStoreKt;
import com.google.gson.JsonParser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belreto.edt.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ProfileFragment extends BaseFragment {
    /**
     * Holds the gift credit count from the last ExtConfigEvent. It stays 0 until such an event
     * arrives, which keeps the bonus hint hidden.
     */
    public int freeCredits;

    public ProfileFragment() {
        // The base class uses the shared inflater to create the binding that this class reads
        // through this.binding.
        super(ProfileBindingInflater.INFLATER);
    }

    public static boolean isGoogleLogin() {
        // A missing login_type falls back to device, so a fresh store counts as a non-Google
        // login. The comparison is case-sensitive.
        return ((String) DataStoreKt.readString(AppConfig.getData(), "login_type", "device")).equals("google");
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ProfileFragmentBinding profileFragmentBinding = (ProfileFragmentBinding) viewBinding;
        // Codes 0 to 8 pick the action in the switch of ProfileMenuClickListener. Top-up uses a
        // separate listener class with its own code 2.
        profileFragmentBinding.btnTopUp.setOnClickListener(new EventClickListener(2));
        profileFragmentBinding.llPrivacy.setOnClickListener(new ProfileMenuClickListener(this, 0));
        profileFragmentBinding.llAgreement.setOnClickListener(new ProfileMenuClickListener(this, 1));
        profileFragmentBinding.llFeedback.setOnClickListener(new ProfileMenuClickListener(this, 2));
        profileFragmentBinding.btnSignIn.setOnClickListener(new ProfileMenuClickListener(this, 3));
        profileFragmentBinding.llProfileBonusBadge.setOnClickListener(new ProfileMenuClickListener(this, 4));
        updateAuthButtons();
        updateUserName();
        profileFragmentBinding.llSignOut.setOnClickListener(new ProfileMenuClickListener(this, 5));
        profileFragmentBinding.btnCreditRecord.setOnClickListener(new ProfileMenuClickListener(this, 6));
        profileFragmentBinding.tvUid.setText(AppConfig.getUserName());
        TextView textView = profileFragmentBinding.tvBalanceValue;
        int balance;
        try {
            // The balance comes from the zoom field of the config JSON. A missing field shows 0,
            // and a non-numeric value or any failure reading the config is caught and also shows
            // 0.
            JsonElement jsonElement = AppConfig.getConfigJson().get("zoom");
            balance = jsonElement != null ? jsonElement.getAsInt() : 0;
        } catch (Exception e) {
            balance = 0;
        }
        textView.setText(String.valueOf(balance));
        updateVipBadge();
        profileFragmentBinding.tvUsername.setOnClickListener(new ProfileMenuClickListener(this, 7));
        profileFragmentBinding.llUidChip.setOnClickListener(new ProfileMenuClickListener(this, 8));
        // Unless an ExtConfigEvent has already set freeCredits, the count is 0 here and the hint
        // starts hidden.
        updateCreditsHint();
        // The sync runs in the fragment's lifecycle scope, so it is cancelled when the lifecycle
        // is destroyed. The lambda ignores the scope and invokes a mode-5 ProfileSyncCoroutine
        // with the continuation.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ProfileSyncCoroutine(5).invoke(continuation));
    }

    public final void updateAuthButtons() {
        // Exactly one of sign-in and sign-out is visible. For Google users, 8 (GONE) hides sign-in
        // and 0 (VISIBLE) shows sign-out, and for other logins it is the reverse.
        boolean isGoogleLogin = isGoogleLogin();
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((ProfileFragmentBinding) viewBinding).btnSignIn.setVisibility(isGoogleLogin ? 8 : 0);
        ViewBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        ((ProfileFragmentBinding) viewBinding2).llSignOut.setVisibility(isGoogleLogin ? 0 : 8);
    }

    public final void updateCreditsHint() {
        boolean showBadge = false;
        // The hint needs both a non-Google login and a positive count. For example, a guest with
        // freeCredits 5 sees SIGN UP TO GET 5 FREE CREDITS, while a count of 0 or a Google login
        // hides the badge.
        if (!isGoogleLogin() && this.freeCredits > 0) {
            showBadge = true;
        }
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((ProfileFragmentBinding) viewBinding).llProfileBonusBadge.setVisibility(showBadge ? 0 : 8);
        // The text is rewritten only when the badge is shown, so a hidden badge keeps the text it
        // last had.
        if (showBadge) {
            ViewBinding viewBinding2 = this.binding;
            Intrinsics.checkNotNull(viewBinding2);
            ((ProfileFragmentBinding) viewBinding2).tvProfileBonusBadge.setText("SIGN UP TO GET " + this.freeCredits + " FREE CREDITS");
        }
    }

    public final void updateUserName() {
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        TextView textView = ((ProfileFragmentBinding) viewBinding).tvUsername;
        // Guests always see Guest. Google users see User followed by the medallion field of the
        // stored userinfo JSON.
        if (!isGoogleLogin()) {
            textView.setText("Guest");
            return;
        }
        String userName = "";
        try {
            String readString = (String) DataStoreKt.readString(AppConfig.getData(), "userinfo", "");
            JsonObject jsonObject = new JsonObject();
            // Userinfo that is unparseable or not an object leaves an empty object, so the name
            // stays empty and the label reads User followed by a space.
            try {
                jsonObject = JsonParser.parseString(readString).getAsJsonObject();
            } catch (Exception unused) {
            }
            // The outer catch covers failures reading the store and a medallion value that
            // getAsString rejects, such as a nested JSON object.
            JsonElement jsonElement = jsonObject.get("medallion");
            if (jsonElement != null) {
                String asString = jsonElement.getAsString();
                if (asString != null) {
                    userName = asString;
                }
            }
        } catch (Exception unused2) {
        }
        textView.setText("User ".concat(userName));
    }

    public final void updateVipBadge() {
        // Non-Google logins hide both the badge and the expiry. Google logins always get the grey
        // Free Plan badge with the expiry hidden, since no plan state is read here.
        if (!isGoogleLogin()) {
            ViewBinding viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            ((ProfileFragmentBinding) viewBinding).tvVipBadge.setVisibility(8);
            ViewBinding viewBinding2 = this.binding;
            Intrinsics.checkNotNull(viewBinding2);
            ((ProfileFragmentBinding) viewBinding2).tvVipExpiry.setVisibility(8);
            return;
        }
        ViewBinding viewBinding3 = this.binding;
        Intrinsics.checkNotNull(viewBinding3);
        ((ProfileFragmentBinding) viewBinding3).tvVipBadge.setVisibility(0);
        ViewBinding viewBinding4 = this.binding;
        Intrinsics.checkNotNull(viewBinding4);
        ((ProfileFragmentBinding) viewBinding4).tvVipBadge.setText("Free Plan");
        ViewBinding viewBinding5 = this.binding;
        Intrinsics.checkNotNull(viewBinding5);
        ((ProfileFragmentBinding) viewBinding5).tvVipBadge.setTextColor(Color.parseColor("#888888"));
        ViewBinding viewBinding6 = this.binding;
        Intrinsics.checkNotNull(viewBinding6);
        ((ProfileFragmentBinding) viewBinding6).tvVipBadge.setBackgroundResource(R.drawable.bg_free_badge);
        ViewBinding viewBinding7 = this.binding;
        Intrinsics.checkNotNull(viewBinding7);
        ((ProfileFragmentBinding) viewBinding7).tvVipExpiry.setVisibility(8);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the view updates need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onCommonInfo(ExtConfigEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The config's new-user gift credits feed the hint.
        this.freeCredits = event.config.getNewUserGiftCredits();
        updateCreditsHint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginState(LoginStateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A login change can flip every login-dependent view, so all four updates rerun.
        updateAuthButtons();
        updateUserName();
        updateVipBadge();
        updateCreditsHint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void userInfoRefresh(UserInfoEvent userInfoEvent) {
        // Refreshes the uid and balance the same way onViewCreated does, then the name and badge.
        // The bonus hint is not recomputed here.
        Intrinsics.checkNotNullParameter(userInfoEvent, "userInfoEvent");
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((ProfileFragmentBinding) viewBinding).tvUid.setText(AppConfig.getUserName());
        ViewBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        TextView textView = ((ProfileFragmentBinding) viewBinding2).tvBalanceValue;
        int balance;
        try {
            JsonElement jsonElement = AppConfig.getConfigJson().get("zoom");
            balance = jsonElement != null ? jsonElement.getAsInt() : 0;
        } catch (Exception e) {
            balance = 0;
        }
        textView.setText(String.valueOf(balance));
        updateUserName();
        updateVipBadge();
    }
}
