/*
 * Bottom sheet that shows the given styles in a vertical list and reports the one tapped. The
 * caller sets styles, selectedIndex and listener before showing it; a tap calls listener with the
 * item and its position, then closes the sheet.
 */
package app.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.creator.CreatorTemplate
import app.ui.adapter.StyleListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belreto.edt.databinding.BottomSheetStyleSelectionBinding

class StyleSelectionSheet : BottomSheetDialogFragment() {
    /**
     * These are plain fields, not saved in arguments, so a recreated sheet starts with an empty
     * list, index 0 and no listener.
     */
    @JvmField var styles: List<CreatorTemplate> = emptyList()
    @JvmField var selectedIndex: Int = 0
    @JvmField var listener: StyleSelectedAction? = null

    private var _binding: BottomSheetStyleSelectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetStyleSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The sheet opens fully expanded; peek height is 70% of screen height, so 2000 px gives
        // 1400 px.
        behavior.peekHeight = (resources.displayMetrics.heightPixels * 0.7).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = StyleListAdapter(styles, selectedIndex) { item, pos ->
            listener?.invoke(item, pos)
            dismiss()
        }
        binding.rvStyleGrid.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvStyleGrid.adapter = adapter
    }
}
