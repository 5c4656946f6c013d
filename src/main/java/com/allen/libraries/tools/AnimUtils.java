/*
 * Applies the built-in slide animation when an activity closes, with the incoming screen from the
 * left and the outgoing one to the right.
 */
package com.allen.libraries.tools;

import android.app.Activity;

/**
 * 界面切换动画
 */
public class AnimUtils {

	/**
	 * 界面向右滑出
	 * 
	 * @param activity
	 */
	public static void overridePendingTransition_Right(Activity activity) {
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
