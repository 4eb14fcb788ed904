/*
 * Click handler shared by the color swatches of a ZitieDisplayController panel: it stores the
 * chosen color under zitie_setting_color, applies it to the host's image view when one exists,
 * updates the color marks and closes the panel.
 */
package app.popup.listener;

import android.view.View;

import app.util.PreferenceStore;
import com.galvator.mbsf.R;

public final class PaintColorClickListener implements View.OnClickListener {

    public final ZitieDisplayController host;
    public final View view;

    public PaintColorClickListener(ZitieDisplayController host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ZitieDisplayController host = this.host;
        View targetView = this.view;
        // The clicked view's id picks the color: the black swatch gives host.defaultColor, the red
        // swatch gives presetColor, and any other id falls through to fallbackColor.
        int id = view.getId();
        if (R.id.view_paint_color_black == id) {
            PreferenceStore.put(host.context, "zitie_setting_color", host.defaultColor);
            // imageView may be null; the preference is still written in that case.
            if (host.imageView != null) {
                host.imageView.setPaintColor(host.defaultColor);
            }
        } else if (R.id.view_paint_color_red == id) {
            PreferenceStore.put(host.context, "zitie_setting_color", ZitieDisplayController.presetColor);
            if (host.imageView != null) {
                host.imageView.setPaintColor(ZitieDisplayController.presetColor);
            }
        } else {
            PreferenceStore.put(host.context, "zitie_setting_color", ZitieDisplayController.fallbackColor);
            if (host.imageView != null) {
                host.imageView.setPaintColor(ZitieDisplayController.fallbackColor);
            }
        }
        // updateColorSelection receives the view captured at construction, not the clicked swatch.
        host.updateColorSelection(targetView);
        host.dismiss();
    }
}
