/*
 * Keeps level progress, gold and prop counts in the private SharedPreferences file
 * "game_save_data" through a static singleton. initGameSave must run before any accessor that
 * touches storage, since each one reads the gameSave field, and dispose clears that field. Every
 * value is written by setString as Base64 text. The typed getters read it back with getString,
 * decode it and parse an int, giving 0 when decoding or parsing fails. Per-level keys join the
 * level number and a suffix, so level 7's score key is "7_c".
 */
package org.sytavan.fruitcrush.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class GameSave {
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private static GameSave gameSave;
	private static String TAG="GAME SAVE";
	private static String data_1="g_1";	
	//go props
	public static String PROPS_MAGIC="p_1";
	public static String PROPS_BLOWS="p_2";
	public static String PROPS_LIGHTNING="p_3";
	public static String PROPS_GROUP="ps_1";
	
	private String unlockString="open";
	private String levelL="_l";

	private String levelC="_c";
	private String levelS="_s";
	private String levelBest="_b";
	private GameSave(Context context)
	{
		if(context==null)
		{
			Log.e(TAG,"Context is null.");
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		sharedPreferences=context.getSharedPreferences("game_save_data", 0);
		editor=sharedPreferences.edit();
	}
	public static void initGameSave(Context context)
	{
		gameSave=new GameSave(context);
	}
	
	public static void dispose()
	{
		gameSave=null;
	}
	public static void clearAllData()
	{
		// Removes every key in the file, not just one level's, and writes the change
		// synchronously.
		gameSave.editor.clear().commit();
		
	}
	//===levelLock
	public static boolean getLevelLock(int levelNum)
	{
		// Any other level counts as open once a non-empty value sits under its "_l" key, which
		// openLevelLock writes; the stored text itself is never compared.
		if(levelNum==1)
			return true;
		return !TextUtils.isEmpty(getString(String.valueOf(levelNum)+gameSave.levelL));		
	}
	public static void openLevelLock(int levelNum)
	{
		setString(String.valueOf(levelNum)+gameSave.levelL, gameSave.unlockString);
	}
	//====level 分数
	public static int getLevelScore(int levelNum)
	{
		// A missing entry, or one that fails to decode or parse, leaves this 0, and the exception
		// is dropped.
		int rStore=0;
		String str=getString(String.valueOf(levelNum)+gameSave.levelC);
		if(!TextUtils.isEmpty(str))
		{
			try
			{
				rStore=Integer.parseInt(decodeToString(str));
			}catch(Exception e)
			{
				
			}
		}	
		return rStore;
	}
	 
	public static void setLevelScore(int levelNum,int levelScore)
	{
		// Keeps only a new high: with 500 stored, 300 or 500 writes nothing and 700 replaces it.
		if(levelScore>getLevelScore(levelNum))
			setString(String.valueOf(levelNum)+gameSave.levelC, String.valueOf(levelScore));
	}
	//====星星
	public static int getLevelStar(int levelNum)
	{
		int rStore=0;
		String str=getString(String.valueOf(levelNum)+gameSave.levelS);
		if(!TextUtils.isEmpty(str))
		{
			try
			{
				rStore=Integer.parseInt(decodeToString(str));
			}catch(Exception e)
			{
				
			}
		}	
		return rStore;
	}

	public static void setLevelStar(int levelNum,int star)
	{
		setString(String.valueOf(levelNum)+gameSave.levelS, String.valueOf(star));	
	}
	//==========最高纪录====
	public static int getBestScore()
	{
		int rStore=0;
		// The best score key is the bare suffix "_b", shared by all levels.
		String str=getString(gameSave.levelBest);
		if(!TextUtils.isEmpty(str))
		{
			try
			{
				rStore=Integer.parseInt(decodeToString(str));
			}catch(Exception e)
			{
				
			}
		}	
		return rStore;
	}
	public static void setBestScore(int score)
	{
	
		setString(gameSave.levelBest, String.valueOf(score));		
	}
	
	public static int getGold()
	{
		int rStore=0;
		String str=getString(data_1);
		if(!TextUtils.isEmpty(str))
		{
			try
			{
				rStore=Integer.parseInt(decodeToString(str));
			}catch(Exception e)
			{
				
			}
		}	
		return rStore;
		
	}
	public static void addGold(int num)
	{
		int gold=getGold();
		
		setString(data_1,String.valueOf(gold+num));
	}
	public static boolean useGold(int num)
	{
		int gold=getGold();
		// With 100 gold, asking for 150 returns false and leaves the balance; asking for 40 stores
		// 60 and returns true.
		if(gold<num)
		{
			return false;
		}
			setString(data_1,String.valueOf(gold-num));
			return true;
	}
	public static float[] getShopGold(int id)
	{
		// Ids 0 to 3 each get two values built from literal lengths; any other id gives {0, 0}.
		float[] data=new float[2];
		int score="wsedrftgyh".length();
		switch(id)
		{
		case 0:
			data[0]=(int)Math.pow(score, 3)*3;
			data[1]="g".length()-0.01f;
			break;
		case 1:
			data[0]=(int)Math.pow(score, 3)*8;
			data[1]="g3".length()-0.01f;
			break;
		case 2:
			data[0]=(int)Math.pow(score, 3)*18;
			data[1]="g3ew".length()-0.01f;
			break;
		case 3:
			data[0]=(int)Math.pow(score, 4)*4;
			data[1]="gssde3ws".length()-0.01f;
			break;
		default:
			data[0]=0;
			data[1]=0;
			break;
		}	
		return data;
	
	}
	public static int getPropsPayNum(int num)
	{
		return "pro".length();
	}
	public static int getPropsNumber(String score)
	{
		int rStore=0;
		// An empty key yields 0. A key never written yields 3 * "pro".length(), which is 9, so
		// addPropsNumber on a fresh key stores 9 + num.
		if(TextUtils.isEmpty(score))
			return rStore;
		String str=getString(score);
		if(TextUtils.isEmpty(str))
		{
			rStore=3*"pro".length();
			return rStore;
		}
			
		try
		{
			rStore=Integer.parseInt(decodeToString(str));
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	
		return rStore;
	}
	public static void addPropsNumber(String score,int num)
	{
		int pro=getPropsNumber(score);
		
		setString(score,String.valueOf(pro+num));
	}
	public static boolean useProps(Context context,String score)
	{
		int temProps=getPropsNumber(score);
		// A count of 0 or below fails with no write; otherwise one less is stored and the key is
		// sent as a MobclickAgent event id.
		if(temProps<=0)
			return false;
		else
			{
				temProps--;
			setString(score,String.valueOf(temProps));
			//==for umeng 	
			MobclickAgent.onEvent(context, score);
			return true;
			}
	}
	public static String getString(String key)
	{
		// Returns the stored Base64 text, not the decoded value, or "" when the key is absent;
		// that "" is what the emptiness checks test.
		return gameSave.sharedPreferences.getString(key, "");
	}
	public static void setString(String key,String value)
	{
		// The value is Base64-encoded, and commit writes the file synchronously before returning.
		gameSave.editor.putString(key, encodeToString(value)).commit();
	}
	private static String encodeToString(String str)
	{
		byte[] bytes=str.getBytes();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
		
	}
	private static String decodeToString(String str)
	{
		byte[] bytes=Base64.decode(str, Base64.DEFAULT);
		return new String(bytes);
	}
	
}
