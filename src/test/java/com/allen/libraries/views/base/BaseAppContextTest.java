/*
 * Tests the application class BaseAppContext under Robolectric: crash-handler setup, connectivity
 * and proxy detection, settings kept in the config file, login persistence with an encrypted
 * password, the not-logged-in handler, and the file-based object cache. setUp calls Logout so that
 * the static login id starts at zero in each test.
 */
package com.allen.libraries.views.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.allen.libraries.views.bean.Bean_User;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseAppContextTest {
	private BaseAppContext app;

	@Before
	public void setUp() {
		app = (BaseAppContext) RuntimeEnvironment.getApplication();
		app.Logout();
	}

	@Test
	public void installsTheCrashHandlerOnce() {
		Thread.UncaughtExceptionHandler handler = BaseAppException.getAppExceptionHandler();
		// App startup has already installed the shared handler, and running onCreate again must
		// keep that same instance rather than wrap it.
		assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
		app.onCreate();
		assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
		// Called directly, the handler logs under the BaseAppException tag with the original
		// throwable attached.
		handler.uncaughtException(new Thread("worker"), new RuntimeException("boom"));
		assertEquals("boom", ShadowLog.getLogsForTag("BaseAppException").get(0).throwable.getMessage());
	}

	@Test
	public void detectsNetworkAndProxy() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		assertTrue(app.isNetworkConnected());
		assertNull(app.detectProxy());
		// Proxy detection is checked on a mobile connection with the standard http.proxyHost and
		// http.proxyPort properties, which are cleared in finally so that other tests see no
		// proxy.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "8080");
		try {
			assertEquals(8080, ((InetSocketAddress) app.detectProxy().address()).getPort());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(app.isNetworkConnected());
	}

	@Test
	public void givesAppFacts() {
		assertEquals("com.allen.libraries", app.getPackageInfo().packageName);
		assertTrue(BaseAppContext.isMethodsCompat(35));
		assertFalse(BaseAppContext.isMethodsCompat(36));
	}

	@Test
	public void keepsSettingsInAFile() {
		app.setAppConfig("name", "值");
		// The boolean is stored as text, so flag reads back as "true"; setProperties merges,
		// giving three keys.
		app.setAppConfig("flag", true);
		Properties ps = new Properties();
		ps.setProperty("other", "1");
		app.setProperties(ps);
		assertEquals("值", BaseAppConfig.getAppConfig(app).get("name"));
		assertEquals("true", app.getAppConfig("flag"));
		assertEquals(3, app.getProperties().size());
		app.removeProperty("name", "other");
		assertFalse(app.containsProperty("name"));
		assertTrue(app.containsProperty("flag"));
		// A missing key reads as an empty string through getAppConfig, unlike BaseAppConfig.get,
		// which returns null.
		assertEquals("", app.getAppConfig("name"));
	}

	@Test
	public void savesLoginWithEncryptedPassword() {
		// initLoginInfo sets the static login id from the saved login, or to 0 when none is saved.
		app.initLoginInfo();
		assertEquals(0, BaseAppContext.getLoginSid());
		app.saveLoginInfo(user());
		assertEquals(42, BaseAppContext.getLoginSid());
		// The stored password must differ from the plain text, yet getLoginInfo must decrypt it
		// back, non-ASCII characters included.
		assertNotEquals("secret密码", app.getProperty("user.password"));
		// Logout clears only the in-memory id, so initLoginInfo restores 42; cleanLoginInfo erases
		// the saved login, so nothing is restored afterwards.
		app.Logout();
		assertEquals(0, BaseAppContext.getLoginSid());
		app.initLoginInfo();
		assertEquals(42, BaseAppContext.getLoginSid());
		Bean_User back = app.getLoginInfo();
		assertEquals("secret密码", back.password);
		assertEquals("zhang", back.username);
		assertTrue(back.isremember);
		app.cleanLoginInfo();
		assertEquals(0, BaseAppContext.getLoginSid());
		app.initLoginInfo();
		assertEquals(0, BaseAppContext.getLoginSid());
		assertNull(app.getLoginInfo().password);
	}

	@Test
	public void toastsWhenNotLoggedIn() {
		// Message 2 shows no toast, and only message 1 shows the prompt; idleMainLooper runs each
		// posted message before the check.
		app.getUnLoginHandler().sendEmptyMessage(2);
		ShadowLooper.idleMainLooper();
		assertNull(ShadowToast.getTextOfLatestToast());
		app.getUnLoginHandler().sendEmptyMessage(1);
		ShadowLooper.idleMainLooper();
		assertEquals("检测到您是未登录状态，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void keepsActionCacheTimes() {
		assertEquals(0, app.getActionCacheTime("list"));
		// The time is passed as text and read back as a number, 0 when unset.
		app.setActionCacheTime("list", "1500");
		assertEquals(1500, app.getActionCacheTime("list"));
	}

	@Test
	public void cachesObjects() throws Exception {
		assertTrue(app.isCacheDataFailure("user"));
		assertFalse(app.isReadDataCache("user"));
		assertTrue(app.saveObject(user(), "user"));
		assertTrue(app.isExistDataCache("user"));
		assertTrue(app.isReadDataCache("user"));
		assertEquals("zhang", ((Bean_User) app.readObject("user")).yhxx_username);
		assertFalse(app.isCacheDataFailure("user"));
		File file = app.getFileStreamPath("user");
		// Backdating the file by 61 seconds must make the cache count as failed.
		file.setLastModified(System.currentTimeMillis() - 61 * 1000);
		assertTrue(app.isCacheDataFailure("user"));
		// clearCacheFolder removes files older than the given time and returns how many: none at
		// the file's own time, one at the current time, after which readObject gives null.
		assertEquals(0, app.clearCacheFolder(app.getFilesDir(), file.lastModified()));
		assertEquals(1, app.clearCacheFolder(app.getFilesDir(), System.currentTimeMillis()));
		assertNull(app.readObject("user"));
	}

	static Bean_User user() {
		Bean_User u = new Bean_User();
		u.username = "zhang";
		u.password = "secret密码";
		u.isremember = true;
		u.yhxx_id = 42;
		u.yhxx_username = "zhang";
		return u;
	}
}
