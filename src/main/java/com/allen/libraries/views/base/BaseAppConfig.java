/*
 * Stores app settings as a Java properties file named config inside the app's private directory.
 * Every read loads the whole file again, and every write reads, merges and rewrites the whole
 * file, so instances keep no settings in memory and share only the file. getAppConfig binds to the
 * application context, so a passed activity is not retained.
 */
package com.allen.libraries.views.base;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * App 配置信息，保存在应用私有目录下的一个属性文件中
 */
public class BaseAppConfig {
	private static final String APP_CONFIG = "config";

	private Context mContext;

	private BaseAppConfig(Context context) {
		mContext = context;
	}

	/**
	 * 获取配置
	 * 
	 * @param context
	 * @return
	 */
	public static BaseAppConfig getAppConfig(Context context) {
		return new BaseAppConfig(context.getApplicationContext());
	}

	private File getFile() {
		return new File(mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE), APP_CONFIG);
	}

	/**
	 * 读取全部配置
	 * 
	 * @return
	 */
	public Properties get() {
		Properties props = new Properties();
		File file = getFile();
		// A missing file gives empty properties; read errors are printed, and whatever was loaded
		// so far is returned.
		if (!file.exists())
			return props;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			props.load(fis);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return props;
	}

	public String get(String key) {
		// Returns null when the key is absent.
		return get().getProperty(key);
	}

	private void setProps(Properties p) {
		FileOutputStream fos = null;
		try {
			// FileOutputStream truncates the file, so p must already hold every entry to keep,
			// which is why each caller passes the merged result of get().
			fos = new FileOutputStream(getFile());
			p.store(fos, null);
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 保存配置，与已有的配置合并
	 * 
	 * @param ps
	 */
	public void set(Properties ps) {
		Properties props = get();
		props.putAll(ps);
		setProps(props);
	}

	public void set(String key, String value) {
		Properties props = get();
		props.setProperty(key, value);
		setProps(props);
	}

	/**
	 * 删除配置
	 * 
	 * @param key
	 */
	public void remove(String... key) {
		Properties props = get();
		for (String k : key)
			props.remove(k);
		setProps(props);
	}
}
