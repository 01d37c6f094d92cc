package app.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.info.ToastUtils;

import com.belreto.edt.ui.activity.WebViewActivity;

/**
 * The profile's links: the web pages, and the user's id (medallion), which is copied so that it
 * can be sent to support.
 */
public final class WebNavigator {
    private WebNavigator() {
    }

    public static void openWebPage(Context context, String title, String url) {
        WebViewActivity.open(context, title, url);
    }

    public static void showMedallion(Context context, String medallion) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("uid", medallion));
        }
        ToastUtils.showToastSafely(0, context, "ID copied: " + medallion);
    }
}
