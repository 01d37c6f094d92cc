package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.belreto.edt.ui.activity.LoginActivity;

/**
 * Opens the login screen from the screens that need a signed-in user.
 */
public final class LoginNavigator {
    private LoginNavigator() {
    }

    public static void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    // openLogin under the names that callers use.
    public static void start(Context context) { openLogin(context); }
    public static void open(Context context) { openLogin(context); }
}
