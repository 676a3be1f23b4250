/*
 * Static helpers for the game screen: a check that compares the app's first signing certificate
 * with a stored constant and disposes the Game on a mismatch, conversion of world coordinates to
 * board cells, and two actions that log an analytics event through MobclickAgent and then open a
 * store or remotely configured page. getSignData feeds checkAllDate, while the other methods stand
 * alone and share no mutable state.
 */
package org.sytavan.fruitcrush.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.umeng.analytics.MobclickAgent;

import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.data.UmengData;

public class GameUtil {
	/**
	 * Compared by exact string equality with the hex text that Signature.toCharsString produces in
	 * getSignData.
	 */
	private static String utildate="30820259308201c2a0030201020204525b5859300d06092a864886f70d01010505003070310b300906035504061302434e31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31123010060355040a130967616d65733230343531123010060355040b130967616d657332303435311230100603550403130967616d6573323034353020170d3133313031343032333530355a180f32303638303731373032333530355a3070310b300906035504061302434e31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31123010060355040a130967616d65733230343531123010060355040b130967616d657332303435311230100603550403130967616d65733230343530819f300d06092a864886f70d010101050003818d0030818902818100b4550cdf166454b6a37121358c6ec08a8b23522f5ace46e24e8fae52c516aef2f4caa0e1de60c510eaabb9f05379205c2c90dcb1981860912814817b28d5228e60d1b66e536f391e1ba79e22d91d7644dd233d91b0c8a196e3d43fb9e427f439024aa3674378f12c166a8f1de3a6d28a9cc2064daee27324f6ae3ebe17e5de290203010001300d06092a864886f70d0101050500038181007e5ad9c6120d2e29c5ad5a1cc79540c9c8b1959116011437e1d3b1ed3e8597bf07e8562c2cd1c24bbff76ece90d4ee165a10f86173ce9f780d0891e7474a72f06652507a469ee103ee480cfec97bcbe05244279d060e69f8ac944743c870a649edb3a197d34c063e6f6c112a45ee82a08708f13074373ca444f127b856a5deec";

			public static void checkAllDate(Context context,Game mainGame,boolean isCheckAll,boolean islog){
				if(isCheckAll){
					String data=getSignData(context);
					if(islog)Log.d("key_data_info",data);
					// An empty result means the package lookup failed, and that case is let
					// through; only a non-empty string that differs triggers dispose. With
					// isCheckAll false nothing is read at all.
					if(!TextUtils.isEmpty(data)&&!data.equals(utildate)){
						if(islog)Log.e("key_data_info","--------------------");
						if(islog)Log.e("key_data_info","---  KEY  ERROR ---");
						if(islog)Log.e("key_data_info","--------------------");
						mainGame.dispose();
					}
				}	
			}

		
			public static String getSignData(Context context) {
		        PackageInfo packageInfo;
		        String sign="";
		        try {
		            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES);
		            Signature []signs = packageInfo.signatures;
		            // Only the first certificate is compared, so a package with several signers is
		            // judged by that one entry.
		            Signature sig = signs[0];
		            sign = sig.toCharsString();
		        } catch (PackageManager.NameNotFoundException e) {
			    }
		        return sign;
		    }
		//***************************以下是坐標轉換成點的算法
					public static Point vectorToPoint(Vector2 vector){
						
						Point point =new Point();
						if(vector.x < 0 || vector.y < 0){
							point.set(-1, -1);
						}else{
							// Cells are 100 units wide, with column 0 centred on x=300. The +50
							// rounds to the nearest centre: x=349 gives 0, x=350 gives 1 and
							// x=249 gives -1.
							point.x =MathUtils.floor((vector.x - 300 +50)/GameData.TILE_SIZE);
							// Rows use the same rounding around y=500: y=560 gives
							// floor(110/100)=1, y=450 gives 0 and y=449 gives -1.
							point.y =MathUtils.floor((vector.y - 500 +50)/GameData.TILE_SIZE);
							// The grid is 7 columns by 8 rows. Indexes outside it, like negative
							// input, come back as (-1, -1).
							if(point.x < 0 || point.y < 0 || point.x >= GameData.MAP_WIDTH || point.y >= GameData.MAP_HEIGHT){
								point.set(-1, -1);
							}
						}	
						// Callers must test for the (-1, -1) result before using the point as a
						// board index.
						return point;
					}
					
					
					//********************下面是調用評分和其他應用功能******
					/**
					 * 為应用评分
					 * @param context
					 */
						public static void toRating(Context context){
							Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
							// The event is logged before the launch attempt, so it is counted even
							// when no app can open the market URI.
							MobclickAgent.onEvent(context, UmengData.UMENG_MSG_RATE, UmengData.UMENG_RATE_GOOGLE_URL);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							try {
								// Without a handler for the market scheme the exception is
								// swallowed and the call does nothing visible.
								context.startActivity(intent);
							} catch (ActivityNotFoundException e) {
							}
						}
						
						/**
						 * 更多
						 * @param context
						 */
						public static void toMore(Context context){
							MobclickAgent.onEvent(context, UmengData.UMENG_MSG_MORE, UmengData.UMENG_MORE_GOOGLE_URL);
							// The target URL is an online config parameter keyed by the same
							// constant used as the event label. While it is null or empty no page
							// opens, but the event is still logged.
							String url = MobclickAgent.getConfigParams(context, UmengData.UMENG_MORE_GOOGLE_URL);
							if(!TextUtils.isEmpty(url)) {
								Uri uri = Uri.parse(url);
								Intent it = new Intent(Intent.ACTION_VIEW, uri);
								try {
									context.startActivity(it);
								} catch (ActivityNotFoundException e) {
								}
							}
						}
						
			
					
}
