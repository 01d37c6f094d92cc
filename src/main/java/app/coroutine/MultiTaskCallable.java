/*
 * Packs several unrelated no-argument tasks into one Function0. Its kind picks the task, and its
 * single value field is cast to whatever that task needs. The tasks range from UI steps, such as
 * finishing login or resuming video after an upload, to lower-level work, such as an HTTP/2 ping,
 * releasing a tracked file path and checking a preferences file name. Calls share no state beyond
 * the value object. A value whose type does not match its kind fails with ClassCastException.
 */
package app.coroutine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.belreto.edt.app.AppApplication;
import com.belreto.edt.ui.activity.LoginActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.base.BaseActivity;
import java.util.Collections;
import okhttp3.internal.http2.ErrorCode;
import kotlin.jvm.functions.Function0;
import okhttp3.internal.http2.Http2Connection;
import app.gallery.VideoUploadFragment;
import app.signin.PlayerManager;
import app.signin.SignInSession;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import app.signin.DialogHelper;
import store.ActiveFiles;
import com.facebook.appevents.AppEventsLogger;
import androidx.appcompat.app.AlertDialog;

public final class MultiTaskCallable implements Function0 {
    /**
     * Values 0 to 8 have their own cases. Every other value falls through to the default case.
     */
    public final int kind;
    public final Object value;

    public MultiTaskCallable(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    // Each kind is a separate deferred task sharing this one class.
    @Override
    public final Object invoke() {

        int kind = this.kind;
        switch (kind) {
            // Sets the result to RESULT_OK before calling finish, so the launching activity
            // receives it.
            case 0:
                LoginActivity activity = (LoginActivity) this.value;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return Unit.INSTANCE;
            case 1:
                // A null dialog is skipped; only a present dialog is dismissed.
                AlertDialog dialog = ((DialogHelper) this.value).dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            case 2:
                VideoUploadFragment fragment = (VideoUploadFragment) this.value;

                // The upload flag is cleared in every case, even when playback is not restarted
                // below.
                fragment.isUploading = false;
                // Playback restarts only when the fragment is ready, a position has been chosen
                // and no loading dialog is showing. A video that is already current resumes;
                // otherwise the item at playingPosition is played.
                if (fragment.isReady && fragment.playingPosition >= 0) {
                    Dialog loadingDialog = fragment.loadingDialog;
                    if (loadingDialog == null || !loadingDialog.isShowing()) {
                        if (fragment.isCurrentVideoPlaying()) {
                            PlayerManager.resume();
                        } else {
                            fragment.playVideo(fragment.playingPosition);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                // Copies the default sign-in options and requests an ID token for the server client.
                SignInSession session = (SignInSession) this.value;
                String serverClientId = SignInSession.SERVER_CLIENT_ID;
                GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(serverClientId)
                        .requestEmail()
                        .build();

                BaseActivity baseActivity = (BaseActivity) session.activity;
                // Returns the sign-in client for the session's activity, which must be a
                // BaseActivity.
                return GoogleSignIn.getClient(baseActivity, signInOptions);
            case 4:
                Function0 source = (Function0) this.value;
                List result;
                try {
                    // Lets the checked exception be caught although the call does not declare it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // An SSL peer failure from the source yields an empty list. Any other
                    // exception propagates to the caller.
                    result = (List) source.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    result = Collections.emptyList();
                }
                return result;
            case 5:
                // Returns the stored value unchanged as a List.
                return (List) this.value;
            case 6:
                File removedFile = (File) this.value;
                // The removal runs under ActiveFiles.lock, so it cannot interleave with other code
                // holding that lock.
                synchronized (ActiveFiles.lock)
                {
                    ActiveFiles.paths.remove(removedFile.getAbsolutePath());
                    return Unit.INSTANCE;
                }
            case 7:
                Http2Connection http2Connection = (Http2Connection) this.value;
                http2Connection.getClass();
                try {
                    // A failed ping write closes the connection with PROTOCOL_ERROR for both codes
                    // and passes the IOException as the cause.
                    http2Connection.getWriter().ping(false, 2, 0);
                } catch (IOException e) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    http2Connection.close$okhttp(errorCode, errorCode, e);
                }
                return Unit.INSTANCE;
            case 8:
                Function0 fileSource = (Function0) this.value;
                // The supplier is called on every invocation, so each call checks the file it
                // returns at that moment.
                File file = (File) fileSource.invoke();
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                String extension = "";
                // The extension is everything after the last '.'. For example,
                // "a.b.preferences_pb" yields "preferences_pb". A name with no dot keeps "" and is
                // rejected.
                int index = name.lastIndexOf('.');
                if (index != -1) {
                    extension = name.substring(index + 1, name.length());
                    Intrinsics.checkNotNullExpressionValue(extension, "substring(...)");
                }

                if (extension.equals("preferences_pb")) {
                    // Returns the absolute form, so a relative path is resolved against the
                    // working directory.
                    File absoluteFile = file.getAbsoluteFile();
                    Intrinsics.checkNotNullExpressionValue(absoluteFile, "getAbsoluteFile(...)");
                    return absoluteFile;
                } else {
                    StringBuilder sb2 = new StringBuilder();

                    sb2.append("File extension for file: ");
                    sb2.append(file);
                    sb2.append(" does not match required extension for Preferences file: ");
                    sb2.append("preferences_pb");
                    throw new IllegalStateException(sb2.toString().toString());
                }
            // Every kind not listed above builds AppEventsLogger for the given application.
            default:
                AppApplication application = (AppApplication) this.value;
                return AppEventsLogger.newLogger(application);

        }
    }
}
