/*
 * Drives the Google sign-in step for a SignInSession. onComplete launches the session's sign-in
 * intent through its launcher. onActivityResult rebuilds a sign-in result from the returned intent
 * and wraps it in a task that holds either the account or an ApiException. On success with a
 * non-blank ID token, it starts a GoogleSignInTask for the session.
 */
package app.signin;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import app.base.BaseActivity;
import app.info.ToastUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import kotlin.text.StringsKt;

/**
 * Launches the sign-in intent and turns its activity result into a Google account. Every failure
 * ends with a toast and false passed to the session callback, if one is set.
 * The intent is launched once the earlier account is signed out.
 */
public final class SignInCallback implements ActivityResultCallback<ActivityResult>, OnCompleteListener<Void> {
    public final SignInSession owner;

    public SignInCallback(SignInSession owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The finished task's own result is not read, so the intent is launched whether the task
        // succeeded or failed.
        Intrinsics.checkNotNullParameter(task, "it");
        SignInSession session = owner;
        ActivityResultLauncher<Intent> launcher = session.launcher;
        GoogleSignInClient client = session.client.getValue();
        Intent intent = client.getSignInIntent();
        launcher.launch(intent);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        SignInSession session = owner;
        BaseActivity activity = (BaseActivity) session.activity;
        ActivityResult activityResult = (ActivityResult) result;
        Intrinsics.checkNotNullParameter(activityResult, "result");
        Intent intent = activityResult.getData();
        Status internalError = Status.RESULT_INTERNAL_ERROR;

        GoogleSignInResult resultData;
        // An absent result intent is read as an internal error status.
        if (intent == null) {
            resultData = new GoogleSignInResult(null, internalError);
        } else {
            Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount account = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
            // A returned account wins over any status extra and counts as success. Without an
            // account, the status extra is used, or an internal error if that extra is missing
            // too.
            if (account != null) {
                resultData = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
            } else {
                if (status == null) {
                    status = internalError;
                }
                resultData = new GoogleSignInResult(null, status);
            }
        }

        Status status = resultData.getStatus();
        GoogleSignInAccount account;
        Task<GoogleSignInAccount> taskResult;
        // Status codes of zero or below count as success only when an account is present. Every
        // other case becomes a failed task carrying an ApiException built from the status.
        if (status.getStatusCode() <= 0 && (account = resultData.getSignInAccount()) != null) {
            taskResult = Tasks.forResult(account);
        } else {
            ApiException exception = ApiExceptionUtil.fromStatus(status);
            taskResult = Tasks.forException(exception);
        }

        try {
            // getResult rethrows the task's ApiException, so every failure reaches the catch below
            // with its status code for the toast.
            account = taskResult.getResult(ApiException.class);
        } catch (ApiException exc) {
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
        // A null or whitespace-only ID token is a failure even though sign-in itself succeeded.
        if (token != null && !StringsKt.isBlank(token)) {
            GoogleSignInTask task = new GoogleSignInTask(session, account, token);
            // launchIn receives the activity's lifecycleScope, which androidx cancels when the
            // activity is destroyed.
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
