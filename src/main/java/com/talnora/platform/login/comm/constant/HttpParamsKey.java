/*
 * Collects the string keys used for HTTP request parameters, and each constant's value is spelled
 * the same as its name. Callers put these keys into parameter maps, so each key's text is written
 * in one place.
 */
package com.talnora.platform.login.comm.constant;

public class HttpParamsKey {
   /**
    * gameCode, timestamp, signature and userId are the four fields that EfunCheckBindPhone signs
    * and posts when checking the bind state.
    */
   public static final String gameCode = "gameCode";
   public static final String timestamp = "timestamp";
   public static final String signature = "signature";
   public static final String userId = "userId";
   public static final String loginName = "loginName";
   public static final String platForm = "platForm";
   public static final String deviceType = "deviceType";
   public static final String imei = "imei";
   public static final String mac = "mac";
   public static final String androidid = "androidid";
   public static final String systemVersion = "systemVersion";
   public static final String advertiser = "advertiser";
   public static final String auth = "auth";
   public static final String newPwd = "newPwd";
   public static final String loginid = "loginid";
   public static final String referrer = "referrer";
   public static final String email = "email";
   public static final String phone = "phone";
   /**
    * The bind-state reply's code field is read with a literal string in onPostExecute, not through
    * this constant.
    */
   public static final String code = "code";
   public static final String partner = "partner";
   public static final String appKey = "appKey";
   public static final String appPlatform = "appPlatform";
   public static final String params = "params";
   // loginType的name
   public static final String typeNames = "typeNames";
   public static final String loginPwd = "loginPwd";
   public static final String language = "language";
   public static final String thirdPlate = "thirdPlate";
   public static final String ip = "ip";
   
}
