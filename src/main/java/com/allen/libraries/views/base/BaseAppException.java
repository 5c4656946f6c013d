/*
 * Checked exception that wraps parse failures as its cause, plus one lazily created
 * uncaught-exception handler for the whole process. That handler logs the failure and then
 * delegates to whichever default handler existed when it was created.
 */
package com.allen.libraries.views.base;

import android.util.Log;

/**
 * App 异常：包装 JSON 解析错误，并提供未捕获异常的处理器
 */
public class BaseAppException extends Exception {
	private static final long serialVersionUID = 1L;

	private static final String TAG = "BaseAppException";

	private static Thread.UncaughtExceptionHandler appExceptionHandler;

	private BaseAppException(Exception cause) {
		super(cause);
	}

	/**
	 * JSON 解析异常
	 * 
	 * @param e
	 * @return
	 */
	public static BaseAppException json(Exception e) {
		return new BaseAppException(e);
	}

	/**
	 * 获取未捕获异常的处理器：记录日志后交给之前的默认处理器，由系统结束进程
	 * 
	 * @return 始终是同一个处理器，不会转交给自己
	 */
	public static synchronized Thread.UncaughtExceptionHandler getAppExceptionHandler() {
		// Synchronized lazy creation keeps a single instance. Because the previous default is
		// captured before this handler can be installed, installing it later cannot make it
		// delegate to itself.
		if (appExceptionHandler == null) {
			final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			appExceptionHandler = new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread thread, Throwable ex) {
					Log.e(TAG, "未捕获的异常: " + thread.getName(), ex);
					// With no earlier default, the exception is only logged.
					if (defaultHandler != null) {
						defaultHandler.uncaughtException(thread, ex);
					}
				}
			};
		}
		return appExceptionHandler;
	}
}
