/*
 * Packs many small callbacks into one Function1. The kind chosen at construction picks the branch
 * that invoke runs, and target holds the one object that branch works on, such as a JSON object,
 * an activity, a fragment, a view binding, a job or a billing manager. Branches cast target, and
 * usually the input, to the types they expect, so a mismatched pair throws ClassCastException when
 * invoked. Kinds 0, 3 and 9 return a computed value and the others return Unit. Kinds 0 through 11
 * each have a branch, and any other value runs a purchase query.
 */
package app.background;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import actions.ClickAction;
import app.coroutine.ActionClickListener;
import app.creator.CreatorTemplate;
import app.creator.TaskItem;
import com.belreto.edt.databinding.ActivityLoginBinding;
import com.belreto.edt.databinding.ResultBinding;
import com.belreto.edt.databinding.FragmentImageGenerationHomeBinding;
import z7.VideoItemBinding;
import app.datastore.DataStoreWriter;
import app.datastore.FailureState;
import androidx.datastore.core.StorageConnection;
import app.gallery.GalleryFragment;
import app.gallery.ImageGenerationHomeFragment;
import app.gallery.VideoUploadFragment;
import app.info.BillingManager;
import app.info.PurchaseListener;
import app.info.ToastUtils;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.gson.JsonObject;
import com.belreto.edt.R;
import com.belreto.edt.ui.activity.GenerationResultActivity;
import com.belreto.edt.ui.activity.LoginActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class ActionFunction implements Function1 {
    /**
     * Picks the branch invoke runs and is fixed at construction; any value outside 0 to 11 falls
     * through to the billing branch.
     */
    public final int kind;
    /**
     * The one object the chosen branch acts on; its required type depends on kind, and invoke
     * casts it without checking first.
     */
    public final Object target;

    public ActionFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {

        switch (kind) {
            case 0:
                JsonObject json = (JsonObject) this.target;
                String key = (String) input;
                // Builds one JSON member as text: for key "a" holding the number 1 the result is
                // "a":1, and a missing key gives "a":null because get returns null.
                return "\"" + key + "\":" + json.get(key);
            case 1:
                BaseActivity generationResultActivity = (GenerationResultActivity) this.target;
                // true shows the progress view; false sets it GONE, so it also stops taking layout
                // space.
                boolean visible = (Boolean) input;
                ViewBinding resultBinding = generationResultActivity.binding;
                // Throws NullPointerException if the activity's binding is null at the time of the
                // call.
                Intrinsics.checkNotNull(resultBinding);
                ((ResultBinding) resultBinding).progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 2:
                BaseActivity loginActivity = (LoginActivity) this.target;
                // The button is disabled while the flag is true and enabled again when it becomes
                // false.
                boolean loggingIn = (Boolean) input;
                ViewBinding loginBinding = loginActivity.binding;
                Intrinsics.checkNotNull(loginBinding);
                ((ActivityLoginBinding) loginBinding).loginButton.setEnabled(!loggingIn);
                return Unit.INSTANCE;
            case 3:
                List values = (List) this.target;
                Integer index = (Integer) input;
                // The boxed index is unboxed, so a null input throws NullPointerException and an
                // index outside the list throws IndexOutOfBoundsException.
                return values.get(index);
            case 4:
                LinearLayout linearLayout = (LinearLayout) this.target;
                boolean disabled = (Boolean) input;
                // The flag is inverted: true disables the layout and false enables it.
                linearLayout.setEnabled(!disabled);
                return Unit.INSTANCE;
            case 5:
                GalleryFragment galleryFragment = (GalleryFragment) this.target;
                TaskItem taskItem = (TaskItem) input;
                Intrinsics.checkNotNullParameter(taskItem, "taskItem");
                long id = taskItem.id;
                String status = taskItem.status;
                // Three outcomes by status: "pending" shows a toast, "failed" opens a dialog, and
                // any other value opens the result screen; a null status throws on equals.
                if (status.equals("pending")) {
                    ToastUtils.showToastSafely(0, galleryFragment.requireContext(), "Task is being generated, please wait patiently");
                } else if (status.equals("failed")) {
                    // The failed task's id goes as text, together with the dialog, to the delete
                    // button's listener.
                    String idText = String.valueOf(id);
                    Dialog dialog = new Dialog(galleryFragment.requireContext());
                    dialog.setContentView(R.layout.dialog_failed_tip);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    // The dialog is 82% of the screen width, truncated to whole pixels: a 1080 px
                    // wide display gives 885 px.
                    int width = (int) (galleryFragment.getResources().getDisplayMetrics().widthPixels * 0.82d);
                    Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        // The height follows the dialog content.
                        window2.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    ((TextView) dialog.findViewById(R.id.btnOk)).setOnClickListener(new ClickAction(8, dialog));
                    ((TextView) dialog.findViewById(R.id.btnDelete)).setOnClickListener(new ActionClickListener(galleryFragment, idText, dialog, 3));
                    dialog.show();
                } else {
                    Context context = galleryFragment.requireContext();
                    String taskId = String.valueOf(id);
                    Intrinsics.checkNotNullParameter(taskId, "taskId");
                    Intent intent = new Intent(context, GenerationResultActivity.class);
                    // The result screen receives the task id as a string under "extra_task", not
                    // as a long.
                    intent.putExtra("extra_task", taskId);
                    context.startActivity(intent);
                }
                return Unit.INSTANCE;
            case 6:
                ImageGenerationHomeFragment imageGenerationHomeFragment = (ImageGenerationHomeFragment) this.target;
                CreatorTemplate item = (CreatorTemplate) input;
                Intrinsics.checkNotNullParameter(item, "template");
                ViewBinding styleSelectionBinding = imageGenerationHomeFragment.binding;
                // Throws if the binding is null; otherwise the cost label reads, for example, "- 5
                // Credits" for a template costing 5.
                Intrinsics.checkNotNull(styleSelectionBinding);
                ((FragmentImageGenerationHomeBinding) styleSelectionBinding).tvCost.setText("- " + item.getCredits() + " Credits");
                // Generate uses selectedTab, so a style chosen in the list also becomes the
                // selected tab and the shown preview.
                int styleIndex = ((List) imageGenerationHomeFragment.currentItems).indexOf(item);
                // indexOf compares with equals and gives -1 when the template is not in
                // currentItems; then only the cost label changes, and the selected tab and preview
                // stay as they were.
                if (styleIndex >= 0) {
                    imageGenerationHomeFragment.selectedTab = styleIndex;
                    ((FragmentImageGenerationHomeBinding) styleSelectionBinding).vpTemplatePreview.setCurrentItem(styleIndex, true);
                }

                return Unit.INSTANCE;

            case 7:
                VideoUploadFragment videoUploadFragment = (VideoUploadFragment) this.target;
                CreatorTemplate creatorTemplate = (CreatorTemplate) input;
                Intrinsics.checkNotNullParameter(creatorTemplate, "template");
                // The fragment does the upload work; this branch only checks that the template is
                // not null and forwards it.
                videoUploadFragment.requestUpload(creatorTemplate);
                return Unit.INSTANCE;
            case 8:
                VideoItemBinding videoItemBinding = (VideoItemBinding) this.target;
                boolean show = (Boolean) input;
                videoItemBinding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 9:
                AbstractCollection collection = (AbstractCollection) this.target;
                Object obj = input;
                // Identity comparison: a collection that contains itself prints a placeholder
                // instead of formatting itself again, which would recurse without end.
                if (obj == collection) {
                    obj = "(this Collection)";
                } else {
                    obj = String.valueOf(obj);
                }
                return obj;

            case 10:
                Job subscription = (Job) this.target;
                Throwable error = (Throwable) input;
                // The job is cancelled with a default cancellation cause; the throwable that
                // triggered this call is not passed on.
                subscription.cancel(null);
                return Unit.INSTANCE;

            case 11:
                DataStoreWriter writer = (DataStoreWriter) this.target;
                Throwable failure = (Throwable) input;
                // A null throwable means normal completion and leaves the state as it is; a
                // non-null one is published as a FailureState before the connection is closed.
                // Reading the lazy value would create the connection, hence the isInitialized
                // check.
                if (failure != null) {
                    writer.state.setValue(new FailureState(failure));
                }
                // Only close the connection if it was ever created.
                if (writer.lazyConnection.isInitialized()) {
                    ((StorageConnection) writer.lazyConnection.getValue()).close();
                }
                return Unit.INSTANCE;
            default:
                // Reached for any kind other than 0 to 11; the input is the product type whose
                // purchases are queried.
                BillingManager billingManager = (BillingManager) this.target;
                String type = (String) input;
                Intrinsics.checkNotNullParameter(type, "type");
                BillingClient connection = billingManager.billingClient;
                PurchasesResponseListener listener = new PurchaseListener(billingManager);
                // Throws NullPointerException here if the billing client is null, before the query
                // is built.
                connection.getClass();
                // The purchase query runs on the background executor with a 30000 ms (30 s)
                // timeout. The library calls the listener once, also with the disconnected
                // result when it cannot run.
                connection.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), listener);
                return Unit.INSTANCE;
        }

    }

    /**
     * Shortcut that builds the kind 10 function, so invoking it cancels the given job.
     */
    public ActionFunction(Job subscription, Object subscriber) {

        this.kind = 10;
        this.target = subscription;
    }
}
