package app.background;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.billing.BillingConnection;
import app.billing.BillingOutcome;
import app.billing.PurchasesCallback;
import app.billing.QueryPurchasesTask;
import app.checks.NullChecks;
import app.click.ClickAction;
import app.collections.BaseCollection;
import app.core.UninitializedValue;
import app.core.Unit;
import app.coroutine.ActionClickListener;
import app.creator.CreatorTemplate;
import app.creator.TaskItem;
import app.databinding.LoginBinding;
import app.databinding.ResultBinding;
import app.databinding.StyleSelectionBinding;
import app.databinding.VideoItemBinding;
import app.datastore.DataStoreWriter;
import app.datastore.FailureState;
import app.datastore.StorageConnection;
import app.functions.BooleanCallback;
import app.gallery.GalleryFragment;
import app.gallery.ImageGenerationHomeFragment;
import app.gallery.VideoUploadFragment;
import app.info.BillingManager;
import app.info.PurchaseListener;
import app.info.ToastUtils;
import app.jobs.Subscriber;
import app.jobs.Subscription;
import app.text.IndexedValues;
import app.viewbinding.Binding;

import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.t_2;
import com.google.android.gms.internal.play_billing.x_2;
import com.google.gson.j_2;
import com.belreto.edt.R;
import com.belreto.edt.ui.activity.GenerationResultActivity;
import com.belreto.edt.ui.activity.LoginActivity;

/**
 * One callback type for many call sites: kind picks the branch and target must be the type that
 * branch casts to.
 */
public final class ActionFunction implements BooleanCallback {
    public final int kind;
    public final Object target;

    public ActionFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {

        switch (kind) {
            case 0:
                j_2 json = (j_2) this.target;
                String key = (String) input;
                // Produces one "key":value fragment for the given key of the target object.
                return "\"" + key + "\":" + json.i(key);
            case 1:
                BaseActivity generationResultActivity = (GenerationResultActivity) this.target;
                boolean visible = (Boolean) input;
                int resultDefault = GenerationResultActivity.DEFAULT_VALUE;
                Binding resultBinding = generationResultActivity.binding;
                NullChecks.checkNotNull(resultBinding);
                ((ResultBinding) resultBinding).progressView.setVisibility(visible ? 0 : 8);
                return Unit.INSTANCE;
            case 2:
                BaseActivity loginActivity = (LoginActivity) this.target;
                boolean loggingIn = (Boolean) input;
                int loginDefault = LoginActivity.DEFAULT_VALUE;
                Binding loginBinding = loginActivity.binding;
                NullChecks.checkNotNull(loginBinding);
                ((LoginBinding) loginBinding).loginButton.setEnabled(!loggingIn);
                return Unit.INSTANCE;
            case 3:
                IndexedValues values = (IndexedValues) this.target;
                Integer index = (Integer) input;
                return values.get(index);
            case 4:
                LinearLayout linearLayout = (LinearLayout) this.target;
                boolean disabled = (Boolean) input;
                // The input means "disabled", so it is inverted before setEnabled.
                linearLayout.setEnabled(!disabled);
                return Unit.INSTANCE;
            case 5:
                GalleryFragment galleryFragment = (GalleryFragment) this.target;
                TaskItem taskItem = (TaskItem) input;
                NullChecks.checkParameter(taskItem, "taskItem");
                long id = taskItem.stream;
                // status must be non-null, because equals is called on it.
                String status = taskItem.annuity;
                // Pending tasks only get a toast; nothing is opened.
                if (status.equals("pending")) {
                    ToastUtils.showToastSafely(0, galleryFragment.Q(), "Task is being generated, please wait patiently");
                } else if (status.equals("failed")) {
                    String idText = String.valueOf(id);
                    Dialog dialog = new Dialog(galleryFragment.Q());
                    dialog.setContentView(R.layout.dialog_failed_tip);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    // Dialog width is 82% of widthPixels, truncated by the cast: 1080 px gives
                    // 885.
                    int width = (int) (galleryFragment.q().getDisplayMetrics().widthPixels * 0.82d);
                    Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        // -2 is WRAP_CONTENT, so the height follows the dialog content.
                        window2.setLayout(width, -2);
                    }
                    ((TextView) dialog.findViewById(R.id.btnOk)).setOnClickListener(new ClickAction(8, dialog));
                    ((TextView) dialog.findViewById(R.id.btnDelete)).setOnClickListener(new ActionClickListener(galleryFragment, idText, dialog, 3));
                    dialog.show();
                } else {
                    // Any status other than "pending" or "failed" opens the result screen.
                    int resultScreenDefault = GenerationResultActivity.DEFAULT_VALUE;
                    Context context = galleryFragment.Q();
                    String taskId = String.valueOf(id);
                    NullChecks.checkParameter(taskId, "taskId");
                    Intent intent = new Intent(context, GenerationResultActivity.class);
                    // The task id is passed as a string under "extra_task".
                    intent.putExtra("extra_task", taskId);
                    context.startActivity(intent);
                }
                return Unit.INSTANCE;
            case 6:
                BaseFragment imageGenerationHomeFragment = (ImageGenerationHomeFragment) this.target;
                CreatorTemplate item = (CreatorTemplate) input;
                NullChecks.checkParameter(item, "template");
                Binding styleSelectionBinding = imageGenerationHomeFragment.binding;
                NullChecks.checkNotNull(styleSelectionBinding);
                ((StyleSelectionBinding) styleSelectionBinding).creditsText.setText("- " + item.getCredits() + " Credits");
                return Unit.INSTANCE;
            case 7:
                VideoUploadFragment videoUploadFragment = (VideoUploadFragment) this.target;
                CreatorTemplate creatorTemplate = (CreatorTemplate) input;
                NullChecks.checkParameter(creatorTemplate, "template");
                videoUploadFragment.requestUpload(creatorTemplate);
                return Unit.INSTANCE;
            case 8:
                VideoItemBinding videoItemBinding = (VideoItemBinding) this.target;
                boolean show = (Boolean) input;
                ((ProgressBar) videoItemBinding.progressBar).setVisibility(show ? 0 : 8);
                return Unit.INSTANCE;
            case 9:
                BaseCollection collection = (BaseCollection) this.target;
                Object obj = input;
                // A collection that contains itself prints a marker instead of recursing into its
                // own toString.
                if (obj == collection) {
                    obj = "(this Collection)";
                } else {
                    obj = String.valueOf(obj);
                }
                return obj;

            case 10:
                Subscription subscription = (Subscription) this.target;
                Throwable error = (Throwable) input;
                // The subscription is cancelled whatever the error is; the throwable is not
                // inspected.
                subscription.cancel(null);
                return Unit.INSTANCE;

            case 11:
                DataStoreWriter writer = (DataStoreWriter) this.target;
                Throwable failure = (Throwable) input;
                // A null failure means normal completion, so the state is only changed on error.
                if (failure != null) {
                    writer.state.setValue(new FailureState(failure));
                }
                // Only close the connection if it was ever created.
                if (writer.lazyConnection.value != UninitializedValue.INSTANCE) {
                    ((StorageConnection) writer.lazyConnection.getValue()).close();
                }
                return Unit.INSTANCE;
            default:
                BillingManager billingManager = (BillingManager) this.target;
                String type = (String) input;
                NullChecks.checkParameter(type, "type");
                BillingConnection connection = billingManager.billingClient;
                PurchasesCallback listener = new PurchaseListener(billingManager);
                // getClass() throws NullPointerException when billingClient is null, before any
                // task is built.
                connection.getClass();
                QueryPurchasesTask task = new QueryPurchasesTask(connection, listener, type);
                // The purchase query runs on the background executor with a 30000 ms (30 s)
                // timeout.
                Object future = BillingConnection.submitWithTimeout(task, 30000L,
                        new androidx.fragment.app.d_2(connection, listener, 26, false), connection.timeoutHandler(),
                        connection.backgroundExecutor());
                // A null future means the task was not submitted; the listener is still called
                // once, with the disconnected result.
                if (future == null) {
                    BillingOutcome result = connection.disconnectedResult();
                    connection.logFailure(25, 9, result);
                    r_2 marker = t_2.j;
                    listener.onResult(result, x_2.m);
                }
                return Unit.INSTANCE;
        }

    }

    /**
     * Always builds the kind 10 variant, which cancels the given subscription on error.
     */
    public ActionFunction(Subscription subscription, Subscriber subscriber) {
        this.kind = 10;
        this.target = subscription;
    }
}
