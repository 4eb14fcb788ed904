/*
 * Click handler for the paint-type options of a ZitieDisplayController panel. It maps the clicked
 * id to type 0, 1 or 2, stores it under zitie_setting_type, applies it to the host's image view
 * when present, updates the type marks and closes the panel.
 */
package app.popup.listener;

import android.view.View;

import app.util.PreferenceStore;
import com.galvator.mbsf.R;

public final class PaintTypeClickListener implements View.OnClickListener {

    public final ZitieDisplayController host;
    public final View view;

    public PaintTypeClickListener(ZitieDisplayController host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ZitieDisplayController host = this.host;
        View targetView = this.view;
        // tv_zitie_setting_j1 gives 0 and tv_zitie_setting_j2 gives 1; any other id, not only the
        // third option, gives 2.
        int id = view.getId();
        if (R.id.tv_zitie_setting_j1 == id) {
            PreferenceStore.put(host.context, "zitie_setting_type", 0);
            // A null imageView skips the repaint, but the preference is still saved.
            if (host.imageView != null) {
                host.imageView.setPaintType(0);
            }
        } else if (R.id.tv_zitie_setting_j2 == id) {
            PreferenceStore.put(host.context, "zitie_setting_type", 1);
            if (host.imageView != null) {
                host.imageView.setPaintType(1);
            }
        } else {
            PreferenceStore.put(host.context, "zitie_setting_type", 2);
            if (host.imageView != null) {
                host.imageView.setPaintType(2);
            }
        }
        // The marks are refreshed on the view captured at construction, after the new type is
        // stored.
        host.updateTypeSelection(targetView);
        host.dismiss();

    }
}
