/*
 * Shows the setup layout and attaches EmptyClickListener to the enter button. Tapping that button
 * does nothing.
 */
package com.tellevel.goodnight;

import android.app.Activity;
import android.os.Bundle;

public class SettingUpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup_activity);

		findViewById(R.id.btn_enter_app).setOnClickListener(
				new EmptyClickListener(this));
	}

}
