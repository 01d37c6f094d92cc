/*
 * A two-argument Kotlin function object whose behavior depends on kind. Kind 0 applies a style
 * choice to the home screen: it marks the position in the adapters, records it as the fragment's
 * selectedTab, updates the cost text and moves the template preview. Other kinds collect coroutine
 * context elements into an array in call order.
 */
package app.gallery;

import com.belreto.edt.databinding.FragmentImageGenerationHomeBinding;
import app.creator.CreatorTemplate;
import app.ui.adapter.StyleListAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Kind 0 takes a StyleListAdapter and an ImageGenerationHomeFragment. Any other kind takes a CoroutineContext
 * array and a Ref.IntRef index holder, and each call fills the next array entry.
 */
public final class StyleSelectedAction implements Function2 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public StyleSelectedAction(Object first, int selector, Object second) {
        this.kind = selector;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                // The template argument is ignored; onStyleSelected looks it up again from
                // currentItems by position.
                onStyleSelected((Integer) p1, (CreatorTemplate) p2);
                return Unit.INSTANCE;
            default:
                CoroutineContext[] elements = (CoroutineContext[]) firstArg;
                Ref.IntRef index = (Ref.IntRef) secondArg;
                Unit unit = (Unit) p1;
                CoroutineContext.Element element = (CoroutineContext.Element) p2;
                Intrinsics.checkNotNullParameter(unit, "<unused var>");
                Intrinsics.checkNotNullParameter(element, "element");
                // Writes at the current index and then advances it: index 2 fills elements[2] and
                // becomes 3, so the array must have room for every call.
                elements[index.element++] = element;
                return Unit.INSTANCE;
        }
    }

    private void onStyleSelected(int position, CreatorTemplate template) {
        Intrinsics.checkNotNullParameter(template, "<unused var>");
        StyleListAdapter adapter =  (StyleListAdapter) firstArg;

        adapter.selectStyle(position);
        ImageGenerationHomeFragment fragment = (ImageGenerationHomeFragment)secondArg;
        fragment.selectedTab = position;
        // ActionClickListener passes this same styleAdapter as firstArg, so in that case
        // selectStyle runs on it twice.
        StyleListAdapter styleAdapter = fragment.styleAdapter;
        if (styleAdapter != null) {
            styleAdapter.selectStyle(position);
        }

        // No template at that position leaves the cost text as it was.
        template = (CreatorTemplate) CollectionsKt.getOrNull((List) fragment.currentItems, position);
        FragmentImageGenerationHomeBinding binding;
        if (template != null) {
            binding = (FragmentImageGenerationHomeBinding) fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.cost.setText("- " + template.getCredits());
        }

        binding = (FragmentImageGenerationHomeBinding) fragment.binding;
        Intrinsics.checkNotNull(binding);
        int pageVal = binding.pager.getCurrentItem();
        // vpTemplatePreview moves, with smooth scrolling, only when pager's current item differs
        // from the chosen position.
        if (pageVal != position) {
            binding = (FragmentImageGenerationHomeBinding) fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.vpTemplatePreview.setCurrentItem(position, true);
        }
    }
}
