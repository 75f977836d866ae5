/*
 * Keeps the signed-in user's token, id, avatar, name and level in PreUtils under fixed keys and
 * reads them back with defaults. Login state comes from the token alone, so saveUser must run
 * before other code treats the user as signed in.
 */
package com.dradaza.opera.presenter;

import android.text.TextUtils;

import com.dradaza.opera.utils.PreUtils;

public class UserManager {
    /**
     * 保存用户Token
     */
    public static void saveUser(String  token) {
        PreUtils.putString("user_token", token);
    }

    /**
     * 获取用户token
     *
     * @return user
     */
    public static String getUserToken() {
        return PreUtils.getString("user_token", null);
    }

    /**
     * 判断是否登录
     *
     * @return true/false
     */
    public static boolean checkIsLogin() {
        String userToken = getUserToken();
        // Both a missing (null) token and an empty token count as logged out.
        return !TextUtils.isEmpty(userToken);
    }

    /**
     * 保存用户UserId
     */
    public static void saveUserId(int  id) {
        PreUtils.putInt("user_id", id);
    }

    /**
     * 获取用户ID
     *
     */
    public static int getUserId() {
        // Returns 0 when no id was saved; addLike and addCollect send this value unchanged.
        return PreUtils.getInt("user_id", 0);
    }

    /**
     * 保存用户头像
     */
    public static void saveImage(String  imageUrl) {
        PreUtils.putString("user_image", imageUrl);
    }

    /**
     * 获取用户头像
     *
     */
    public static String getUserImage() {
        return PreUtils.getString("user_image", null);
    }


    /**
     * 保存名字
     */
    public static void saveName(String  name) {
        PreUtils.putString("user_name", name);
    }

    /**
     * 保存用户等级
     */
    public static void saveUserLevel(int  level) {
        PreUtils.putInt("Level", level);
    }

    public static int getUserLevel() {
        // The stored level is returned only while a token exists; once the token is gone this
        // gives 0 even if a level was saved.
        if (checkIsLogin()){
            return PreUtils.getInt("Level",0);
        }
        return 0;
    }


    /**
     * 获取昵称
     *
     */
    public static String getUserName() {
        // Defaults to an empty string, unlike the token and image getters, which default to null.
        return PreUtils.getString("user_name", "");
    }
 }
