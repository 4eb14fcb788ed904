/*
 * Shared stateless click listener whose onClick does nothing, so one instance serves every view.
 */
package app.listener;

import android.view.View;

public final class FontImportClickListener implements View.OnClickListener {
    public static final FontImportClickListener instance = new FontImportClickListener();

    @Override
    public final void onClick(View view) {
    }
}
