package app.signin;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.i0_2;

import api.ApiOptions;
import api.StatusException;

import app.activityresult.ActivityResult;
import app.activityresult.ResultCallback;
import app.activityresult.ResultLauncher;
import app.base.BaseActivity;
import app.info.ToastUtils;

import auth.SignInClient;
import auth.SignInResult;

import authhelper.SignInIntents;

import collections.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import core.Lazy;

import coroutines.AppDispatchers;
import coroutines.ContextUtils;

import functions.BooleanCallback;

import gms.ApiExceptions;

import logging.Logger;

import scheduler.CoroutineContextHolder;
import scheduler.CoroutineDispatcherType;

import tasks.TaskListener;
import tasks.TaskResult;

import text.StringContainsKt;

/**
 * Launches the sign-in intent and turns its activity result into a Google account. Every failure
 * ends with a toast and false passed to the session callback, if one is set.
 */
public final class SignInCallback implements ResultCallback, TaskListener {
    public final SignInSession owner;

    public SignInCallback(SignInSession owner) {
        this.owner = owner;
    }

    @Override
    public void onSignInStart(TaskResult task) {
        Intrinsics.checkNotNullParameter(task, "it");
        SignInSession session = owner;
        ResultLauncher launcher = (ResultLauncher) session.launcher;
        SignInClient helper = (SignInClient) ((Lazy) session.client).getValue();
        ApiOptions options = helper.options;

        Context context = helper.context;

        int mode = helper.implementationMode();
        int modeIndex = mode - 1;
        // Mode 0 is not accepted; throw null raises a NullPointerException.
        if (mode == 0) {
            throw null;
        }
        Intent intent;
        // Mode index 2 gets the fallback sign-in action and 3 the plain intent; any other index
        // gets the no-implementation action.
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
                SignInIntents.logger.log("getNoImplementationSignInIntent()");
                intent = SignInIntents.create(context, signInOptions);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                intent = SignInIntents.create(context, (GoogleSignInOptions) options);
            }
        } else {
            GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
            SignInIntents.logger.log("getFallbackSignInIntent()");
            intent = SignInIntents.create(context, signInOptions);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        launcher.launch(intent);
    }

    @Override
    public void onResult(Object result) {
        SignInSession session = owner;
        BaseActivity activity = (BaseActivity) session.activity;
        ActivityResult activityResult = (ActivityResult) result;
        Intrinsics.checkNotNullParameter(activityResult, "result");
        Intent intent = activityResult.data;
        Logger logger = SignInIntents.logger;
        Status internalError = Status.o;

        SignInResult resultData;
        // A result without data is treated as internalError.
        if (intent == null) {
            resultData = new SignInResult(null, internalError);
        } else {
            Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount account = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
            // An account in the result counts as success even if a status is also present. Without
            // an account, a missing status falls back to internalError.
            if (account != null) {
                resultData = new SignInResult(account, Status.m);
            } else {
                if (status == null) {
                    status = internalError;
                }
                resultData = new SignInResult(null, status);
            }
        }

        Status status = resultData.status;
        GoogleSignInAccount account;
        TaskResult taskResult;
        // Success needs a status code of zero or less and an account. Anything else becomes a
        // failed task that carries the status as an exception.
        if (status.i <= 0 && (account = resultData.account) != null) {
            taskResult = new TaskResult();
            taskResult.setResult(account);
        } else {
            StatusException exception = ApiExceptions.fromStatus(status);
            taskResult = new TaskResult();
            taskResult.setException(exception);
        }

        try {
            // Lets the checked exception raised by getResult() be caught below.
            if (false) {
                throw (StatusException) null;
            }
            account = (GoogleSignInAccount) taskResult.getResult();
        } catch (StatusException exc) {
            // The toast shows the numeric status code. Without a callback, the failure is only
            // shown, never reported.
            ToastUtils.showToastSafely(0, activity, "Google sign-in failed (" + exc.status.i + ")");
            BooleanCallback callback = (BooleanCallback) session.callback;
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
                return;
            }
            return;
        }

        Intrinsics.checkNotNull(account);
        String token = account.k;
        // A missing or blank ID token is also a failure. Only a non-blank token starts
        // GoogleSignInTask on the activity's lifecycle scope.
        if (token != null && !StringContainsKt.isBlank(token)) {
            LifecycleCoroutineScopeImpl lifecycle = i0_2.b(activity);
            CoroutineContextHolder defaultDispatcher = AppDispatchers.DEFAULT;
            GoogleSignInTask task = new GoogleSignInTask(session, account, token, null);
            ContextUtils.launch(lifecycle, CoroutineDispatcherType.INSTANCE, task, 2);
        } else {
            ToastUtils.showToastSafely(0, activity, "Failed to get Google ID token");
            BooleanCallback callback = (BooleanCallback) session.callback;
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
        }
    }
}
