/*
 * Click handler for the paint-type options of a ZitieDisplayController panel. It maps the clicked
 * id to a type, stores it under zitie_setting_type, updates the marks and closes the panel,
 * without touching the image view.
 */
package app.popup.listener;

import android.content.Context;
import android.view.View;

import app.util.PreferenceStore;
import com.galvator.mbsf.R;

public final class PaintTypeSelectListener implements View.OnClickListener {

    public final ZitieDisplayController host;
    public final View view;

    public PaintTypeSelectListener(ZitieDisplayController host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ZitieDisplayController host = this.host;
        View targetView = this.view;
        int id = view.getId();
        final Context context;
        final int type;
        // j1 gives 0, j2 gives 1, and any other id gives 2; context is always host.context.
        if (R.id.tv_zitie_setting_j1 == id) {
            context = host.context;
            type = 0;
        } else if (R.id.tv_zitie_setting_j2 == id) {
            context = host.context;
            type = 1;
        } else {
            context = host.context;
            type = 2;
        }
        // Only the preference is written; unlike PaintTypeClickListener, no imageView is updated
        // here.
        PreferenceStore.put(context, "zitie_setting_type", type);
        host.updateTypeSelection(targetView);
        host.dismiss();
    }
}
