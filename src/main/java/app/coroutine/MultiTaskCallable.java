package app.coroutine;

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

import api.ClientApi;
import auth.AuthApis;
import app.base.BaseActivity;
import collections.EmptyList;
import compat.CompatAlertDialog;
import compat.CompatDialog;
import connection.ErrorCode;
import connection.FileSource;
import connection.Http2Connection;
import dialogs.DialogHost;
import app.gallery.VideoUploadFragment;
import functions.Func0;
import handlers.ErrorMapper;
import helpers.PlayerController;
import app.signin.SignInSession;
import jvm.NullChecks;
import preconditions.Preconditions;
import runtime.Unit;
import settings.ApiSettings;
import signin.SignInClient;
import store.ActiveFiles;
import support.AppServices;
import text.StringsKt;

/**
 * Zero-argument task whose behaviour is picked by kind. value holds the single object that kind
 * works on and must have the type its case casts it to, or invoke throws ClassCastException.
 */
public final class MultiTaskCallable implements Func0 {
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
            // Sets the result to RESULT_OK (-1) before calling finish, so the launching activity
            // receives it.
            case 0:
                LoginActivity this$0 = (LoginActivity) this.value;
                int loginDefault = LoginActivity.defaultValue;
                this$0.setResult(-1);
                this$0.finish();
                return Unit.INSTANCE;
            // Dismisses the host's dialog only if one exists; a null dialog is left alone.
            case 1:
                CompatDialog dialog = (CompatAlertDialog) ((DialogHost) this.value).dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            // Clears the uploading flag first. Playback restarts only when the fragment is ready,
            // its position is 0 or more, and no loading dialog is showing. If the current video is
            // already playing it resumes; otherwise playback starts again at that position.
            case 2:
                VideoUploadFragment fragment = (VideoUploadFragment) this.value;

                fragment.isUploading = false;
                if (fragment.isReady && fragment.playingPosition >= 0) {
                    Dialog loadingDialog = fragment.loadingDialog;
                    if (loadingDialog == null || !loadingDialog.isShowing()) {
                        if (fragment.isCurrentVideoPlaying()) {
                            PlayerController.resume();
                        } else {
                            fragment.playVideo(fragment.playingPosition);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                // Copies the default sign-in options and requests an ID token for the server client.
                SignInSession session = (SignInSession) this.value;
                GoogleSignInOptions gsoValue = GoogleSignInOptions.s;
                new HashSet<>();
                new HashMap<>();

                // Fails before any field of the source options is read.
                Preconditions.requireNotNull(gsoValue);
                ArrayList scopeList = gsoValue.j;
                HashSet set = new HashSet<>(scopeList);

                HashMap mapValue = GoogleSignInOptions.c(gsoValue.q);
                String serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
                Preconditions.checkNotEmpty(serverClientId);
                String currentClientId = gsoValue.o;
                // Any server client id already set on the source options must equal this one, or
                // the check fails with this message.
                Preconditions.checkArgument("two different server client ids provided",
                        currentClientId == null || currentClientId.equals(serverClientId));
                set.add(GoogleSignInOptions.u);
                set.add(GoogleSignInOptions.t);
                if (set.contains(GoogleSignInOptions.x)) {
                    Scope scope = GoogleSignInOptions.w;
                    if (set.contains(scope)) {
                        set.remove(scope);
                    }
                }

                String sessionId = gsoValue.r;

                boolean firstOption = gsoValue.m;
                boolean secondOption = gsoValue.n;

                if (gsoValue.k == null || !set.isEmpty()) {
                    set.add(GoogleSignInOptions.v);
                }
                // The scope set becomes a new list here, so duplicate scopes end up as one entry.
                GoogleSignInOptions gsoCopyValue = new GoogleSignInOptions(3, new ArrayList<>(set), gsoValue.k, true,
                        firstOption, secondOption, serverClientId, gsoValue.p, mapValue, sessionId);

                BaseActivity baseActivity = (BaseActivity) session.activity;
                ClientApi signInApi = AuthApis.signInApi;
                ErrorMapper errorMapper = new ErrorMapper(21);

                // The client is tied to the activity's main looper, which must be non-null before
                // ApiSettings is built.
                Looper mainLooper = baseActivity.getMainLooper();
                Preconditions.checkNotNull(mainLooper, "Looper must not be null.");
                ApiSettings apiSettings = new ApiSettings(errorMapper, mainLooper);
                return new SignInClient(baseActivity, baseActivity, signInApi, gsoCopyValue, apiSettings);
            // Only SSLPeerUnverifiedException is turned into an empty list. Every other exception
            // from the source reaches the caller.
            case 4:
                Func0 source = (Func0) this.value;
                List result;
                try {
                    // Lets the checked exception be caught although the call does not declare it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    result = (List) source.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    result = EmptyList.INSTANCE;
                }
                return result;
            case 5:
                // Returns the held list itself, not a copy.
                return (List) this.value;
            case 6:
                File oFile = (File) this.value;
                // The removal holds ActiveFiles.lock, so it is serialised with other code that
                // takes the same lock. Entries must be stored under the absolute path for this
                // removal to match.
                synchronized (ActiveFiles.lock)
                {
                    ActiveFiles.paths.remove(oFile.getAbsolutePath());
                    return Unit.INSTANCE;
                }
            case 7:
                Http2Connection http2Connection = (Http2Connection) this.value;
                http2Connection.getClass();
                // If writing the ping fails, the connection is closed with PROTOCOL_ERROR as both
                // codes and the IOException as the cause.
                try {
                    http2Connection.writer.ping(2, 0, false);
                } catch (IOException e) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    http2Connection.close(errorCode, errorCode, e);
                }
                return Unit.INSTANCE;
            case 8:
                FileSource fileSource = (FileSource) this.value;
                File file = (File) fileSource.invoke();
                String name = file.getName();
                NullChecks.checkExpression(name, "getName(...)");
                String extension = "";
                // The extension is everything after the first '.' found from index 0. For example,
                // "a.b.preferences_pb" yields "b.preferences_pb" and is rejected. A name with no
                // dot keeps "" and is rejected as well.
                int index = StringsKt.indexOf(name, '.', 0, 6);
                if (index != -1) {
                    extension = name.substring(index + 1, name.length());
                    NullChecks.checkExpression(extension, "substring(...)");
                }

                // Only an exact "preferences_pb" extension is accepted. Any other extension throws
                // IllegalStateException naming the file.
                if (extension.equals("preferences_pb")) {
                    File absoluteFile = file.getAbsoluteFile();
                    NullChecks.checkExpression(absoluteFile, "getAbsoluteFile(...)");
                    return absoluteFile;
                } else {
                    StringBuilder sb2 = new StringBuilder();

                    sb2.append("File extension for file: ");
                    sb2.append(file);
                    sb2.append(" does not match required extension for Preferences file: ");
                    sb2.append("preferences_pb");
                    throw new IllegalStateException(sb2.toString().toString());
                }
            // Every kind not listed above builds AppServices for the given application.
            default:
                AppApplication application = (AppApplication) this.value;
                AppApplication app = AppApplication.instance;
                return new AppServices(application);

        }
    }
}
