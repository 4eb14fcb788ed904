/*
 * Click handler that does nothing; the single shared instance can be attached wherever a click
 * should have no effect.
 */
package app.listener;

import android.view.View;

public final class GlyphDetailNoopClickListener implements View.OnClickListener {
    public static final GlyphDetailNoopClickListener INSTANCE = new GlyphDetailNoopClickListener();

    @Override
    public final void onClick(View view) {
    }
}
