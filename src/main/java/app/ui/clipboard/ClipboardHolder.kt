package app.ui.clipboard

import android.widget.TextView

// Holds one log line's view; CopyOnLongClickListener copies its text.
class ClipboardHolder(val binding: Binding) {
    /**
     * Wraps only the TextView; MainActivity passes its status view here.
     */
    class Binding(val textView: TextView)
}
