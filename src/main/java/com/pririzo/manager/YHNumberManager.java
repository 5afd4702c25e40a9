/*
 * Builds a list of number bitmaps from the pririzo_game_numbers_yellow_num resource through
 * YHImageManager, joining two images with potoMix for the later entries.
 */
package com.pririzo.manager;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 数字的图片数组
 */
public class YHNumberManager {
	
	/**
	 * 定义一个实例
	 */
	private static YHNumberManager Manager=null;
	
	/**
	 * 定义一个ArrayList 存放所有数字
	 */
	private ArrayList<Bitmap> allNumber=new ArrayList<Bitmap>();
	
	/**
	 * 当前数字的图片
	 */
	private Bitmap numberBitmap=null;
	
	/**
	 * 组合图片中第二位数字的图片
	 */
	private Bitmap twoNumberBitmap=null;
	
	/**
	 * 组合图片中第一位数字的图片
	 */
	private Bitmap oneNumberBitmap =YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_game_numbers_yellow_num", 2, 10);
	
	
	/**
	 * Field initializers run as part of construction, so oneNumberBitmap is loaded when the
	 * instance is first created, and YHImageManager must already be usable at that point.
	 */
	private YHNumberManager() {
		
	}
	
	
	/**  创建一个实例
	 * @return YHNumberManager  返回值
	 */
	public static YHNumberManager getYHNumberManager(){
		if (Manager == null) {
			Manager = new YHNumberManager();
		}
		return Manager;
	}
	
	
	/** 获取数字的资源图片
	 * @return ArrayList<Bitmap>  返回值
	 */
	public ArrayList<Bitmap> getNumberBitamp(){
		// Each call builds a new 21-entry list and replaces allNumber. Entries 1 to 10 use index i
		// alone. Entries 11 to 20 combine oneNumberBitmap (index 2) with index i-10, so i = 15
		// joins index 2 with index 5. Entry 21 joins index 3 with index 1.
		allNumber=new ArrayList<Bitmap>();
		for(int i=1;i<=21;i++){
			//单个数字图片
			if(i<=10){
				numberBitmap =YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_game_numbers_yellow_num", i, 10);
				allNumber.add(numberBitmap);
			}else if(i>10 && i<=20){
				//两个数字组合图片
				twoNumberBitmap =YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_game_numbers_yellow_num", i-10, 10);
				numberBitmap =YHImageManager.getYHImageManager().potoMix(YHImageManager.RIGHT, oneNumberBitmap, twoNumberBitmap);
			
				
				allNumber.add(numberBitmap);
			}else if(i==21){
				//最后一个组合图片单独处理
				Bitmap one =YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_game_numbers_yellow_num", 3, 10);
	
				twoNumberBitmap =YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_game_numbers_yellow_num", 1, 10);
				numberBitmap =YHImageManager.getYHImageManager().potoMix(YHImageManager.RIGHT, one, twoNumberBitmap);
			
				allNumber.add(numberBitmap);
			}
			numberBitmap =null;
		}
		return allNumber;
	}


	
}
