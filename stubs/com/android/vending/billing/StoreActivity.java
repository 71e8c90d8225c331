// Stands in for Google Play's purchase screen: it closes at once without a purchase.
package com.android.vending.billing;

import android.app.Activity;
import android.os.Bundle;

public class StoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
