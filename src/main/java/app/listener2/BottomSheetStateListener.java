/*
 * Relays each bottom-sheet state change to the default EventBus, posting the State object itself
 * so that subscribers to that type receive it; the class holds no state, so one shared INSTANCE is
 * provided.
 */
package app.listener2;

import com.flipboard.bottomsheet.BottomSheetLayout;

import org.greenrobot.eventbus.EventBus;

public final class BottomSheetStateListener implements BottomSheetLayout.OnSheetStateChangeListener {
    public static final BottomSheetStateListener INSTANCE = new BottomSheetStateListener();

    public BottomSheetStateListener() {
    }

    @Override // com.flipboard.bottomsheet.BottomSheetLayout.OnSheetStateChangeListener
    public final void onSheetStateChanged(BottomSheetLayout.State state) {
        EventBus.getDefault().post(state);
    }
}
