/*
 * Click handler for the color swatches of a ZitieDisplayController panel. It maps the clicked id
 * to a color, stores it under zitie_setting_color, updates the marks and closes the panel.
 */
package app.popup.listener;

import android.content.Context;
import android.view.View;

import app.util.PreferenceStore;
import com.galvator.mbsf.R;

public final class PaintColorSelectListener implements View.OnClickListener {

    public final ZitieDisplayController host;
    public final View view;

    public PaintColorSelectListener(ZitieDisplayController host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ZitieDisplayController host = this.host;
        View targetView = this.view;
        // The black swatch maps to host.defaultColor, the red swatch to presetColor, and any other
        // id to fallbackColor; context is always host.context.
        int id = view.getId();
        final Context context;
        final int color;
        if (R.id.view_paint_color_black == id) {
            context = host.context;
            color = host.defaultColor;
        } else if (R.id.view_paint_color_red == id) {
            context = host.context;
            color = ZitieDisplayController.presetColor;
        } else {
            context = host.context;
            color = ZitieDisplayController.fallbackColor;
        }
        // Unlike PaintColorClickListener, only the preference is written here; host.imageView is
        // not repainted.
        PreferenceStore.put(context, "zitie_setting_color", color);
        // The marks are refreshed after the write and before dismiss, on the view captured at
        // construction.
        host.updateColorSelection(targetView);
        host.dismiss();
    }
}
