/*
 * Hosts an image-generation home screen: it builds style templates from each ExtConfigEvent, shows
 * them in a horizontal style list, a ViewPager2 preview and tabs, shows the stored credit balance,
 * and starts a generation task for a picked image. commonInfoEvent fills currentItems and the
 * adapters, and TabSelectionListener writes selectedTab, which onImageSelected uses to choose the
 * template. onViewCreated registers the result launchers, so it must run before pickImage. When an
 * upload is pending, a picked image passes a login check and a credit check, then a loading dialog
 * is shown and the generation coroutine runs on the IO dispatcher.
 */
package app.gallery;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;


import app.background.ActionFunction;
import app.base.BaseFragment;
import app.coroutine.DialogButtonListener;
import app.coroutine.EventClickListener;
import app.creator.CreatorTemplate;
import app.creator.ImageConf;
import app.info.DataStoreKt;
import app.ui.adapter.StyleListAdapter;
import app.ui.adapter.TemplateAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belreto.edt.R;
import com.belreto.edt.databinding.FragmentImageGenerationHomeBinding;
import app.config.AppConfig;

import configurators.TabConfigurator;


import app.event.ExtConfigEvent;
import app.event.UserInfoEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.navigation.LoginNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public final class ImageGenerationHomeFragment extends BaseFragment {

    /**
     * Created on the first showLoadingAndGenerate call and reused after that; it is null until
     * then.
     */
    public Dialog loadingDialog;

    /**
     * The mediator that currently links tabLayout and vpTemplatePreview; commonInfoEvent detaches
     * it before attaching a new one.
     */
    public TabLayoutMediator tabMediator;

    /**
     * Null until commonInfoEvent first builds it, and null again after onDestroyView.
     */
    public StyleListAdapter styleAdapter;

    public TemplateAdapter templateAdapter;
    /**
     * Index of the selected tab, written by TabSelectionListener; it indexes currentItems and
     * keeps its value through onDestroyView.
     */
    public int selectedTab;

    /**
     * The last non-null uri given to onImageSelected; a null uri leaves it unchanged.
     */
    public Uri selectedImageUri;
    /**
     * Set true only when launching the photo picker threw ActivityNotFoundException and GetContent
     * was used instead.
     */
    public boolean fallbackToGetContent;
    /**
     * Read and cleared by onImageSelected: a picked image goes on to task creation only while this
     * is true, and a null uri also clears it.
     */
    public boolean pendingUpload;

    public boolean isCreatingTask;

    /**
     * The three launchers are assigned in onViewCreated; pickImage throws
     * UninitializedPropertyAccessException if it is called earlier.
     */
    public ActivityResultLauncher pickMedia;

    public ActivityResultLauncher getContent;

    public ActivityResultLauncher requestPermissionLauncher;

    /**
     * Holds a List of CreatorTemplate but is typed Object, so every reader casts it; it is empty
     * at start and after onDestroyView.
     */
    public Object currentItems = CollectionsKt.emptyList();

    public ImageGenerationHomeFragment() {
        // The inflater produces a FragmentImageGenerationHomeBinding, which BaseFragment keeps in
        // binding.
        super(ImageHomeBindingInflater.INSTANCE);
    }

    /**
     * Example: with a uri, pendingUpload true, selectedTab 1 and two templates, template 1 is
     * chosen, then the login check, the credit check and generation run in that order. A null uri
     * only cancels the pending upload.
     */
    public final void onImageSelected(Uri uri) {
        if (uri == null) {
            this.pendingUpload = false;
            return;
        }
        this.selectedImageUri = uri;
        if (this.pendingUpload) {
            this.pendingUpload = false;
            // getOrNull gives null when selectedTab is past the end, for instance with an empty
            // list, and the method stops there.
            CreatorTemplate template = (CreatorTemplate) CollectionsKt.getOrNull((List) this.currentItems, this.selectedTab);
            if (template == null) {
                return;
            }
            // With createTaskNeedLogin on and login_type "device" (also the default when unset), login is
            // opened instead and the picked uri stays stored.
            if (AppConfig.getContext().createTaskNeedLogin && ((String) DataStoreKt.readString(AppConfig.getContext(), "login_type", "device")).equals("device")) {
                LoginNavigator.start(requireContext());
                return;
            }
            // Credits stay 0 when userinfo is missing, is not an object or has no "zoom" key; the
            // outer catch also covers a "zoom" value that is not a number.
            int credits = 0;
            try {
                String userInfo = (String) DataStoreKt.readString(AppConfig.getInstance(), "userinfo", "");
                JsonObject userJson;
                try {
                    // Text that is not a JSON object falls back to an empty object, so credits
                    // stay 0.
                    userJson = JsonParser.parseString(userInfo).getAsJsonObject();
                } catch (Exception parseError) {
                    userJson = new JsonObject();
                }
                JsonElement zoomElement = userJson.get("zoom");
                if (zoomElement != null) {
                    credits = zoomElement.getAsInt();
                }
            } catch (Exception unused) {
            }
            // Example: userinfo {"zoom":5} and a template costing 10 gives 5 < 10, so the dialog
            // is shown and no task starts.
            if (credits < template.getCredits()) {
                showInsufficientCreditDialog();
                return;
            }
            showLoadingAndGenerate(template);
        }
    }

    public final void pickImage() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(requireContext())) {
            this.fallbackToGetContent = false;
            try {
                ActivityResultLauncher pickMediaLauncher = this.pickMedia;
                if (pickMediaLauncher == null) {
                    // Thrown if onViewCreated has not yet registered this launcher.
                    Intrinsics.throwUninitializedPropertyAccessException("pickMedia");
                    throw null;
                }
                pickMediaLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                return;
            } catch (ActivityNotFoundException unused) {
                // The fallback is recorded before it is launched.
                this.fallbackToGetContent = true;
                ActivityResultLauncher getContentLauncher = this.getContent;
                if (getContentLauncher != null) {
                    getContentLauncher.launch("image/*");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("getContent");
                    throw null;
                }
            }
        }
        ActivityResultLauncher getContentLauncher = this.getContent;
        if (getContentLauncher != null) {
            getContentLauncher.launch("image/*");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("getContent");
            throw null;
        }
    }

    /**
     * Inflates dialog_insufficient_credit into a Material dialog; its two buttons get
     * DialogButtonListener kinds 2 and 3, each bound to the dialog.
     */
    public final void showInsufficientCreditDialog() {
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_insufficient_credit, null);
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireContext());
        dialogBuilder.setView(inflate);
        AlertDialog create = dialogBuilder.create();
        Window window = create.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        ((TextView) inflate.findViewById(R.id.btnLater)).setOnClickListener(new DialogButtonListener(create, 2));
        ((TextView) inflate.findViewById(R.id.btnTopUpNow)).setOnClickListener(new DialogButtonListener(create, 3));
        // Back presses and taps outside the dialog do not close it.
        create.setCancelable(false);
        create.show();
        // Width is set after show(). Example: a 1080 px wide display gives (int)(1080 × 0.82) =
        // 885 px; height -2 is WRAP_CONTENT.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.82d);
        Window window2 = create.getWindow();
        if (window2 == null) {
            return;
        }
        window2.setLayout(width, -2);
    }

    /**
     * Shows one shared loading dialog, then starts ImageGenerationCoroutine for the given
     * template.
     */
    public final void showLoadingAndGenerate(CreatorTemplate creatorTemplate) {
        if (this.loadingDialog == null) {
            Dialog dialog = new Dialog(requireContext());
            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
            // setContentView.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                // Both dimensions are -2, WRAP_CONTENT.
                window2.setLayout(-2, -2);
            }
            this.loadingDialog = dialog;
        }
        Dialog dialog2 = this.loadingDialog;
        if (dialog2 != null) {
            dialog2.show();
        }
        // The lifecycle scope cancels the coroutine when the fragment is destroyed.
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        // The upload runs on Dispatchers.IO within the fragment's lifecycle scope.
        // Nothing here dismisses the loading dialog.
        BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new ImageGenerationCoroutine(this, creatorTemplate).invoke(continuation));
    }

    /**
     * Reads the "zoom" integer from userinfo as credits, 0 on any failure, and writes it to two
     * labels: plain in tvBalance and grouped in tvHeaderCredits. checkNotNull throws if the view
     * binding is gone.
     */
    public final void updateBalance() {
        int credits = 0;
        try {
            String userInfo = (String) DataStoreKt.readString(AppConfig.getInstance(), "userinfo", "");
            JsonObject userJson;
            try {
                userJson = JsonParser.parseString(userInfo).getAsJsonObject();
            } catch (Exception parseError) {
                userJson = new JsonObject();
            }
            JsonElement zoomElement = userJson.get("zoom");
            if (zoomElement != null) {
                credits = zoomElement.getAsInt();
            }
        } catch (Exception unused) {
        }
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        TextView textView = ((FragmentImageGenerationHomeBinding) viewBinding).tvBalance;
        StringBuilder sb = new StringBuilder();
        sb.append("Balance: ");
        sb.append(credits);
        sb.append(" Credits");
        textView.setText(sb.toString());
        ViewBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        TextView textView2 = ((FragmentImageGenerationHomeBinding) viewBinding2).tvHeaderCredits;
        // "%,d" groups digits by the default locale. Example: 12345 becomes "12,345" in an English
        // locale, while tvBalance shows "Balance: 12345 Credits".
        String format = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(credits)}, 1));
        textView2.setText(format);
    }

    /**
     * Tabs with no custom view, or no tabText view inside it, are left unstyled.
     */
    public final void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.view;
        if (view == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.tabText);
        if (textView == null) {
            return;
        }
        textView.setTextColor(isSelected ? requireContext().getColor(R.color.purple_main) : requireContext().getColor(R.color.text_secondary));
        // Fades over 180 ms to full opacity when selected and to 0.65 otherwise.
        textView.animate().alpha(isSelected ? 1.0f : 0.65f).setDuration(180L).start();
    }

    /**
     * Registers the three result handlers (ActivityResultHandler kinds 2, 0 and 1) before wiring
     * the clicks; the Activity Result API requires registration before the fragment is started.
     */
    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultHandler(this, 2));
        this.getContent = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultHandler(this, 0));
        this.requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 1));
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentImageGenerationHomeBinding) viewBinding).btnGenerateMagic.setOnClickListener(new ActionClickListener(this, 0));
        ViewBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        ((FragmentImageGenerationHomeBinding) viewBinding2).tvViewAll.setOnClickListener(new ActionClickListener(this, 1));
        ViewBinding viewBinding3 = this.binding;
        Intrinsics.checkNotNull(viewBinding3);
        ((FragmentImageGenerationHomeBinding) viewBinding3).tvBalance.setOnClickListener(new EventClickListener(1));
        ViewBinding viewBinding4 = this.binding;
        Intrinsics.checkNotNull(viewBinding4);
        ((FragmentImageGenerationHomeBinding) viewBinding4).llHeaderCredits.setOnClickListener(new ActionClickListener(this, 2));
        // Shows the stored balance at once, without waiting for a UserInfoEvent.
        updateBalance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapters and items belong to the destroyed views, so the next config event sets
        // them on the new view.
        this.styleAdapter = null;
        this.templateAdapter = null;
        this.currentItems = CollectionsKt.emptyList();
    }

    /**
     * Handles each ExtConfigEvent on the main thread. An equal list returns early, so repeated
     * events leave the UI alone; otherwise the adapters are created or updated, the tab mediator
     * is rebuilt and every tab is restyled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void commonInfoEvent(ExtConfigEvent extConfigEvent) {
        Intrinsics.checkNotNullParameter(extConfigEvent, "extConfigEvent");
        List<ImageConf> imageConfs = extConfigEvent.config.getImageConfs();
        ArrayList list = new ArrayList();
        for (ImageConf imageConf : imageConfs) {
            String name = imageConf.getName();
            String fileExt = imageConf.getFileExt();
            String coverUrl = imageConf.getCover();
            int creditCost = imageConf.getCredit();
            String type = imageConf.getType();
            // Each template takes its name, file extension, cover, credit cost and type from the
            // conf; the other arguments are fixed: 1, null and an empty string.
            list.add(new CreatorTemplate(name, fileExt, coverUrl, null, 1, creditCost, null, null, type, ""));
        }
        // Uses List.equals, so the result depends on CreatorTemplate equality.
        if (list.equals(this.currentItems)) {
            return;
        }
        StyleListAdapter styleListAdapter = this.styleAdapter;
        // Captured before currentItems and the adapter items change, so the match below uses the
        // old selection.
        CreatorTemplate selectedTemplate = null;
        if (styleListAdapter != null && !((ArrayList) styleListAdapter.items).isEmpty()) {
            selectedTemplate = (CreatorTemplate) ((ArrayList) styleListAdapter.items).get(styleListAdapter.selectedPosition);
        }
        this.currentItems = list;
        StyleListAdapter styleListAdapter2 = this.styleAdapter;
        if (styleListAdapter2 == null) {
            StyleListAdapter styleListAdapter3 = new StyleListAdapter(list, new ActionFunction(6, this));
            this.styleAdapter = styleListAdapter3;
            ViewBinding viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            RecyclerView recyclerView = ((FragmentImageGenerationHomeBinding) viewBinding).rvStyles;
            // Horizontal and not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(this.styleAdapter);
            // The cost label starts at the first template's credits, e.g. 20 gives "- 20"; an
            // empty list leaves the label unchanged.
            if (!list.isEmpty()) {
                ViewBinding viewBinding2 = this.binding;
                Intrinsics.checkNotNull(viewBinding2);
                ((FragmentImageGenerationHomeBinding) viewBinding2).tvCost.setText(Intrinsics.stringPlus("- ", Integer.valueOf(((CreatorTemplate) list.get(0)).getCredits())));
            }
        } else {
            styleListAdapter2.items = list;
            if (selectedTemplate == null) {
                styleListAdapter2.selectedPosition = 0;
            } else {
                // Keep the previously selected style selected if it is still in the new list.
                Iterator it = list.iterator();
                int matchIndex = 0;
                while (true) {
                    if (it.hasNext()) {
                        CreatorTemplate creatorTemplate = (CreatorTemplate) it.next();
                        // Matches by extension and task type, not by index. Example: if the old
                        // selection sits at index 2 of the new list, selectedPosition becomes 2;
                        // with no match the loop sets -1 and the position falls back to 0.
                        if (Intrinsics.areEqual(creatorTemplate.getExt(), selectedTemplate.getExt()) && Intrinsics.areEqual(creatorTemplate.getTaskType(), selectedTemplate.getTaskType())) {
                            break;
                        }
                        matchIndex++;
                    } else {
                        matchIndex = -1;
                        break;
                    }
                }
                styleListAdapter2.selectedPosition = matchIndex < 0 ? 0 : matchIndex;
            }
            // A full rebind, since the whole list was replaced.
            styleListAdapter2.notifyDataSetChanged();
            // Calls the adapter's listener, the ActionFunction given when the adapter was created,
            // with the restored selection.
            if (!list.isEmpty()) {
                ((ActionFunction) styleListAdapter2.listener).invoke(list.get(styleListAdapter2.selectedPosition));
            }
        }
        TemplateAdapter templateAdapter = this.templateAdapter;
        if (templateAdapter == null) {
            // The tab listener is added only with a new adapter, so after onDestroyView the new
            // view's tab layout gets its own listener.
            TemplateAdapter templateAdapter2 = new TemplateAdapter(1);
            templateAdapter2.items = list;
            this.templateAdapter = templateAdapter2;
            ViewBinding viewBinding3 = this.binding;
            Intrinsics.checkNotNull(viewBinding3);
            ((FragmentImageGenerationHomeBinding) viewBinding3).vpTemplatePreview.setAdapter(this.templateAdapter);
            ViewBinding viewBinding4 = this.binding;
            Intrinsics.checkNotNull(viewBinding4);
            TabLayout styleTabs = ((FragmentImageGenerationHomeBinding) viewBinding4).tabLayout;
            TabSelectionListener styleTabListener = new TabSelectionListener(0, this);
            styleTabs.addOnTabSelectedListener(styleTabListener);

        } else {
            templateAdapter.items = list;
            templateAdapter.notifyDataSetChanged();
        }
        // Detach the previous mediator before attaching a new one.
        TabLayoutMediator tabMediator = this.tabMediator;
        if (tabMediator != null) {
            tabMediator.detach();
        }
        ViewBinding viewBinding5 = this.binding;
        Intrinsics.checkNotNull(viewBinding5);
        TabLayout tabLayout = ((FragmentImageGenerationHomeBinding) viewBinding5).tabLayout;
        ViewBinding viewBinding6 = this.binding;
        Intrinsics.checkNotNull(viewBinding6);
        ViewPager2 viewPager2 = ((FragmentImageGenerationHomeBinding) viewBinding6).vpTemplatePreview;
        TabConfigurator tabConfigurator = new TabConfigurator(this, 2, list);
        TabLayoutMediator tabMediator2 = new TabLayoutMediator(tabLayout, viewPager2, tabConfigurator);
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        // By this point the pager has an adapter, set either just above or when templateAdapter
        // was created for this view.
        if (adapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        tabMediator2.attach();
        // Kept so the next event can detach it.
        this.tabMediator = tabMediator2;

        ViewBinding viewBinding7 = this.binding;
        Intrinsics.checkNotNull(viewBinding7);
        int tabCount = ((FragmentImageGenerationHomeBinding) viewBinding7).tabLayout.getTabCount();
        // Restyles every tab after attach, because the mediator recreates the tabs; selectedTab
        // marks the highlighted one.
        for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
            ViewBinding viewBinding8 = this.binding;
            Intrinsics.checkNotNull(viewBinding8);
            TabLayout.Tab tabAt = ((FragmentImageGenerationHomeBinding) viewBinding8).tabLayout.getTabAt(tabIndex);
            if (tabAt != null) {
                updateTabStyle(tabAt, tabIndex == this.selectedTab);
            }
        }
    }

    /**
     * Refreshes both balance labels on the main thread whenever a UserInfoEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void userInfoRefresh(UserInfoEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        updateBalance();
    }
}
