/*
 * Holds one level's configuration and its running progress. The full constructor stores the level
 * parameters and then calls initAnimos, which picks the fruit group for the level and replaces
 * collectsType with random distinct picks from that group. animos then lists every type in the
 * group for tile spawning. SaveData writes the score, the best star rating and the next level's
 * unlock through GameSave, and getClearItemScore maps a clear code to points.
 */
package org.sytavan.fruitcrush.util;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import org.sytavan.fruitcrush.data.GameSave;

public class LeveBody {
	private String TAG="levelBodys";
	//*****************关卡模式--这里默认 只有两种
	public static String leveModeTypeScore="m_0";
	public static String leveModeTypeGoods="m_1";
	
	//********************当前关卡使用的动物种类
	public List<Integer> animos=null;
	//************当前关卡  
	public int level=0;
	
	public int []collectsNum;
	
	public int []collectsType;
	
	//***********当前关卡模式
	public String levelMode=leveModeTypeScore;
	//********************星级
	public int stars=0;
	
	//*****************历史记录的星级
	public int hisStars=0;
	
	//*****************历史最高分
	public int hisScore=0;
	
	//*****************关卡分数
	public int successScore=0;
	
	//*****************关卡移动数
	public int moveNum=0;
	
	//*****************能量充满多少算升级
	public int fullEnergy=0;
	
	//***********总时间  单位s
	public float time=100;
	
	//**************当前已经计时的 单位s
	public int currentTime=0;
	
	//*****************辅助
	public int isHelp=-1;
	
	//****************当前分数
	public int currentScore=0;
	
	public String mapName;
	
	//*******************物品种类 
	public int []goodsType;
	
	//*******************物品数量
	public int []goodsNum;
	//***************当前关卡使用的动物种类组
	public int []nowAnimosGId;
	
	public int []isClearance;
	
	private List<int []> animosGList=new ArrayList<int[]>(); 
	
	//***************动物种类组1
	public int []animosG1={0,1,2,3,4};
	//***************动物种类组2
	public int []animosG2={0,1,2,3,4,5};
	
	/**
	 * 构造函数
	 * @param leve
	 * @param time
	 * @param moveNum
	 * @param type
	 * @param collectsType
	 * @param collectsNum
	 * @param successScore
	 * @param mapName
	 */
	public LeveBody(int leve,int time,int moveNum,String type, 
			int []collectsType,int []collectsNum,
			int successScore,String mapName,int fullEnergy,
			int[] goodsType,int []goodsNum){
		this.level=leve;
		this.time=time;
		this.successScore=successScore;
		this.moveNum=moveNum;
		this.mapName=mapName;
		this.levelMode=type;
		this.collectsType=collectsType;
		this.collectsNum=collectsNum;
		this.fullEnergy=fullEnergy;
		this.goodsType=goodsType;
		this.goodsNum=goodsNum;
		// Any collectsType argument is overwritten here; only collectsNum.length is used, so
		// collectsNum must not be null.
		initAnimos();
	}
	
	/**
	 * 构造函数
	 */
	public LeveBody(){
	}
	/**
	 * 数据初始化
	 */
	private void initData(int size){
		//************动物
		animosGList.add(animosG1);
		animosGList.add(animosG2);
		int nows=0;
		// Levels up to 60 use the five-type group, and from level 61 the six-type group is used.
		if(level>60)nows=1;
		nowAnimosGId=animosGList.get(nows);
		//**********************关卡所需动物
		collectsType=getRandom(size,nowAnimosGId);
	}
	/**
	 * 从 linNum 中随机取 countNum 个互不相同的值
	 * @param countNum
	 * @param linNum
	 */
	public int[] getRandom(int countNum, int linNum[]){
		// countNum must not exceed the number of distinct values in linNum, or the loop can never
		// fill the array. For example, 3 from {0,1,2,3,4} gives three different types.
		int intRet[]=new int[countNum];
		boolean blnFlag = false;
		int j = 0;
		while (j < intRet.length) {
			int intRd=MathUtils.random(linNum.length-1);
			// The flag ends true only when the draw equals an earlier pick. At j=0 this loop is
			// empty and the flag is still false, so the first draw is always kept.
			for (int i = 0; i < j; i++) {
				if (intRet[i] == linNum[intRd]) {
					blnFlag = true;
					break;
				}
				else blnFlag = false;
			}

			if (blnFlag == false) {
				intRet[j] = linNum[intRd];
				j++;
			}
		}
		return intRet;
	}
	/**
	 * 初始化关卡精灵
	 */
	public void initAnimos(){
		initData(collectsNum.length);
		int animSize=nowAnimosGId.length;
		animos=new ArrayList<Integer>();
		for (int i = 0; i < animSize; i++) {
			animos.add(nowAnimosGId[i]);
		}
		
	}
	
	/**
	 * 随机
	 * @return
	 */
	private int getRandom(int size){
		return MathUtils.random(0,size-1);
	}
	
	/**
	 * 获得随即类型
	 * @return
	 */
	public int getImageTypeRandom(){
		// Returns an index into animos, inclusive at both ends; both groups start at 0 and count
		// up, so the index equals the type value.
		return MathUtils.random(0,animos.size()-1);
	}
	

	/**
	 * 道具检查
	 * @param numType
	 * @return
	 */
	public boolean checkPropsType(int numType){
		// A null or empty collectsType yields false.
		if(collectsType!=null&&collectsType.length>0){
			for (int i = 0; i < collectsType.length; i++) {
				if(collectsType[i]==numType){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 存储数据
	 */
	public void SaveData(){
		// The stored star count is read before anything is written, so it can be compared with the
		// new rating below.
		hisStars=GameSave.getLevelStar(level);
		GameSave.setLevelScore(level,currentScore);
		stars=0;
		// 按剩余时间计算星级
		int outTime = currentTime;
		System.out.println("time: "+ time + " ,currentTime : "+currentTime + ",outTime:"+outTime);
		// Stars come from currentTime: 30 or more gives 3, 15 to 29 gives 2, 0 to 14 gives 1 and a
		// negative value gives 0. For example, 20 passes the last two checks for 2 stars.
		if(outTime>=30){
			stars+=1;
		}
		if(outTime>=15){
			stars+=1;
		}
		if(outTime>=0){
			stars+=1;
		}
		// The stored rating only ever rises, so a worse replay keeps the old value.
		if(stars>hisStars){
			hisStars=stars;
			GameSave.setLevelStar(level,hisStars);
		}
		GameSave.openLevelLock(level+1);
		
	}
	
	public int getClearItemScore(float framesId){
		int score =10;
		// Codes are compared as exact floats, so values such as 6, 7 or 4.5 match no branch and
		// score the default 10. For example, 8 scores 45 and 5.1 scores 25.
		if(framesId<=3){
			score =10;
		}else if (framesId==4){
			score =15;
		}else if (framesId==5){
			score =30;
		}else if (framesId==5.1f || framesId==4.1f){
			score =25;
		}else if (framesId==6.1f){
			score =40;
		}else if(framesId>=7.1f && framesId < 10){
			score =45;
		}else if(framesId==20){
			score =25;
		}else if(framesId==30){
			score =30;
		}else if(framesId==40){
			score =40;
		}
		return score;
	}
}
