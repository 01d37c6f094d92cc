/*
 * Shows a text message as a toast centred on the screen. From API 30 it builds its own rounded,
 * semi-transparent dark text view; on older versions it uses the stock toast. showToastSafely can
 * be called from any thread, because off the main looper it posts the work to a main-thread
 * handler.
 */
package app.info;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;


import kotlin.jvm.internal.Intrinsics;

public abstract class ToastUtils {

	/**
	 * Bound to the main looper, so posted runnables run on the UI thread.
	 */
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static final void showToast(int duration, Context context, String message) {
		if (Build.VERSION.SDK_INT >= 30) {
			Toast toast = new Toast(context);

			TextView text = new TextView(context);
			text.setText(message);
			text.setTextColor(Color.WHITE);
			// Unit 2 is scaled pixels, so the text is 14sp.
			text.setTextSize(2, 14.0f);

			// Unit 1 is dp: 12dp vertical and 16dp horizontal padding, converted to pixels and
			// truncated to int.
			int paddingVertical = (int) TypedValue.applyDimension(1, 12.0f, context.getResources().getDisplayMetrics());
			int paddingHorizontal = (int) TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics());
			text.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

			GradientDrawable background = new GradientDrawable();
			// An alpha of 204 out of 255 makes the black 80% opaque.
			background.setColor(Color.argb(204, 0, 0, 0));
			background.setCornerRadius(TypedValue.applyDimension(1, 8.0f, context.getResources().getDisplayMetrics()));

			text.setBackground(background);
			toast.setView(text);
			// Gravity 17 is centre, with no offset.
			toast.setGravity(17, 0, 0);
			toast.setDuration(duration);
			toast.show();
		} else {
			Toast toast = Toast.makeText(context, message, duration);
			toast.setGravity(17, 0, 0);
			toast.show();
		}
	}

	/** showToast under the name that callers use. */
	public static final void show(int duration, Context context, String message) {
		showToast(duration, context, message);
	}

	public static final void showToastSafely(int duration, Context context, String message) {
		Intrinsics.checkNotNullParameter(context, "<this>");
		Intrinsics.checkNotNullParameter(message, "message");

		// The posted runnable captures only the application context, not the caller's context.
		Context applicationContext = context.getApplicationContext();
		if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
			Intrinsics.checkNotNull(applicationContext);
			showToast(duration, applicationContext, message);
		} else {
			Runnable runnable = () -> showToast(duration, applicationContext, message);
			mainHandler.post(runnable);
		}
	}
}
