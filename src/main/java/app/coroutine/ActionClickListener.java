/*
 * Click handler that picks its behaviour from mode and casts three untyped slots to the types that
 * mode needs. Mode 0 starts a GenerationActionContinuation in the activity's lifecycle scope, then
 * closes the dialog. Modes 1 and 2 move a style adapter's highlighted row and hand the chosen
 * template to the adapter's listener. Any other mode runs a DeleteTask on the main dispatcher,
 * then closes the dialog. The slots must hold the types the chosen mode casts to, or onClick
 * throws ClassCastException.
 */
package app.coroutine;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.background.ActionFunction;
import app.creator.CreatorTemplate;
import app.gallery.DeleteTask;
import app.gallery.GalleryFragment;
import app.ui.adapter.StyleGridViewHolder;
import app.ui.adapter.StyleListAdapter;
import app.ui.adapter.StyleSelectionViewHolder;

import com.belreto.edt.ui.activity.GenerationProgressActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionClickListener implements View.OnClickListener {
	/**
	 * Holds the activity, the adapter or the fragment, depending on mode.
	 */
	final public Object first;

	final public Object second;

	final public Object third;
	final public int mode;

	public ActionClickListener(Object first, Object second, Object third, int mode) {
		this.mode = mode;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	final public void onClick(View view) {
		// Cases 1 and 2 differ only in the holder type and in how the listener is called: with
		// position and template, or with the template alone.
		switch (this.mode) {
			case 0: {
				GenerationProgressActivity activity = (GenerationProgressActivity) this.first;
				String taskId = (String) this.second;
				Dialog dialog = (Dialog) this.third;
				// EmptyCoroutineContext adds nothing, so the coroutine runs in the lifecycle
				// scope's own context. The dialog is dismissed as soon as launch returns, without
				// waiting for the coroutine.
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GenerationActionContinuation(activity, taskId, null, 1));
				dialog.dismiss();
				return;
			}
			case 1: {
				StyleListAdapter adapter = (StyleListAdapter) this.first;
				StyleGridViewHolder holder = (StyleGridViewHolder) this.second;
				CreatorTemplate template = (CreatorTemplate) this.third;
				// The old position is saved before it is overwritten, so both the old row and the
				// new row can be redrawn.
				int previousPosition = adapter.selectedPosition;
				RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
				// A holder that is no longer attached has a null parent, and the selection becomes
				// -1. Example: row 2 is selected and row 5 is clicked, so rows 2 and 5 are redrawn
				// and the listener gets (5, template).
				adapter.selectedPosition = recyclerView != null ? recyclerView.getChildAdapterPosition(holder.itemView) : -1;
				adapter.notifyItemChanged(previousPosition);
				adapter.notifyItemChanged(adapter.selectedPosition);
				((kotlin.jvm.functions.Function2) adapter.listener).invoke(adapter.selectedPosition, template);
				return;
			}
			case 2: {
				StyleListAdapter adapter = (StyleListAdapter) this.first;
				StyleSelectionViewHolder holder = (StyleSelectionViewHolder) this.second;
				CreatorTemplate template = (CreatorTemplate) this.third;
				int previousPosition = adapter.selectedPosition;
				RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
				adapter.selectedPosition = recyclerView != null ? recyclerView.getChildAdapterPosition(holder.itemView) : -1;
				adapter.notifyItemChanged(previousPosition);
				adapter.notifyItemChanged(adapter.selectedPosition);
				((ActionFunction) adapter.listener).invoke(template);
				return;
			}
			// Any mode other than 0, 1 or 2 ends up here.
			default: {
				GalleryFragment fragment = (GalleryFragment) this.first;
				String itemId = (String) this.second;
				Dialog dialog = (Dialog) this.third;
				// The lambda is the coroutine body. It runs DeleteTask with the launched
				// coroutine's continuation, so the delete can suspend on the main dispatcher while
				// the dialog is already gone.
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteTask(1, fragment, itemId).run((kotlin.coroutines.Continuation) continuation));
				dialog.dismiss();
				return;
			}
		}
	}
}
