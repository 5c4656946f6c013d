/*
 * Holds one user's credentials and profile and builds them from a login JSON response. parse
 * copies each profile value as text and takes the password and remember flag from the caller.
 * BaseAppContext flattens this object into config properties and rebuilds it again.
 */
package com.allen.libraries.views.bean;

import com.allen.libraries.tools.JsonUtils;
import com.allen.libraries.tools.StringUtils;
import com.allen.libraries.views.base.BaseAppException;
import com.allen.libraries.views.base.BaseBean;

import java.util.Map;

public class Bean_User extends BaseBean {
	/**
	 * Kept fixed so that cached copies stay readable after compatible field changes. An
	 * incompatible change makes BaseAppContext.readObject delete the cache file.
	 */
	private static final long serialVersionUID = 1L;
	public String username;
	public String password;
	public boolean isremember;

	public int yhxx_id;// 用户信息id
	public String yhxx_username;// 用户名
	public String yhxx_nickname;// 昵称
	public String yhxx_fullname;// 姓名
	public String yhxx_email;// 邮箱
	public String yhxx_sex;// 性别
	public String yhxx_birth;// 出生
	public String yhxx_img;// 头像
	public String yhxx_qrcode;// 二维码图片
	public String yhxx_coordinate;// 坐标
	public String yhxx_message_switch;// 模板消息
	public String yhxx_hdpicture_switch;// 高清
	public String yhxx_account_over;// 余额
	public String yhxx_coupons_count;// 代金券数量
	public String yhxx_background_img;// 背景图
	public String yhxx_area;// 地区

	/* 用户登陆 - 返回JOSN格式 */

	public static Bean_User parse(String json, String pwd, boolean isRememberMe) throws BaseAppException {
		try {
			Map<String, Object> map = JsonUtils.getJsonToMap(json);
			Bean_User user = new Bean_User();

			// The login name is copied from yhxx_username, because the response carries no
			// separate username key.
			user.username = map.get("yhxx_username").toString();
			user.password = pwd;
			user.isremember = isRememberMe;

			// Every key read here must be present and non-null; otherwise toString throws and the
			// whole parse fails instead of leaving one field empty.
			user.yhxx_id = StringUtils.toInt(map.get("yhxx_id"));
			user.yhxx_username = map.get("yhxx_username").toString();
			user.yhxx_fullname = map.get("yhxx_fullname").toString();
			user.yhxx_nickname = map.get("yhxx_nickname").toString();
			user.yhxx_sex = map.get("yhxx_sex").toString();
			user.yhxx_birth = map.get("yhxx_birth").toString();
			user.yhxx_img = map.get("yhxx_img").toString();
			user.yhxx_coordinate = map.get("yhxx_coordinate").toString();
			user.yhxx_email = map.get("yhxx_email").toString();
			user.yhxx_message_switch = map.get("yhxx_message_switch").toString();
			user.yhxx_hdpicture_switch = map.get("yhxx_hdpicture_switch").toString();
			user.yhxx_account_over = map.get("yhxx_account_over").toString();
			user.yhxx_coupons_count = map.get("yhxx_coupons_count").toString();

			user.yhxx_area = map.get("yhxx_area").toString();
			user.yhxx_background_img = map.get("yhxx_background_img").toString();
			user.yhxx_qrcode = map.get("yhxx_qrcode").toString();

			return user;
		} catch (Exception e) {
			// A BaseAppException from the JSON helper passes through unchanged, and any other
			// failure, including a missing key, is wrapped by BaseAppException.json.
			if (e instanceof BaseAppException) {
				throw (BaseAppException) e;
			}
			throw BaseAppException.json(e);
		}
	}
}
