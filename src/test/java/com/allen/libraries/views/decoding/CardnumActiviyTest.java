/*
 * Tests CardnumActiviy, a card-number entry screen built on the BaseActivity title bar that
 * returns the typed number to its caller. Each test starts the activity with a from extra, which
 * the result must echo back.
 */
package com.allen.libraries.views.decoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.libraries.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardnumActiviyTest {
	private CardnumActiviy activity;

	@Before
	public void setUp() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardnumActiviy.class);
		intent.putExtra("from", "caller");
		activity = Robolectric.buildActivity(CardnumActiviy.class, intent).setup().get();
	}

	@Test
	public void returnsTheTypedNumber() {
		((EditText) activity.findViewById(R.id.e1)).setText("6222");
		// OK with text finishes with result code 200, returns the number as kh together with from,
		// and slides out to the right.
		activity.findViewById(R.id.btnOk).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(200, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("6222", result.getStringExtra("kh"));
		assertEquals("caller", result.getStringExtra("from"));
		assertEquals(android.R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void staysOnAnEmptyNumber() {
		// Empty input shows a toast and keeps the activity open.
		activity.findViewById(R.id.btnOk).performClick();
		assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void leftButtonGoesBack() {
		// The title bar's left button acts as back and finishes with the same rightward slide.
		activity.findViewById(R.id.btn_left).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(android.R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void titleBarShowsTheTitle() {
		// The title reaches the bar through onTitleChanged, and the right button is hidden with
		// INVISIBLE, not GONE.
		assertEquals("手动输入", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_right).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_left).getVisibility());
	}
}
