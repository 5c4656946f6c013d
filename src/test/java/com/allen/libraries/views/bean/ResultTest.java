/*
 * Tests the JSON parsers: Result.parse reads a Code, Message and Result envelope, and
 * Bean_User.parse reads a login answer and adds the password and remember flag passed in. Every
 * parse failure must surface as BaseAppException with a cause.
 */
package com.allen.libraries.views.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allen.libraries.views.base.BaseAppException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	private static final String USER = "{\"yhxx_id\":\"42\",\"yhxx_username\":\"zhang\",\"yhxx_fullname\":\"张三\","
			+ "\"yhxx_nickname\":\"z\",\"yhxx_sex\":\"男\",\"yhxx_birth\":\"2000-01-01\",\"yhxx_img\":\"a.png\","
			+ "\"yhxx_coordinate\":\"1,2\",\"yhxx_email\":\"z@example.com\",\"yhxx_message_switch\":\"1\","
			+ "\"yhxx_hdpicture_switch\":\"0\",\"yhxx_account_over\":\"9.5\",\"yhxx_coupons_count\":\"3\","
			+ "\"yhxx_area\":\"北京\",\"yhxx_background_img\":\"b.png\",\"yhxx_qrcode\":\"q.png\"";

	@Test
	public void parsesTheEnvelope() throws Exception {
		Result ok = Result.parse("{\"Code\":1,\"Message\":\"成功\",\"Result\":\"[]\"}");
		assertTrue(ok.OK());
		assertEquals("成功", ok.Message);
		assertEquals("[]", ok.Result);
		// Code is accepted as a number or a string: 1 counts as OK and "0" does not.
		assertFalse(Result.parse("{\"Code\":\"0\",\"Message\":\"\",\"Result\":\"\"}").OK());
		// A missing Result field, or text that is not JSON, must fail.
		assertThrows("{\"Code\":1,\"Message\":\"\"}", null);
		assertThrows("not json", null);
	}

	@Test
	public void parsesALoginAnswer() throws Exception {
		Bean_User user = Bean_User.parse(USER + "}", "pwd", true);
		assertEquals(42, user.yhxx_id);
		assertEquals("zhang", user.username);
		assertEquals("pwd", user.password);
		assertTrue(user.isremember);
		assertEquals("张三", user.yhxx_fullname);
		assertEquals("q.png", user.yhxx_qrcode);
		// Every user field is required, so dropping only yhxx_area fails, and so does an array in
		// place of an object.
		assertThrows(USER.replace("\"yhxx_area\":\"北京\",", "") + "}", "pwd");
		assertThrows("[1]", "pwd");
	}

	/**
	 * A null pwd selects Result.parse and any other value selects Bean_User.parse; returning
	 * without an exception fails the test.
	 */
	private static void assertThrows(String json, String pwd) {
		try {
			if (pwd == null)
				Result.parse(json);
			else
				Bean_User.parse(json, pwd, false);
			fail();
		} catch (BaseAppException e) {
			assertNotNull(e.getCause());
		}
	}
}
