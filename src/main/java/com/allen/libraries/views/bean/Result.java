/*
 * Decodes the shared response envelope of Code, Message and Result text, and OK() reports success
 * only when Code is 1.
 */
package com.allen.libraries.views.bean;

import com.allen.libraries.tools.StringUtils;
import com.allen.libraries.views.base.BaseAppException;
import com.allen.libraries.views.base.BaseBean;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * App 接口返回数据解析
 */
public class Result extends BaseBean {
	private static final long serialVersionUID = 1L;
	public int Code;
	public String Message;
	public String Result;

	public boolean OK() {
		if (Code == 1) {
			return true;
		}
		return false;
	}

	public static Result parse(String json) throws BaseAppException {
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			// A top-level JSON value that is not an object fails this cast, and a missing field
			// fails getString; both failures are wrapped by BaseAppException.json.
			JSONObject js = (JSONObject) jsonParser.nextValue();

			Result result = new Result();
			result.Code = StringUtils.toInt(js.getString("Code"));
			result.Message = js.getString("Message");
			result.Result = js.getString("Result");
			return result;
		} catch (Exception e) {
			if (e instanceof BaseAppException) {
				throw (BaseAppException) e;
			}
			throw BaseAppException.json(e);
		}
	}
}
