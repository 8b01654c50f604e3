/*
 * Runs the guide as a loop between the pages and SleepStateMapper. onCreate builds both step
 * views, attaches listeners and shows the mapper's current status. Each listener stores a sleep
 * mode and passes the returned step back into showStep. Step 1 or 2 sets that page as content, 0
 * only logs an error and sets no content, and any other value finishes the activity. onDestroy
 * releases both views.
 */
package com.tellevel.goodnight;

import android.app.Activity;
import android.os.Bundle;

import com.tellevel.goodnight.manager.SleepStateMapper;
import com.tellevel.goodnight.ui.home.FirstStepView;
import com.tellevel.goodnight.ui.home.SecondStepView;
import com.tellevel.goodnight.util.Logger;

public class NoviceGuideActivity extends Activity {

	private static final String TAG = NoviceGuideActivity.class.getSimpleName();

	final void showStep(int step) {
		switch (step) {
		case 0:
			Logger.error(TAG, "surprise!");
			break;
		case 1:
			setContentView(firstPage.createView(this));
			break;
		case 2:
			setContentView(secondPage.createView(this));
			break;
		case 3:
			finish();
			break;
		default:
			finish();
			break;
		}
	}

	private FirstStepView firstPage;
	private SecondStepView secondPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		firstPage = new FirstStepView();
		secondPage = new SecondStepView();
		// The listeners are attached before showStep runs, so the first page created is already
		// wired.
		firstPage.setListener(new GuideFirstStepListener(this));
		secondPage.setListener(new GuideSecondStepListener(this));
		SleepStateMapper mapper = SleepStateMapper.getInstance();
		showStep(mapper.getCurrentStatus());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null checks keep onDestroy from failing if the fields were never assigned.
		if (firstPage != null) {
			firstPage.release();
		}
		if (secondPage != null) {
			secondPage.release();
		}
	}
}
