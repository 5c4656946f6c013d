/*
 * Null-tolerant string helpers: a blankness test, plus number and boolean parsing that fall back
 * to defaults instead of throwing.
 */
package com.allen.libraries.tools;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * 判断字符串是否为空：null、空串或只有空白字符
	 * 
	 * @param input
	 * @return
	 */
	public static boolean isEmpty(String input) {
		return input == null || input.trim().length() == 0;
	}

	/**
	 * 字符串转整数
	 * 
	 * @param str
	 * @param defValue
	 *            转换失败时返回的默认值
	 * @return
	 */
	public static int toInt(String str, int defValue) {
		try {
			// Null, text out of int range such as "3000000000", and text with spaces such as " 5"
			// all fall back to defValue.
			return Integer.parseInt(str);
		} catch (Exception e) {
		}
		return defValue;
	}

	/**
	 * 对象转整数
	 * 
	 * @param obj
	 * @return 转换失败返回 0
	 */
	public static int toInt(Object obj) {
		if (obj == null)
			return 0;
		// Goes through toString, so an Integer 5 gives 5, but a Double 5.0 gives "5.0" and
		// therefore 0.
		return toInt(obj.toString(), 0);
	}

	/**
	 * 字符串转长整数
	 * 
	 * @param obj
	 * @return 转换失败返回 0
	 */
	public static long toLong(String obj) {
		try {
			return Long.parseLong(obj);
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * 字符串转布尔值
	 * 
	 * @param b
	 * @return 只有 "true" 返回 true
	 */
	public static boolean toBool(String b) {
		// The comparison is case-sensitive, so "TRUE" gives false.
		return "true".equals(b);
	}
}
