/*
 * Extends the Android Application object with app-wide helpers: network and proxy checks, package
 * info, a key/value config store, the signed-in user record, and a cache of serialized objects in
 * files. Every config read and write goes through the getProperty/setProperty/removeProperty
 * family, which hands off to BaseAppConfig.getAppConfig(this). The login methods build on that
 * family and store each user field under a "user." key. The static login_user_id holds the
 * in-memory login state and is shared by all of these methods. Cache files live in app-private
 * storage: saveObject writes them, readObject reads them back, and isCacheDataFailure applies a
 * 60-second freshness window.
 */
package com.allen.libraries.views.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.allen.libraries.tools.EncryptDes;
import com.allen.libraries.tools.StringUtils;
import com.allen.libraries.views.bean.Bean_User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class BaseAppContext extends Application {
	public static final boolean DEVELOPER_MODE = false;

	public static String appversion = "";

	private static final int CACHE_TIME = 60 * 1000; // 缓存失效时间

	/**
	 * Process-wide login state; 0 means no user is signed in, and any other value is the yhxx_id
	 * of the current user.
	 */
	private static int login_user_id = 0;

	@Override
	public void onCreate() {
		isDeveloperMode();
		super.onCreate();
		// Every thread's uncaught exceptions go to the handler supplied by BaseAppException.
		Thread.setDefaultUncaughtExceptionHandler(BaseAppException.getAppExceptionHandler());
	}

	public void isDeveloperMode() {
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as connected; with no active network the
		// result is false.
		if (ni != null && ni.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	public Proxy detectProxy() {
		Proxy mProxy = null;
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Only an available mobile connection is checked. On Wi-Fi, with no active network, or
		// with no system default proxy host, the result is null, which means a direct connection.
		if (ni != null && ni.isAvailable() && ni.getType() == ConnectivityManager.TYPE_MOBILE) {
			String proxyHost = android.net.Proxy.getDefaultHost();
			int port = android.net.Proxy.getDefaultPort();
			if (proxyHost != null) {
				InetSocketAddress sa = new InetSocketAddress(proxyHost, port);
				mProxy = new Proxy(Proxy.Type.HTTP, sa);
			}
		}
		return mProxy;
	}

	public static boolean isMethodsCompat(int VersionCode) {
		int currentVersion = Build.VERSION.SDK_INT;
		// For example, on SDK_INT 19 a VersionCode of 14 gives true and 21 gives false.
		return currentVersion >= VersionCode;
	}

	/**
	 * 获取App安装包信息
	 *
	 * @return
	 */
	public PackageInfo getPackageInfo() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		// Falls back to an empty PackageInfo, so callers never get null, but its fields such as
		// versionName are then unset.
		if (info == null)
			info = new PackageInfo();
		return info;
	}

	/**
	 * 获取App配置信息
	 *
	 * @return
	 */
	public String getAppConfig(String key) {
		String config = this.getProperty(key);
		if (StringUtils.isEmpty(config)) {
			return "";
		} else {
			return config;
		}
	}

	/**
	 * 设置App配置信息信息
	 */
	public void setAppConfig(String key, String value) {
		// String.valueOf turns a null value into the text "null", and that text is stored.
		setProperty(key, String.valueOf(value));
	}

	/**
	 * 设置App配置信息信息
	 */
	public void setAppConfig(String key, boolean value) {
		setProperty(key, String.valueOf(value));
	}

	public void Logout() {
		// Clears only the in-memory id; stored user properties remain until cleanLoginInfo runs.
		login_user_id = 0;

	}

	public static int getLoginSid() {
		return login_user_id;
	}

	/**
	 * 获取未登录提示 Handler
	 *
	 * @return
	 */
	public Handler getUnLoginHandler() {
		return unLoginHandler;
	}

	/**
	 * 未登录提示
	 */
	public Handler unLoginHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast.makeText(BaseAppContext.this, "检测到您是未登录状态，请重新登录", Toast.LENGTH_SHORT).show();
			}
		}

	};

	/*********************** 用户信息 ******************************/

	/**
	 * 初始化登录信息，已保存用户的UID大于0时视为已登录，否则退出登录
	 */

	public void initLoginInfo() {
		Bean_User loginUser = this.getLoginInfo();
		// getLoginInfo always returns a new object, so in practice the id check alone decides
		// between logged in and logged out.
		if (loginUser != null && loginUser.yhxx_id > 0) {
			login_user_id = loginUser.yhxx_id;
		} else {
			this.Logout();
		}
	}

	/**
	 * 保存登陆信息
	 * 
	 * @param user
	 */
	public void saveLoginInfo(Bean_User user) {
		// The in-memory id is updated before any property is written.
		login_user_id = user.yhxx_id;

		Properties ps = new Properties();
		ps.setProperty("user.username", String.valueOf(user.username));
		// The password is DES-encoded with a fixed key. getLoginInfo decodes it with the same
		// literal, so the two strings must stay identical.
		ps.setProperty("user.password", EncryptDes.encode("REPLACE_ME_DES_KEY", user.password));
		ps.setProperty("user.isremember", String.valueOf(user.isremember));

		ps.setProperty("user.yhxx_id", String.valueOf(user.yhxx_id));
		ps.setProperty("user.yhxx_username", String.valueOf(user.yhxx_username));
		ps.setProperty("user.yhxx_fullname", String.valueOf(user.yhxx_fullname));
		ps.setProperty("user.yhxx_nickname", String.valueOf(user.yhxx_nickname));
		ps.setProperty("user.yhxx_sex", String.valueOf(user.yhxx_sex));
		ps.setProperty("user.yhxx_birth", String.valueOf(user.yhxx_birth));
		ps.setProperty("user.yhxx_img", String.valueOf(user.yhxx_img));
		ps.setProperty("user.yhxx_coordinate", String.valueOf(user.yhxx_coordinate));
		ps.setProperty("user.yhxx_email", String.valueOf(user.yhxx_email));
		ps.setProperty("user.yhxx_message_switch", String.valueOf(user.yhxx_message_switch));
		ps.setProperty("user.yhxx_hdpicture_switch", String.valueOf(user.yhxx_hdpicture_switch));
		ps.setProperty("user.yhxx_account_over", String.valueOf(user.yhxx_account_over));
		ps.setProperty("user.yhxx_coupons_count", String.valueOf(user.yhxx_coupons_count));
		ps.setProperty("user.yhxx_area", String.valueOf(user.yhxx_area));
		ps.setProperty("user.yhxx_background_img", String.valueOf(user.yhxx_background_img));
		ps.setProperty("user.yhxx_qrcode", String.valueOf(user.yhxx_qrcode));

		// 为 null 的字段不保存，并清除旧值，读取时仍为 null
		List<String> nullKeys = new ArrayList<String>();
		// stringPropertyNames returns a set that ps does not back, so removing entries inside the
		// loop is allowed. Only String fields can produce "null" here, because yhxx_id and
		// isremember are primitives.
		for (String key : ps.stringPropertyNames()) {
			if ("null".equals(ps.getProperty(key))) {
				ps.remove(key);
				nullKeys.add(key);
			}
		}
		// Deleting the old keys stops a field that was stored at an earlier login, but is null
		// now, from keeping its previous value.
		this.removeProperty(nullKeys.toArray(new String[0]));
		setProperties(ps);
	}

	/**
	 * 清除登录信息
	 */
	public void cleanLoginInfo() {
		login_user_id = 0;
		// Unlike Logout, this also deletes the stored keys. The list must match the keys written
		// by saveLoginInfo, or the fields left off it will survive.
		this.removeProperty("user.username", "user.password", "user.isremember");

		this.removeProperty("user.yhxx_id", "user.yhxx_username", "user.yhxx_fullname", "user.yhxx_nickname",
				"user.yhxx_sex", "user.yhxx_birth", "user.yhxx_img", "user.yhxx_coordinate", "user.yhxx_email",
				"user.yhxx_message_switch", "user.yhxx_hdpicture_switch", "user.yhxx_account_over",
				"user.yhxx_coupons_count", "user.yhxx_area", "user.yhxx_background_img", "user.yhxx_qrcode");
	}

	/**
	 * 获得登录用户的信息
	 * 
	 * @return
	 */
	public Bean_User getLoginInfo() {
		Bean_User lu = new Bean_User();
		lu.username = this.getProperty("user.username");
		lu.password = EncryptDes.decode("REPLACE_ME_DES_KEY", this.getProperty("user.password"));
		lu.isremember = StringUtils.toBool(this.getProperty("user.isremember"));
		// A missing or non-numeric id becomes 0, which initLoginInfo treats as logged out.
		lu.yhxx_id = StringUtils.toInt(this.getProperty("user.yhxx_id"), 0);
		lu.yhxx_username = this.getProperty("user.yhxx_username");
		lu.yhxx_fullname = this.getProperty("user.yhxx_fullname");
		lu.yhxx_nickname = this.getProperty("user.yhxx_nickname");
		lu.yhxx_sex = this.getProperty("user.yhxx_sex");
		lu.yhxx_birth = this.getProperty("user.yhxx_birth");
		lu.yhxx_img = this.getProperty("user.yhxx_img");
		lu.yhxx_coordinate = this.getProperty("user.yhxx_coordinate");
		lu.yhxx_email = this.getProperty("user.yhxx_email");
		lu.yhxx_message_switch = this.getProperty("user.yhxx_message_switch");
		lu.yhxx_hdpicture_switch = this.getProperty("user.yhxx_hdpicture_switch");
		lu.yhxx_account_over = this.getProperty("user.yhxx_account_over");
		lu.yhxx_coupons_count = this.getProperty("user.yhxx_coupons_count");
		lu.yhxx_area = this.getProperty("user.yhxx_area");
		lu.yhxx_background_img = this.getProperty("user.yhxx_background_img");
		lu.yhxx_qrcode = this.getProperty("user.yhxx_qrcode");
		return lu;
	}

	/******************************* APP 配置信息 **********************************/

	/**
	 * 获取App配置属性
	 */
	public Properties getProperties() {
		return BaseAppConfig.getAppConfig(this).get();
	}

	public String getProperty(String key) {
		return BaseAppConfig.getAppConfig(this).get(key);
	}

	public void setProperties(Properties ps) {
		BaseAppConfig.getAppConfig(this).set(ps);
	}

	public void setProperty(String key, String value) {
		BaseAppConfig.getAppConfig(this).set(key, value);
	}

	public void removeProperty(String... key) {
		BaseAppConfig.getAppConfig(this).remove(key);
	}

	/**
	 * 是否包含某项配置
	 * 
	 * @param key
	 */

	public boolean containsProperty(String key) {
		Properties props = getProperties();
		return props.containsKey(key);
	}

	/**
	 * 获得某项操作的缓存时间
	 * 
	 * @param action
	 * @return 返回缓存时间
	 */
	public long getActionCacheTime(String action) {
		// The action name itself is the config key, so it shares one namespace with the user.*
		// keys and all other settings.
		String cache_time = this.getProperty(action);
		return StringUtils.toLong(cache_time);
	}

	/**
	 * 设置当前的某项操作的缓存时间
	 * 
	 * @param action
	 * @param value
	 */
	public void setActionCacheTime(String action, String value) {
		setProperty(action, String.valueOf(value));
	}

	/**
	 * 判断是否能读取到缓存数据
	 * 
	 * @return true 已缓存
	 */
	public boolean isReadDataCache(String cachefile) throws ParseException {
		// Runs a full deserialization only to test for data, so it shares readObject's side effect
		// of deleting a file whose class no longer matches.
		return readObject(cachefile) != null;
	}

	/**
	 * 判断缓存数据是否失效
	 * 
	 * @return
	 */
	public boolean isCacheDataFailure(String cachefile) throws ParseException {
		boolean failure = false;
		File data = getFileStreamPath(cachefile);
		// 判断缓存文件是否存在，缓存超时？
		long sys_time = System.currentTimeMillis();
		long file_time = data.lastModified();
		// lastModified is 0 for a missing file, so existence is checked separately. A file written
		// 90,000 ms ago gives 90,000 > 60,000 and is stale; one written 30,000 ms ago is fresh.
		if (data.exists() && ((sys_time - file_time) > CACHE_TIME))
			failure = true;
		else if (!data.exists())
			failure = true;
		return failure;
	}

	/**
	 * 判断缓存是否存在
	 * 
	 * @param cachefile
	 * @return 已缓存
	 */
	public boolean isExistDataCache(String cachefile) {
		boolean exist = false;
		File data = getFileStreamPath(cachefile);
		if (data.exists())
			exist = true;
		return exist;
	}

	/**
	 * 清除缓存目录
	 * 
	 * @param dir
	 *            目录
	 * @param curTime
	 *            当前系统时间
	 * @return
	 */
	public int clearCacheFolder(File dir, long curTime) {
		int deletedFiles = 0;
		if (dir != null && dir.isDirectory()) {
			try {
				for (File child : dir.listFiles()) {
					if (child.isDirectory()) {
						// Subdirectories are emptied first and then considered for deletion
						// themselves. A directory that still holds files fails to delete and is
						// not counted.
						deletedFiles += clearCacheFolder(child, curTime);
					}
					// Only entries modified strictly before curTime are deleted, and the count
					// covers files removed at every depth.
					if (child.lastModified() < curTime) {
						if (child.delete()) {
							deletedFiles++;
						}
					}
				}
			} catch (Exception e) {
				// Any failure, such as listFiles returning null for an unreadable directory, ends
				// this level and returns the count gathered so far.
				e.printStackTrace();
			}
		}
		return deletedFiles;
	}

	/**
	 * 保存对象
	 * 
	 * @param ser
	 * @param file
	 */
	public boolean saveObject(Serializable ser, String file) {
		boolean bool = false;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			bool = true;
			// MODE_PRIVATE replaces any existing file of that name in the private files directory,
			// the same directory getFileStreamPath resolves.
			fos = openFileOutput(file, MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
		} catch (Exception e) {
			bool = false;
			e.printStackTrace();
		} finally {
			try {
				// If opening failed, the stream is null and the empty catch swallows the resulting
				// exception, so closing never changes the return value.
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return bool;
	}

	/**
	 * 读取对象
	 * 
	 * @param file
	 * @return
	 */
	public Serializable readObject(String file) {

		// A file removed between this check and the open is handled by the FileNotFoundException
		// branch, which quietly returns null.
		if (!isExistDataCache(file))
			return null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = openFileInput(file);
			ois = new ObjectInputStream(fis);
			return (Serializable) ois.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			// 反序列化失败 - 删除缓存文件
			if (e instanceof InvalidClassException) {
				// Only a class mismatch deletes the file, because the current class can never read
				// it. Other errors, such as a truncated stream, leave the file in place.
				File data = getFileStreamPath(file);
				data.delete();
			}
		} finally {
			try {
				ois.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return null;
	}
}
