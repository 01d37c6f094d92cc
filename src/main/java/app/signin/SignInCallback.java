package app.signin;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.common.api.ApiException;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import app.base.BaseActivity;
import app.info.ToastUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.Lazy;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.text.StringsKt;

/**
 * Launches the sign-in intent (once the earlier account is signed out) and turns its activity result into a Google account. Every failure
 * ends with a toast and false passed to the session callback, if one is set.
 */
public final class SignInCallback implements ActivityResultCallback<ActivityResult>, OnCompleteListener<Void> {
    public final SignInSession owner;

    public SignInCallback(SignInSession owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "it");
        SignInSession session = owner;
        ActivityResultLauncher launcher = (ActivityResultLauncher) session.launcher;
        GoogleSignInClient helper = (GoogleSignInClient) ((Lazy) session.client).getValue();
        Intent intent = helper.getSignInIntent();
        launcher.launch(intent);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        SignInSession session = owner;
        BaseActivity activity = (BaseActivity) session.activity;
        ActivityResult activityResult = (ActivityResult) result;
        Intrinsics.checkNotNullParameter(activityResult, "result");
        Intent intent = activityResult.getData();
        // A result without data, or without an account, fails with the status carried in the
        // intent (internal error when there is none).
        Task<GoogleSignInAccount> taskResult = GoogleSignIn.getSignedInAccountFromIntent(intent);
        GoogleSignInAccount account;

        try {
            account = taskResult.getResult(ApiException.class);
        } catch (ApiException exc) {
            // The toast shows the numeric status code. Without a callback, the failure is only
            // shown, never reported.
            ToastUtils.showToastSafely(0, activity, "Google sign-in failed (" + exc.getStatusCode() + ")");
            Function1 callback = (Function1) session.callback;
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
                return;
            }
            return;
        }

        Intrinsics.checkNotNull(account);
        String token = account.getIdToken();
        // A missing or blank ID token is also a failure. Only a non-blank token starts
        // GoogleSignInTask on the activity's lifecycle scope.
        if (token != null && !StringsKt.isBlank(token)) {
            GoogleSignInTask task = new GoogleSignInTask(session, account, token);
            task.launchIn(LifecycleOwnerKt.getLifecycleScope(activity));
        } else {
            ToastUtils.showToastSafely(0, activity, "Failed to get Google ID token");
            Function1 callback = (Function1) session.callback;
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
        }
    }
}
