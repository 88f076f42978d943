/*
 * Holds fixed strings for WeChat official account and merchant payment calls: identifiers and
 * keys, a certificate file path, the OAuth grant type, and endpoint addresses.
 */
package com.zenviren.bestpay.constants;

/**
 * Interface fields are implicitly public, static and final; the token and ticket URLs hold the
 * literal text APPID, SECRET and ACCESS_TOKEN in their query strings.
 */
public interface PublicNumberConstants {

	//公众号密钥
	public static final String APP_SECRET="YOUR_APP_SECRET";
	//公众号
	public static final String APP_ID="YOUR_APP_ID";

	//商户号
	public static final  String MCH_ID = "YOUR_MCH_ID";
	//商家 密钥
	public static final  String MCH_KEY="YOUR_MCH_KEY";
	//证书路径
	public static final  String KEY_PATH = "G:\\elhe\\cert\\cert\\apiclient_cert.p12";
	//Http Grant_Type Value
	public static final String GRANT_TYPE = "authorization_code";
	//请求地址http
	public static final String url="https://api.weixin.qq.com/sns/oauth2/access_token";
	//微信token 接口
	public static final String GetPageAccessTokenUrl="https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=APPID&secret=SECRET";
	//微信ticket 接口
	public static final String GetPageAccessCGITokenUrl="https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=ACCESS_TOKEN&type=jsapi";
	
	//获取视频 资源
	public static final String GET_VIDEO_URL = "https://vod.api.qcloud.com/v2/index.php?Action=DescribeVodPlayInfo";
	
	//微信获取用户信息
	public static final String GET_WEIXIN_INOF = "https://api.weixin.qq.com/sns/userinfo";
	
}
