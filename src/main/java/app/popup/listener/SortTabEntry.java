/*
 * Adapts one sort label to the tab layout's entry type, returning the label as the title and no
 * icons.
 */
package app.popup.listener;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.galvator.mbsf.popupview.ZiLibZiListPopView;

/**
 * One sort tab of the character-list popup: the label only, no icons.
 */
public final class SortTabEntry implements CustomTabEntity {
    public final ZiLibZiListPopView popView;
    public final String label;

    public SortTabEntry(ZiLibZiListPopView popView, String label) {
        this.popView = popView;
        this.label = label;
    }

    @Override
    public String getTabTitle() {
        return label;
    }

    @Override
    public int getTabSelectedIcon() {
        // Both icon getters return 0; only the title carries content.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
