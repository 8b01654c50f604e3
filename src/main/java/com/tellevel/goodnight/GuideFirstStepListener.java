/*
 * When the first guide page is saved, sleep mode 1 is written to the shared SleepStateMapper. The
 * step number that call returns is shown next, so the mapper decides which page follows.
 */
package com.tellevel.goodnight;

import com.tellevel.goodnight.manager.SleepStateMapper;
import com.tellevel.goodnight.ui.home.PageListener;

final class GuideFirstStepListener implements PageListener {

    final NoviceGuideActivity activity;

    GuideFirstStepListener(final NoviceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSaved() {
        SleepStateMapper mapper = SleepStateMapper.getInstance();
        int step = mapper.setSleepMode(1);
        activity.showStep(step);
    }

}
