/*
 * Handles every click on a profile row, and the action code set by ProfileFragment picks the
 * branch. The branches open web pages for privacy and agreement, activities for feedback and
 * credit records, the login screen for both sign-in entries, a sign-out confirmation dialog, and a
 * medallion view built from the stored userinfo JSON. Each branch calls requireContext, which
 * throws if the fragment is not attached.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.config.AppConfig;
import app.coroutine.DialogButtonListener;
import app.coroutine.ViewClickListener;
import app.info.DataStoreKt;
import com.google.gson.JsonParser;
import app.navigation.LoginNavigator;
import app.web.WebNavigator;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belreto.edt.R;
import com.belreto.edt.ui.activity.CreditRecordActivity;
import com.belreto.edt.ui.activity.FeedbackActivity;

public final class ProfileMenuClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment fragment;

    /**
     * The int selects the branch in onClick and matches the codes that
     * ProfileFragment.onViewCreated passes.
     */
    public ProfileMenuClickListener(ProfileFragment profileFragment, int i) {
        this.action = i;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 3 and 4 do the same thing. Code 7 opens the medallion only for Google logins and
        // otherwise does nothing, while 8 and any unknown code open it whatever the login type.
        int i = this.action;
        ProfileFragment profileFragment = this.fragment;
        String userName = "";
        AlertDialog dialog;
        switch (i) {
            case 0:
                Context context = profileFragment.requireContext();
                WebNavigator.openWebPage(context, "Privacy Policy", AppConfig.getPrivacyPolicyUrl());
                break;
            case 1:
                Context context2 = profileFragment.requireContext();
                WebNavigator.openWebPage(context2, "User Agreement", AppConfig.getUserAgreementUrl());
                break;
            case 2:
                Context context3 = profileFragment.requireContext();
                context3.startActivity(new Intent(context3, FeedbackActivity.class));
                break;
            case 3:
                LoginNavigator.openLogin(profileFragment.requireContext());
                break;
            case 4:
                LoginNavigator.openLogin(profileFragment.requireContext());
                break;
            case 5:
                // A null parent is enough here because the dialog builder hosts the inflated view.
                View dialogView = LayoutInflater.from(profileFragment.requireContext()).inflate(R.layout.dialog_sign_out, null);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(profileFragment.requireContext());
                builder.setView(dialogView);
                dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background (color 0) leaves only the inflated layout's
                    // own drawing visible.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                ((TextView) dialogView.findViewById(R.id.btnCancel)).setOnClickListener(new DialogButtonListener(dialog, 4));
                ((TextView) dialogView.findViewById(R.id.btnConfirmSignOut)).setOnClickListener(new ViewClickListener(profileFragment, 6, dialog));
                // The cancel button closes through DialogButtonListener code 4. The confirm button
                // gets a ViewClickListener with code 6 and both the fragment and the dialog. The
                // width is set after show so the dialog's default window layout does not replace
                // it.
                dialog.show();
                // Example: on a 1080-pixel-wide screen, 1080 × 0.82 = 885.6, which truncates to
                // 885 pixels. The height of -2 is WRAP_CONTENT.
                int dialogWidth = (int) (profileFragment.getResources().getDisplayMetrics().widthPixels * 0.82d);
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    window2.setLayout(dialogWidth, -2);
                }
                break;
            case 6:
                Context context6 = profileFragment.requireContext();
                context6.startActivity(new Intent(context6, CreditRecordActivity.class));
                break;
            case 7:
                if (ProfileFragment.isGoogleLogin()) {
                    try {
                        // Same medallion lookup as ProfileFragment.updateUserName: bad JSON gives
                        // an empty object, and any read failure leaves userName empty, which is
                        // still passed on.
                        String readString = (String) DataStoreKt.readString(AppConfig.getData(), "userinfo", "");
                        JsonObject jsonObject = new JsonObject();
                        try {
                            jsonObject = JsonParser.parseString(readString).getAsJsonObject();
                        } catch (Exception unused) {
                        }
                        JsonElement jsonElement = jsonObject.get("medallion");
                        if (jsonElement != null) {
                            String asString = jsonElement.getAsString();
                            if (asString != null) {
                                userName = asString;
                            }
                        }
                    } catch (Exception unused2) {
                    }
                    WebNavigator.showMedallion(profileFragment.requireContext(), userName);
                    break;
                }
                break;
            default:
                // Unlike code 7, this branch skips the login check.
                try {
                    String readString2 = (String) DataStoreKt.readString(AppConfig.getData(), "userinfo", "");
                    JsonObject jsonObject2 = new JsonObject();
                    try {
                        jsonObject2 = JsonParser.parseString(readString2).getAsJsonObject();
                    } catch (Exception unused3) {
                    }
                    JsonElement jsonElement2 = jsonObject2.get("medallion");
                    if (jsonElement2 != null) {
                        String asString2 = jsonElement2.getAsString();
                        if (asString2 != null) {
                            userName = asString2;
                        }
                    }
                } catch (Exception unused4) {
                }
                WebNavigator.showMedallion(profileFragment.requireContext(), userName);
                break;
        }
    }
}
