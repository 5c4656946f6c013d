/*
 * Callback contract that receives an activity result's request code, result code and data intent.
 */
package com.allen.libraries.views.ui;

import android.content.Intent;

public interface TabhostOnTabActivityResult {
	public void onTabActivityResult(int requestCode, int resultCode, Intent data);
}
