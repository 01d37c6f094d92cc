/*
 * Handles taps on the image generation home screen, with the action fixed by actionType at
 * construction. Type 0 runs a chain of checks before generation: a style must be selected, a
 * stored "device" login is sent to the login screen when the config demands login, and the "zoom"
 * value in stored user info must cover the template's credits. It then either starts an image
 * pick, asking for storage permission first on older Android, or hands the template to
 * showLoadingAndGenerate. Type 1 opens the style selection sheet, and any other type opens
 * CreditActivity.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;


import app.config.AppConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.collections.CollectionsKt;
import app.creator.CreatorTemplate;
import app.navigation.LoginNavigator;
import app.ui.adapter.StyleListAdapter;
import app.info.DataStoreKt;
import app.info.ToastUtils;
import com.belreto.edt.ui.activity.CreditActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 means generate and 1 means style sheet; every other value falls through to the credits
     * screen.
     */
    public final int actionType;
    public final ImageGenerationHomeFragment fragment;

    public ActionClickListener(ImageGenerationHomeFragment fragment, int i) {
        this.actionType = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int type = this.actionType;
        ImageGenerationHomeFragment homeFragment = this.fragment;
        switch (type) {
            case 0:
                // getOrNull yields null when selectedTab is outside currentItems, for example 3
                // with only three items, and that case leads to the toast.
                CreatorTemplate template = (CreatorTemplate) CollectionsKt.getOrNull((List) homeFragment.currentItems, homeFragment.selectedTab);
                if (template == null) {
                    ToastUtils.showToastSafely(0, homeFragment.requireContext(), "Please select a style");
                    return;
                }

                // login_type defaults to "device" when nothing is stored, so a user with no stored
                // login type is also sent to login.
                if (AppConfig.getContext().createTaskNeedLogin
                    && ((String)DataStoreKt.readString(AppConfig.getInstance(), "login_type", "device"))
                        .equals("device")) {
                    LoginNavigator.open(homeFragment.requireContext());
                    return;
                }


                // Stays 0 when userinfo is absent, is not a JSON object, has no "zoom", or holds a
                // value getAsInt rejects. Example: zoom 5 against 8 credits shows the dialog,
                // while zoom 8 goes on.
                int zoomVal = 0;
                try {
                    String userInfo = (String) DataStoreKt.readString(AppConfig.getInstance(), "userinfo", "");

                    JsonObject userJson;
                    try {
                        userJson = JsonParser.parseString(userInfo).getAsJsonObject();
                    } catch (Exception ex) {
                        userJson = new JsonObject();
                    }

                    JsonElement zoom = userJson.get("zoom");
                    if (zoom != null) {
                        zoomVal = zoom.getAsInt();
                    }
                } catch (Exception ex) { }

                if (zoomVal < template.getCredits()) {
                    homeFragment.showInsufficientCreditDialog();
                    return;
                }


                    // With no image chosen yet, pendingUpload is set before any picker or
                    // permission request starts.
                    if (homeFragment.selectedImageUri == null) {
                        homeFragment.pendingUpload = true;
                        if (Build.VERSION.SDK_INT >= 33) {
                            homeFragment.pickImage();
                        } else {
                            // 0 is PackageManager.PERMISSION_GRANTED.
                            if (ContextCompat.checkSelfPermission(homeFragment.requireContext(), "android.permission.READ_EXTERNAL_STORAGE")
                                 == 0) {
                                homeFragment.pickImage();
                            } else {
                                // The launcher must already be registered; an unset one throws
                                // instead of requesting permission.
                                ActivityResultLauncher requestPermission = homeFragment.requestPermissionLauncher;
                                if (requestPermission == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("requestPermissionLauncher");
                                    throw null;
                                }

                                requestPermission.launch("android.permission.READ_EXTERNAL_STORAGE");
                            }
                        }
                    } else {
                        homeFragment.showLoadingAndGenerate(template);
                    }
                break;

            case 1:
                StyleListAdapter styleAdapter = homeFragment.styleAdapter;
                // A null adapter or an empty style list makes the tap do nothing.
                if (styleAdapter != null) {

                    ArrayList items = (ArrayList) styleAdapter.items;
                    if (!items.isEmpty()) {
                        StyleSelectionSheet sheet = new StyleSelectionSheet();
                        int current = styleAdapter.selectedPosition;
                        // Kind 0 takes the adapter and the fragment; the sheet calls it with the
                        // chosen position and template.
                        StyleSelectedAction action = new StyleSelectedAction(styleAdapter, 0, (Object) homeFragment);
                        sheet.styles = items;
                        sheet.selectedIndex = current;
                        sheet.listener = action;
                        sheet.show(homeFragment.getChildFragmentManager(), "StyleSelectionBottomSheet");
                    }
                    break;
                }
                break;

            default:
                Context context = homeFragment.requireContext();
                Intent intent = new Intent(context, CreditActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
