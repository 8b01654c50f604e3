package com.tellevel.goodnight;

import com.tellevel.goodnight.ui.widget.OnSelectionListener;

final class AlarmDismissListener implements OnSelectionListener {
    
    final AlarmClockActionActivity activity;
    
    AlarmDismissListener(final AlarmClockActionActivity activity) {
        this.activity = activity;
    }

    /**
     * Position 0 only closes the screen. Position 1 snoozes the alarm, then closes. Any other
     * position is ignored.
     */
    @Override
    public final void onSelected(final int position) {
        if (position == 0) {
            activity.finish();
        } else if (position == 1) {
            AlarmClockActionActivity.snooze(activity);
            activity.finish();
        }
    }

}
