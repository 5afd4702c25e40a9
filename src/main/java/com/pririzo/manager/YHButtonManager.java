package com.pririzo.manager;

import android.graphics.Bitmap;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.ButtonAdapter;
import com.pririzo.model.compontes.interfaces.Button;
import com.pririzo.model.compontes.interfaces.OnClickListener;
import com.pririzo.util.YHLog;
import com.pririzo.view.PririZoHandCardView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class YHButtonManager {

	private static YHButtonManager manager;
	
	public HashMap<String,Button> allButton = new HashMap<String,Button>();
	
	public HashMap<String,Bitmap>allButtonBitmap = new HashMap<String, Bitmap>();
	
	private Bitmap upPic;
	
	private Bitmap downPic;
	
	private Bitmap noOnClick; //不可点击状态
	
	public static YHButtonManager getYHButtonManager(){
		if(manager==null){
			manager = new YHButtonManager();
		}
		return manager;
	}
	

	private YHButtonManager(){
		upPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_four_times_coveried_dig_btn", 1);
		downPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_four_times_coveried_dig_btn", 2);
		allButtonBitmap.put("blackpotholing", upPic);
		allButtonBitmap.put("blackpotholingB",downPic);
		ButtonAdapter  blackpotholingBA = new ButtonAdapter(new OnClickListener(){
			@Override
			public void onClick() {
				removeBlackPotholing();
				YHControlManager.getInstance().ThreeDiggers_DoCoveriedDig();
			}

			@Override
			public void changePic() {
				System.out.println("4444444444444444444444444444444e");
				allButton.get("blackpotholingBA").setBitmap(allButtonBitmap.get("blackpotholingB"));
			}
			
		});
		blackpotholingBA.setLayoutX(0);
		blackpotholingBA.setLayoutY(-500);
		blackpotholingBA.setName("blackpotholingBA");
		blackpotholingBA.setBitmap(upPic);
		addButton(blackpotholingBA);
		
		upPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_no_black_potholing_yellow", 1);
		downPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_no_black_potholing_yellow", 2);
		allButtonBitmap.put("noBlackpotholing", upPic);
		allButtonBitmap.put("noBlackpotholingB", downPic);
		ButtonAdapter  noBlackpotholingBA = new ButtonAdapter(new OnClickListener(){
			@Override
			public void onClick() {
				removeBlackPotholing();
				YHControlManager.getInstance().ThreeDiggers_DoNotCoveriedDig();
			}
			@Override
			public void changePic() {
				allButton.get("noBlackpotholingBA").setBitmap(allButtonBitmap.get("noBlackpotholingB"));
			}
		});
		noBlackpotholingBA.setLayoutX(0);
		noBlackpotholingBA.setLayoutY(-500);
		noBlackpotholingBA.setName("noBlackpotholingBA");
		noBlackpotholingBA.setBitmap(upPic);
		addButton(noBlackpotholingBA);
		
		upPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_1_point", 1);
		downPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_1_point", 2);
		noOnClick = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_1_point", 4);
		allButtonBitmap.put("onePoint", upPic);
		allButtonBitmap.put("onePointB", downPic);
		allButtonBitmap.put("onePointNoClick", noOnClick);
		ButtonAdapter  onePointBA = new ButtonAdapter(new OnClickListener(){
			@Override
			public void onClick() {
				YHControlManager.getInstance().ThreeDiggers_OnePoint();
				removePointButton();
			}
			@Override
			public void changePic() {
				allButton.get("onePointBA").setBitmap(allButtonBitmap.get("onePointB"));
			}
		});
		onePointBA.setLayoutX(0);
		onePointBA.setLayoutY(-500);
		onePointBA.setName("onePointBA");
		onePointBA.setBitmap(upPic);
		addButton(onePointBA);
		
		
		upPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_2_point", 1);
		downPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_2_point", 2);
		noOnClick = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_2_point", 4);
		allButtonBitmap.put("twoPoint", upPic);
		allButtonBitmap.put("twoPointB", downPic);
		allButtonBitmap.put("twoPointNoClick", noOnClick);
		ButtonAdapter  twoPointBA = new ButtonAdapter(new OnClickListener(){
			@Override
			public void onClick() {
				removePointButton();
				YHControlManager.getInstance().ThreeDiggers_TwoPoint();
			}
			@Override
			public void changePic() {
				allButton.get("twoPointBA").setBitmap(allButtonBitmap.get("twoPointB"));
			}
		});
		twoPointBA.setLayoutX(0);
		twoPointBA.setLayoutY(-500);
		twoPointBA.setName("twoPointBA");
		twoPointBA.setBitmap(upPic);
		addButton(twoPointBA);
		
		
		upPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_3_point", 1);
		downPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_3_point", 2);
		noOnClick = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_3_point", 4);
		allButtonBitmap.put("sanPoint", upPic);
		allButtonBitmap.put("sanPointB", downPic);
		allButtonBitmap.put("sanPointNoClick", noOnClick);
		ButtonAdapter  sanPointBA = new ButtonAdapter(new OnClickListener(){
			@Override
			public void onClick() {
				YHControlManager.getInstance().ThreeDiggers_ThreePoint();
				removePointButton();
			}
			@Override
			public void changePic() {
				allButton.get("sanPointBA").setBitmap(allButtonBitmap.get("sanPointB"));
			}
		});
		sanPointBA.setLayoutX(0);
		sanPointBA.setLayoutY(-500);
		sanPointBA.setName("sanPointBA");
		sanPointBA.setBitmap(upPic);
		addButton(sanPointBA);
		
		upPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_no_potholing", 1);
		downPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_no_potholing", 2);
		noOnClick = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_no_potholing", 4);
		allButtonBitmap.put("noPotholing", upPic);
		allButtonBitmap.put("noPotholingB", downPic);
		allButtonBitmap.put("noPotholingNoClick", noOnClick);
		ButtonAdapter  noPotholingBA = new ButtonAdapter(new OnClickListener(){
			@Override
			public void onClick() {
				removePointButton();
				YHControlManager.getInstance().ThreeDiggers_DoNotDig();
			}
			@Override
			public void changePic() {
				allButton.get("noPotholingBA").setBitmap(allButtonBitmap.get("noPotholingB"));
			}
		});
		noPotholingBA.setLayoutX(0);
		noPotholingBA.setLayoutY(-500);
		noPotholingBA.setName("noPotholingBA");
		noPotholingBA.setBitmap(upPic);
		addButton(noPotholingBA);
		
		
		
		upPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_no_out", 1);
		downPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_no_out", 2);
		noOnClick = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_no_out", 4);
		allButtonBitmap.put("onOut", upPic);
		allButtonBitmap.put("onOutB", downPic);
		allButtonBitmap.put("onOutNoClick", noOnClick);
		ButtonAdapter  onOutBA = new ButtonAdapter(new OnClickListener(){
			@Override
			public void onClick() {
				removeCardButton();
				YHControlManager.getInstance().ThreeDiggers_Pass();
			}
			@Override
			public void changePic() {
				allButton.get("onOutBA").setBitmap(allButtonBitmap.get("onOutB"));
			}
		});
		onOutBA.setLayoutX(0);
		onOutBA.setLayoutY(-500);
		onOutBA.setName("onOutBA");
		onOutBA.setBitmap(upPic);
		addButton(onOutBA);
		
		// 重选按钮
		upPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_select_again", 1);
		downPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_select_again", 2);
		noOnClick = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_select_again", 4);
		allButtonBitmap.put("selectAgain", upPic);
		allButtonBitmap.put("selectAgainB", downPic);
		allButtonBitmap.put("selectAgainNoClick", noOnClick);
		ButtonAdapter  selectAgainBA = new ButtonAdapter(new OnClickListener(){
			@Override
			public void onClick() {
				allButton.get("selectAgainBA").setBitmap(allButtonBitmap.get("selectAgain"));
				PririZoHandCardView.getInstance().reselect();
			}
			@Override
			public void changePic() {
				allButton.get("selectAgainBA").setBitmap(allButtonBitmap.get("selectAgainB"));
			}
		});
		selectAgainBA.setLayoutX(0);
		selectAgainBA.setLayoutY(-500);
		selectAgainBA.setName("selectAgainBA");
		selectAgainBA.setBitmap(noOnClick);
		selectAgainBA.setEnable(false);
		addButton(selectAgainBA);
		
		//提示按钮
		upPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_tips", 1);
		downPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_tips", 2);
		noOnClick = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_tips", 4);
		allButtonBitmap.put("tips", upPic);
		allButtonBitmap.put("tipsB", downPic);
		allButtonBitmap.put("tipsNoClick", noOnClick);
		ButtonAdapter  tipsBA = new ButtonAdapter(new OnClickListener(){
			@Override
			public void onClick() {
				allButton.get("tipsBA").setBitmap(allButtonBitmap.get("tips"));
				YHLog.i("buttonTips", "tips is onClick");
				YHControlManager.getInstance().ThreeDiggers_Prompt();
			}
			@Override
			public void changePic() {
				allButton.get("tipsBA").setBitmap(allButtonBitmap.get("tipsB"));
			}
		});
		tipsBA.setLayoutX(0);
		tipsBA.setLayoutY(-500);
		tipsBA.setName("tipsBA");
		tipsBA.setBitmap(upPic);
		addButton(tipsBA);
		
		//出按钮
		upPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_out", 1);
		downPic = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_out", 2);
		noOnClick = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_out", 4);
		allButtonBitmap.put("out", upPic);
		allButtonBitmap.put("outB", downPic);
		allButtonBitmap.put("outNoClick", noOnClick);
		ButtonAdapter  outBA = new ButtonAdapter(new OnClickListener(){
			@Override
			public void onClick() {
				removeCardButton();
				YHControlManager.getInstance().ThreeDiggers_OutCard();
			}
			@Override
			public void changePic() {
				allButton.get("outBA").setBitmap(allButtonBitmap.get("outB"));
			}
		});
		outBA.setLayoutX(0);
		outBA.setLayoutY(-500);
		outBA.setName("outBA");
		outBA.setBitmap(upPic);
		addButton(outBA);
		
		
	}
	/**
	 * 添加按钮
	 */
	private void addButton(Button newBt){
		allButton.put(newBt.getName(), newBt);
		YHDrawableManager.getInstance().addDrawable(Constant.COMPONET_LAYER, newBt);
	}
	
	/**
	 * 重选按钮
	 */
	public void setSelectAgainButton(){
		allButton.get("selectAgainBA").setBitmap(this.allButtonBitmap.get("selectAgain"));
		allButton.get("selectAgainBA").setEnable(true);
	}
	
	public void setSelectAgainButtonForNoOnClick(){
		allButton.get("selectAgainBA").setBitmap(this.allButtonBitmap.get("selectAgainNoClick"));
		allButton.get("selectAgainBA").setEnable(false);
	}
	
	/**
	 * 显示黑挖按钮
	 */
	public void showBlackpotholing(){
		YHLog.i("zhadan", "显示黑挖按钮");
		if(ThreeDiggerModel.getInstance().bCurrentActor == '\u0001' ){
		allButton.get("blackpotholingBA").setLayoutX(YHGamingInfo.getYHGamingInfo().getScreenWidth()*13/48);
		allButton.get("blackpotholingBA").setLayoutY(YHGamingInfo.getYHGamingInfo().getScreenHight()*25/32);
		allButton.get("noBlackpotholingBA").setLayoutX(YHGamingInfo.getYHGamingInfo().getScreenWidth()*25/48);
		allButton.get("noBlackpotholingBA").setLayoutY(YHGamingInfo.getYHGamingInfo().getScreenHight()*25/32);
		allButton.get("blackpotholingBA").setBitmap(this.allButtonBitmap.get("blackpotholing"));
		allButton.get("noBlackpotholingBA").setBitmap(this.allButtonBitmap.get("noBlackpotholing"));
		}else{
			allButton.get("blackpotholingBA").setLayoutX(0);
			allButton.get("blackpotholingBA").setLayoutY(-500);
			allButton.get("noBlackpotholingBA").setLayoutX(0);
			allButton.get("noBlackpotholingBA").setLayoutY(-500);
		}
	}

	
	/**
	 * 移除 黑挖按钮
	 */
	public void removeBlackPotholing(){
		allButton.get("blackpotholingBA").setLayoutX(0);
		allButton.get("blackpotholingBA").setLayoutY(-500);
		allButton.get("noBlackpotholingBA").setLayoutX(0);
		allButton.get("noBlackpotholingBA").setLayoutY(-500);
		allButton.get("blackpotholingBA").setEnable(true);
		allButton.get("noBlackpotholingBA").setEnable(true);
	}
	
	/**
	 * 显示点数按钮
	 */
	public void showPointButton(){
		if(ThreeDiggerModel.getInstance().bCurrentActor == '\u0001' ){
			allButton.get("onePointBA").setLayoutX(YHGamingInfo.getYHGamingInfo().getScreenWidth()/6);
			allButton.get("onePointBA").setLayoutY(YHGamingInfo.getYHGamingInfo().getScreenHight()*20/32);
			
			//1点按钮状态
			if(YHControlManager.getInstance().ThreeDiggers_IsOnePointBtnDisable()){
				allButton.get("onePointBA").setEnable(false);
				allButton.get("onePointBA").setBitmap(this.allButtonBitmap.get("onePointNoClick"));
			}else {
				allButton.get("onePointBA").setEnable(true);
				allButton.get("onePointBA").setBitmap(this.allButtonBitmap.get("onePoint"));
			}
			
			allButton.get("twoPointBA").setLayoutX(YHGamingInfo.getYHGamingInfo().getScreenWidth()*7/20);
			allButton.get("twoPointBA").setLayoutY(YHGamingInfo.getYHGamingInfo().getScreenHight()*20/32);
			
			//2点按钮状态
			if(YHControlManager.getInstance().ThreeDiggers_IsTwoPointBtnDisable()){
				allButton.get("twoPointBA").setEnable(false);
				allButton.get("twoPointBA").setBitmap(this.allButtonBitmap.get("twoPointNoClick"));
			}else{
				allButton.get("twoPointBA").setEnable(true);
				allButton.get("twoPointBA").setBitmap(this.allButtonBitmap.get("twoPoint"));
			}
			
			allButton.get("sanPointBA").setLayoutX(YHGamingInfo.getYHGamingInfo().getScreenWidth()*26/49);
			allButton.get("sanPointBA").setLayoutY(YHGamingInfo.getYHGamingInfo().getScreenHight()*20/32);
			
			//3点按钮状态
			if(YHControlManager.getInstance().ThreeDiggers_IsThreePointBtnDisable()){
				allButton.get("sanPointBA").setEnable(false);
				allButton.get("sanPointBA").setBitmap(this.allButtonBitmap.get("sanPointNoClick"));
			}else{
				allButton.get("sanPointBA").setEnable(true);
				allButton.get("sanPointBA").setBitmap(this.allButtonBitmap.get("sanPoint"));
			}
			
			
			allButton.get("noPotholingBA").setLayoutX(YHGamingInfo.getYHGamingInfo().getScreenWidth()*17/24);
			allButton.get("noPotholingBA").setLayoutY(YHGamingInfo.getYHGamingInfo().getScreenHight()*20/32);
			
			//不挖按钮状态
			if(YHControlManager.getInstance().ThreeDiggers_IsNotDigBtnDisable()){
				allButton.get("noPotholingBA").setEnable(false);
				allButton.get("noPotholingBA").setBitmap(this.allButtonBitmap.get("noPotholingNoClick"));
			}else{
				allButton.get("noPotholingBA").setEnable(true);
				allButton.get("noPotholingBA").setBitmap(this.allButtonBitmap.get("noPotholing"));
			}
			
		}else{
			allButton.get("onePointBA").setLayoutX(0);
			allButton.get("onePointBA").setLayoutY(-500);
			allButton.get("twoPointBA").setLayoutX(0);
			allButton.get("twoPointBA").setLayoutY(-500);
			allButton.get("sanPointBA").setLayoutX(0);
			allButton.get("sanPointBA").setLayoutY(-500);
			allButton.get("noPotholingBA").setLayoutX(0);
			allButton.get("noPotholingBA").setLayoutY(-500);
		}
	}

	
	/**
	 * 移除点数按钮
	 */
	public void removePointButton(){
		allButton.get("onePointBA").setLayoutX(0);
		allButton.get("onePointBA").setLayoutY(-500);
		allButton.get("twoPointBA").setLayoutX(0);
		allButton.get("twoPointBA").setLayoutY(-500);
		allButton.get("sanPointBA").setLayoutX(0);
		allButton.get("sanPointBA").setLayoutY(-500);
		allButton.get("noPotholingBA").setLayoutX(0);
		allButton.get("noPotholingBA").setLayoutY(-500);
		allButton.get("onePointBA").setEnable(true);
		allButton.get("twoPointBA").setEnable(true);
		allButton.get("sanPointBA").setEnable(true);
		allButton.get("noPotholingBA").setEnable(true);
	}
	
	/**
	 * 显示出牌按钮
	 */
	public void showCardButton(){
		if(ThreeDiggerModel.getInstance().bCurrentActor == '\u0001' ){
			//不出按钮状态
			allButton.get("onOutBA").setLayoutX(YHGamingInfo.getYHGamingInfo().getScreenWidth()/6);
			allButton.get("onOutBA").setLayoutY(YHGamingInfo.getYHGamingInfo().getScreenHight()*19/32);
			YHLog.i("buttonState", YHControlManager.getInstance().ThreeDiggers_IsPassBtnDisable()+"noOutButton");
			if(YHControlManager.getInstance().ThreeDiggers_IsPassBtnDisable()){
				allButton.get("onOutBA").setEnable(false);
				allButton.get("onOutBA").setBitmap(this.allButtonBitmap.get("onOutNoClick"));
			}else{
				allButton.get("onOutBA").setEnable(true);
				allButton.get("onOutBA").setBitmap(this.allButtonBitmap.get("onOut"));
			}
			
			allButton.get("selectAgainBA").setLayoutX(YHGamingInfo.getYHGamingInfo().getScreenWidth()*7/20);
			allButton.get("selectAgainBA").setLayoutY(YHGamingInfo.getYHGamingInfo().getScreenHight()*19/32);
			
			allButton.get("tipsBA").setLayoutX(YHGamingInfo.getYHGamingInfo().getScreenWidth()*26/49);
			allButton.get("tipsBA").setLayoutY(YHGamingInfo.getYHGamingInfo().getScreenHight()*19/32);
			YHLog.i("buttonState", YHControlManager.getInstance().ThreeDiggers_IsPromtBtnDisable()+"promtButton");
			if(YHControlManager.getInstance().ThreeDiggers_IsPromtBtnDisable()){
				allButton.get("tipsBA").setEnable(false);
				allButton.get("tipsBA").setBitmap(this.allButtonBitmap.get("tipsNoClick"));
			}else{
				allButton.get("tipsBA").setEnable(true);
				allButton.get("tipsBA").setBitmap(this.allButtonBitmap.get("tips"));
			}
			
			allButton.get("outBA").setLayoutX(YHGamingInfo.getYHGamingInfo().getScreenWidth()*17/24);
			allButton.get("outBA").setLayoutY(YHGamingInfo.getYHGamingInfo().getScreenHight()*19/32);
			if(YHControlManager.getInstance().ThreeDiggers_IsOutCardBtnDisable()){
				YHLog.i("buttonState", YHControlManager.getInstance().ThreeDiggers_IsOutCardBtnDisable()+"outButton");
				YHLog.i("buttonState", this.allButtonBitmap.get("outNoClick")+"outButton");
				allButton.get("outBA").setEnable(false);
				allButton.get("outBA").setBitmap(this.allButtonBitmap.get("outNoClick"));
			}else{
				allButton.get("outBA").setEnable(true);
				allButton.get("outBA").setBitmap(this.allButtonBitmap.get("out"));
			}
		}else{
			allButton.get("onOutBA").setLayoutX(0);
			allButton.get("onOutBA").setLayoutY(-500);
			allButton.get("selectAgainBA").setLayoutX(0);
			allButton.get("selectAgainBA").setLayoutY(-500);
			allButton.get("tipsBA").setLayoutX(0);
			allButton.get("tipsBA").setLayoutY(-500);
			allButton.get("outBA").setLayoutX(0);
			allButton.get("outBA").setLayoutY(-500);
		}
	}

	
	/**
	 * 移除出牌按钮
	 */
	public void removeCardButton(){
		allButton.get("onOutBA").setLayoutX(0);
		allButton.get("onOutBA").setLayoutY(-500);
		allButton.get("selectAgainBA").setLayoutX(0);
		allButton.get("selectAgainBA").setLayoutY(-500);
		allButton.get("tipsBA").setLayoutX(0);
		allButton.get("tipsBA").setLayoutY(-500);
		allButton.get("outBA").setLayoutX(0);
		allButton.get("outBA").setLayoutY(-500);
		allButton.get("onOutBA").setEnable(true);
		setSelectAgainButtonForNoOnClick();
		allButton.get("tipsBA").setEnable(true);
		allButton.get("outBA").setEnable(true);
	}
	
	public void replaceOutButton(){
		if(YHControlManager.getInstance().ThreeDiggers_IsOutCardBtnDisable()){
			allButton.get("outBA").setEnable(false);
			allButton.get("outBA").setBitmap(this.allButtonBitmap.get("outNoClick"));
		}else{
			allButton.get("outBA").setEnable(true);
			allButton.get("outBA").setBitmap(this.allButtonBitmap.get("out"));
		}
	}
	
	
	public void onDown(float x,float y){
		Iterator<Map.Entry<String, Button>> iter = allButton.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry<String, Button> entry = iter.next();
			if(x>entry.getValue().getLayoutX()&&y>entry.getValue().getLayoutY()){
				if(x<entry.getValue().getLayoutX()+entry.getValue().getWidth()*(YHDeviceManager.getInstance().widthScale_IMG)
						&&y<entry.getValue().getLayoutY()+entry.getValue().getHeight()*YHDeviceManager.getInstance().heightScale_IMG){
					System.out.println("11111111111111111111111111111111");
					YHLog.i("buttonTouch", "触摸了"+entry.getValue().getName());
					entry.getValue().changePic();//点着是否会变化图片
					entry.getValue().setNoOnButton(false);
				}
			}
		}
	}
	
	/**
	 * 松起时出发
	 */
	public void onUp(){
		Iterator<Map.Entry<String, Button>> iter = allButton.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry<String, Button> entry = iter.next();
			if(!entry.getValue().isNoOnButton()){
				entry.getValue().onClick();//OnClick
				entry.getValue().setNoOnButton(true);
			}
		}
	}
	
	public static void release(){
		if(manager!=null){
			manager.allButton.clear();
			manager.allButtonBitmap.clear();
			manager = null;
		}
	}
}
