/*
 * Wraps MobclickAgent in two ways. The More and Rate helpers send a fixed event name with the
 * caller's id as its value, and UmengGetOnlineParameter returns the online configuration value for
 * a key.
 */
package org.sytavan.fruitcrush.data;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Holds names only: event ids sent through MobclickAgent, and keys of online parameters read back
 * by UmengGetOnlineParameter.
 */
public class UmengData {

	//======统计渠道名
	public static final String UMENG_MSG_RATE="RATE";
	public static final String UMENG_MSG_MORE="MORE";
	
	
	//========在线参数名
	//是否开启广告
	public static final String UMENG_AD_OPEN="open_ad_name";
	//关闭游戏广告是否开启
	public static final String UMENG_AD_OPEN_SIZE="admob_interstitials_mode";
	//google banner
	public static final String UMENG_ADMOB_BANNER_ID="admob_banner";
	public static final String UMENG_ADMOB_INTERSTITIAL_ID="admob_interstitial";
	
	//inmobi banner
	public static final String UMENG_INMOBI_BANNER_ID="inmobi_banner";
	
	//more游戏
	public static final String UMENG_MORE_GOOGLE_URL="google_more";
	public static final String UMENG_RATE_GOOGLE_URL="google_rat";
	public static final String UMENG_MORE_AMAZON_URL="amazon_more";
	public static final String UMENG_RATE_AMAZON_URL="amazon_rat";
	

	
	/**
	 * msgId travels as the value attached to event msgName, so one event name groups many ids.
	 */
	public static void UmengSendEventMessage(Context context,String msgName,String msgId)
	{
		MobclickAgent.onEvent(context,msgName, msgId);
	}
	public static void UmengSendEventMessage_More(Context context,String msgId)
	{
		UmengSendEventMessage(context,UMENG_MSG_MORE, msgId);
	}
	public static void UmengSendEventMessage_Rate(Context context,String msgId)
	{
		UmengSendEventMessage(context,UMENG_MSG_RATE, msgId);
	}
	
	public static String UmengGetOnlineParameter(Context context,String key)
	{
		// Returns MobclickAgent's config value for key as it stands; no default is applied here.
		return	MobclickAgent.getConfigParams(context,key);
		
	}
}
