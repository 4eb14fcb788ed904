/*
 * Moves the cursor of the given EditText to the end of its current text.
 */
package app.listener;

import android.widget.EditText;

public final class EditTextCursorRunnable implements Runnable {
    public final EditText editText;

    @Override
    public final void run() {
        EditText editText2 = this.editText;
        // For empty text the selection goes to position 0.
        editText2.setSelection(editText2.getText().length());
    }

    public EditTextCursorRunnable(EditText editText) {
        this.editText = editText;
    }
}
