/*
 * Long-press handler that copies the text shown in the holder's text view to the system clipboard
 * as plain text and vibrates briefly as feedback.
 */
package app.ui.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Vibrator
import android.view.View
import i3.ClipboardOwner

class CopyOnLongClickListener(
    private val holder: ClipboardHolder,
    private val owner: ClipboardOwner,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val binding = holder.binding
        // The copied text is read at the moment of the press, not captured when the listener is
        // built.
        val label = binding.textView.text.toString()
        val ctx = binding.textView.context
        (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("Copied Text", label))
        (ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            .vibrate(150L)
        // Returning true marks the long click as consumed.
        return true
    }
}
