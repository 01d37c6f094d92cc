package app.gallery;

import app.databinding.StyleSelectionBinding;
import app.creator.CreatorTemplate;
import app.ui.adapter.StyleListAdapter;

import java.util.List;

/**
 * Kind 0 takes a StyleListAdapter and an ImageGenerationHomeFragment. Any other kind takes an n8.i
 * array and a w8.n_2 index holder, and each call fills the next array entry.
 */
public final class StyleSelectedAction implements v8.p_2 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public StyleSelectedAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final Object f(Object p1, Object p2) {
        switch (kind) {
            case 0:
                onStyleSelected((Integer) p1, (CreatorTemplate) p2);
                return j8.i.a;
            default:
                n8.i[] elements = (n8.i[]) firstArg;
                w8.n_2 index = (w8.n_2) secondArg;
                j8.i unit = (j8.i) p1;
                n8.g_2 element = (n8.g_2) p2;
                w8.h.f(unit, "<unused var>");
                w8.h.f(element, "element");
                // The post-increment stores at the current index, then advances it. More calls
                // than the array length throw ArrayIndexOutOfBoundsException.
                elements[index.i++] = element;
                return j8.i.a;
        }
    }

    private void onStyleSelected(int position, CreatorTemplate template) {
        w8.h.f(template, "<unused var>");
        StyleListAdapter adapter =  (StyleListAdapter) firstArg;

        adapter.selectStyle(position);
        ImageGenerationHomeFragment fragment = (ImageGenerationHomeFragment)secondArg;
        fragment.selectedTab = position;
        StyleListAdapter styleAdapter = fragment.styleAdapter;
        if (styleAdapter != null) {
            styleAdapter.selectStyle(position);
        }

        // The cost label changes only when the position maps to a template. Otherwise the old cost
        // stays.
        template = (CreatorTemplate)k8.j_2.B(position, (List)fragment.currentItems);
        StyleSelectionBinding binding;
        if (template != null) {
            binding = (StyleSelectionBinding) fragment.binding;
            w8.h.c(binding);
            binding.cost.setText("- " + template.getCredits());
        }

        binding = (StyleSelectionBinding) fragment.binding;
        w8.h.c(binding);
        int pageVal = binding.pager.getCurrentItem();
        // Skips moving the pager when it is already on the selected page.
        if (pageVal != position) {
            binding = (StyleSelectionBinding) fragment.binding;
            w8.h.c(binding);
            binding.pager.b(position, true);
        }
    }
}
