/*
 * Shows the player's profile screen. ACT_onCreate refreshes PersonalModel and then calls
 * setUpView, which sizes the views by the device scale factors and ends with upData. upData fills
 * the texts from the model and calls yhLevelSetting and gameLevelSetting, and each of those builds
 * a row of rank icons with one of the two toConformBitmap overloads. Each button swaps between two
 * images as it is pressed and released, and acts on release: it closes the screen, opens another
 * screen, or toggles a help popup whose second entry opens a version dialog. The popup and the
 * dialog are kept in fields so that their own listeners can dismiss them.
 */
package com.pririzo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.info.UserGrowthPoint;
import com.pririzo.util.MResource;
import com.pririzo.view.PririZoPlayerInfoView;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Runs inside YHActivity's lifecycle through ACT_onCreate, and navigates through mUiMgr, which
 * this class does not declare and so inherits.
 */
public class YHPersonCenterActivity extends YHActivity{




	/**标题***/
	private  ImageView personTitle;
	private ImageButton personBack;
	private  ImageButton recharge;
	private  ImageButton personBox;
	/**个人信息***/
	private  RelativeLayout personInfo;
	private  ImageView personImage;
	private  TextView nickname;
	private  TextView ID;
	private  TextView sex;
	private  TextView memberLevel;
	/**游戏等级***/
	private ImageView yhGrade;
	/**
	 * Shows the numeric level that yhLevelSetting derives from the growth points, with the suffix
	 * 级.
	 */
	private  TextView yhLevel;
	private ImageView gameGrade;
	private  TextView gameLevel;

	private  TextView yhGold;
	private  TextView goldBean;
	private  TextView memberDays;
	private  TextView upAcount;
	private  TextView empiricalValue;
	private  TextView arenaAcount;
	/**个人信息***/
	private  ImageButton personFit;
	private  ImageButton personHelp;
	private RelativeLayout title_layout;
	  private  LinearLayout personCenter;

	   /**
	    * Created on the first release of the help button and reused after that, so later presses
	    * only show or dismiss the same popup.
	    */
	   private PopupWindow helpPop;

		/**
		 * Replaced by a new Dialog on each showVersionDialog call; the dialog's back button reads
		 * this field to dismiss whichever dialog is current.
		 */
		private Dialog versionDialog;


		@Override
		protected void ACT_onCreate(Bundle savedInstanceState) {
			// The layout must be set first, because every findViewById below searches this
			// inflated layout.
			setContentView(MResource.getIdByName("layout",
					"individual_center"));

			// setUpView ends by calling upData, which reads PersonalModel, so the model is updated
			// before the views are built.
			PersonalModel.getInstance().update();
			setUpView();
			// Listeners are attached after setUpView because they use the button fields that
			// setUpView assigns; run earlier, those fields would still be null.
			setListener();
		}
		/**
		 * Finds the views, scales their sizes to the device and installs the normal-state button
		 * images, then fills in the data through upData.
		 */
		public void setUpView()

	{

			personTitle=(ImageView)findViewById(MResource.getIdByName("id", "personiv"));
		personBack = (ImageButton)findViewById(MResource.getIdByName("id", "back_person"));
		recharge = (ImageButton)findViewById(MResource.getIdByName("id", "person_recharge"));
		personBox=(ImageButton)findViewById(MResource.getIdByName("id", "box_person"));
		personImage = (ImageView)findViewById(MResource.getIdByName("id", "head_portrait"));
		yhGrade = (ImageView)findViewById(MResource.getIdByName("id", "person_gradeiv"));
		gameGrade = (ImageView)findViewById(MResource.getIdByName("id", "person_gamegradeiv"));

		personFit = (ImageButton)findViewById(MResource.getIdByName("id", "personfit"));
		        personHelp = (ImageButton)findViewById(MResource.getIdByName("id", "personhelp"));

		        personCenter=(LinearLayout)findViewById(MResource.getIdByName("id", "center_layout"));
        /**个人信息*/
		        personInfo=(RelativeLayout)findViewById(MResource.getIdByName("id", "personinfo_layout"));
		        nickname=(TextView)findViewById(MResource.getIdByName("id", "nickname_person"));
		        // Fixed sizes are design pixel counts multiplied by the device scale; with
		        // heightScale_IMG at 1.5, this 40-pixel row becomes 60 pixels.
		        nickname.setHeight((int)(40*YHDeviceManager.getInstance().heightScale_IMG));

		        ID=(TextView)findViewById(MResource.getIdByName("id", "person_id"));
		        ID.setHeight((int)(40*YHDeviceManager.getInstance().heightScale_IMG));

		        sex=(TextView)findViewById(MResource.getIdByName("id", "person_sex"));
		        sex.setHeight((int)(40*YHDeviceManager.getInstance().heightScale_IMG));
		        /**游戏等级*/
		        yhGold=(TextView)findViewById(MResource.getIdByName("id", "person_gold"));
		        yhGold.setHeight((int)(44*YHDeviceManager.getInstance().heightScale_IMG));
		        yhGold.setWidth((int)(176*YHDeviceManager.getInstance().widthScale_IMG));
		        goldBean=(TextView)findViewById(MResource.getIdByName("id", "person_goldbean"));
		        goldBean.setHeight((int)(44*YHDeviceManager.getInstance().heightScale_IMG));
		        goldBean.setWidth((int)(176*YHDeviceManager.getInstance().widthScale_IMG));
		        memberLevel=(TextView)findViewById(MResource.getIdByName("id", "person_member"));
		        memberLevel.setHeight((int)(44*YHDeviceManager.getInstance().heightScale_IMG));
		        memberDays=(TextView)findViewById(MResource.getIdByName("id", "person_memberday"));
		        memberDays.setHeight((int)(44*YHDeviceManager.getInstance().heightScale_IMG));
		        upAcount=(TextView)findViewById(MResource.getIdByName("id", "person_point"));
		        upAcount.setHeight((int)(44*YHDeviceManager.getInstance().heightScale_IMG));
		        upAcount.setWidth((int)(176*YHDeviceManager.getInstance().widthScale_IMG));
		        yhLevel=(TextView)findViewById(MResource.getIdByName("id", "person_grade"));
		        yhLevel.setHeight((int)(44*YHDeviceManager.getInstance().heightScale_IMG));
		        empiricalValue=(TextView)findViewById(MResource.getIdByName("id", "person_value"));
		        empiricalValue.setHeight((int)(44*YHDeviceManager.getInstance().heightScale_IMG));
		        empiricalValue.setWidth((int)(176*YHDeviceManager.getInstance().widthScale_IMG));
		        arenaAcount=(TextView)findViewById(MResource.getIdByName("id", "person_arena"));
		        arenaAcount.setHeight((int)(44*YHDeviceManager.getInstance().heightScale_IMG));
		        arenaAcount.setWidth((int)(176*YHDeviceManager.getInstance().widthScale_IMG));
		        gameLevel=(TextView)findViewById(MResource.getIdByName("id", "person_gamegrade"));
		        gameLevel.setHeight((int)(44*YHDeviceManager.getInstance().heightScale_IMG));


		        title_layout=(RelativeLayout)findViewById(MResource.getIdByName("id", "persontitle_layout"));
		        // The cast only holds while personTitle's parent in the layout is a
		        // RelativeLayout; with any other parent, getLayoutParams returns another type and
		        // the cast throws.
		        RelativeLayout.LayoutParams ralationParam=(RelativeLayout.LayoutParams)personTitle.getLayoutParams();
		        ralationParam.height=(int)(43*YHDeviceManager.getInstance().heightScale_IMG);
		        ralationParam.width=(int)(185*YHDeviceManager.getInstance().widthScale_IMG);
		        personTitle.setLayoutParams(ralationParam);
		        // State 1 is the image shown at rest, and the touch listeners switch to state 2
		        // while the finger is down.
		        personBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));

		        RelativeLayout.LayoutParams ralationParam1=(RelativeLayout.LayoutParams)personBack.getLayoutParams();
		        // The button takes the size of its own state-1 bitmap, scaled; an 80×60 bitmap
		        // with both scales at 1.5 gives a 120×90 button.
		        ralationParam1.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		        ralationParam1.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		        personBack.setLayoutParams(ralationParam1);



		        recharge.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("PririZo_personal_recharge", 1));
		        LinearLayout.LayoutParams ralationParam2=(LinearLayout.LayoutParams)recharge.getLayoutParams();
		        ralationParam2.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("PririZo_personal_recharge", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		        ralationParam2.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("PririZo_personal_recharge", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		        // These params are changed in place without setLayoutParams; because this runs in
		        // onCreate before the first layout pass, the new values still take effect.
		        ralationParam2.topMargin=(int)(10*YHDeviceManager.getInstance().heightScale_IMG);


	           personBox.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_personal_button_details_chest", 1));
	           LinearLayout.LayoutParams ralationParam5=(LinearLayout.LayoutParams)personBox.getLayoutParams();
	           ralationParam5.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_hall_personal_button_details_chest", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
	           ralationParam5.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_hall_personal_button_details_chest", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
	           ralationParam5.topMargin=(int)(10*YHDeviceManager.getInstance().heightScale_IMG);
	           personBox.setLayoutParams(ralationParam5);


	              RelativeLayout.LayoutParams ralationParam6=(RelativeLayout.LayoutParams)personImage.getLayoutParams();
	              ralationParam6.height=(int)(136*YHDeviceManager.getInstance().heightScale_IMG);
	              ralationParam6.width=(int)(136*YHDeviceManager.getInstance().widthScale_IMG);
	              personImage.setLayoutParams(ralationParam6);



	              personFit.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_personal_button_details_set", 1));
	              LinearLayout.LayoutParams ralationParam12=(LinearLayout.LayoutParams)personFit.getLayoutParams();
		           ralationParam12.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_hall_personal_button_details_set", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		           ralationParam12.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_hall_personal_button_details_set", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		           ralationParam12.topMargin=(int)(10*YHDeviceManager.getInstance().heightScale_IMG);
		           personFit.setLayoutParams(ralationParam12);


		           personHelp.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_personal_button_details_help", 1));
		           LinearLayout.LayoutParams ralationParam13=(LinearLayout.LayoutParams)personHelp.getLayoutParams();
		            ralationParam13.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_hall_personal_button_details_help", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		            ralationParam13.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_hall_personal_button_details_help", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		            ralationParam13.topMargin=(int)(10*YHDeviceManager.getInstance().heightScale_IMG);
		            personHelp.setLayoutParams(ralationParam13);



		            /**标题*/
		            LinearLayout.LayoutParams ralationParam14=(LinearLayout.LayoutParams)title_layout.getLayoutParams();
		            // Changed in place like the recharge params; the title bar height is the only
		            // value set here.
		            ralationParam14.height=(int) (85 * YHDeviceManager.getInstance().heightScale_IMG);
		            // Runs last, because it writes into views that are found earlier in this
		            // method.
		            upData();

	}

		/**游戏等级的初始信息*/
		public  void gameLevelSetting(int Experience,int SportsPoint)
		{
		    	 /**处理游戏等级*************************************/
		   PririZoPlayerInfoView.GameLevelPicModel info = PririZoPlayerInfoView.calculateGameLevel(Experience, SportsPoint);
		  // The level name and the icon picture both come from the one GameLevelPicModel, so they
		  // always match.
		  gameLevel.setText(info.levelname);
		  // Replaces any earlier picture each time upData runs.
		  gameGrade.setImageBitmap(toConformBitmap(info));


		}


		/**
		 * Builds one row of identical icons from a single cell of a strip image. For example, a
		 * 450-wide strip gives cells 30 wide; with pos_img 2 the source is x 60 to 90, and with
		 * count_img 3 and scale 1 the result is 99 wide, with copies at x 3, 36 and 69.
		 */
		private Bitmap toConformBitmap(PririZoPlayerInfoView.GameLevelPicModel mGameLevel)
        {

        Bitmap img_Levels = null;
		try {
			img_Levels = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_hall_rank_pic.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 裁剪图片
		int w_level_img = img_Levels.getWidth() / 15;
		int h_level_img = img_Levels.getHeight();
        // pos_img selects the cell by its zero-based index, so it must lie between 0 and 14 to
        // stay inside the strip.
        Rect rect_level = new Rect(mGameLevel.pos_img*w_level_img, 0, (mGameLevel.pos_img+1)*w_level_img, h_level_img);

        int bgWidth=(int)(w_level_img*YHDeviceManager.getInstance().widthScale_IMG);
        int bgHeight=(int)(h_level_img*YHDeviceManager.getInstance().heightScale_IMG);
        // Each copy takes its scaled width plus a 3-pixel gap. A count_img of 0 asks for a
        // zero-width bitmap, which Bitmap.createBitmap rejects.
        Bitmap newbmp = Bitmap.createBitmap(mGameLevel.count_img*bgWidth+mGameLevel.count_img*3, bgHeight,
                                            Bitmap.Config.ARGB_8888);// 按图标个数创建位图
        Canvas cv = new Canvas(newbmp);
        for (int j = 0; j < mGameLevel.count_img; j++) {
    		// Copy j starts at j full widths plus (j+1) gaps, so a gap lies before every copy and
    		// none after the last one.
    		cv.drawBitmap(img_Levels, rect_level, new Rect(bgWidth * j+(j+1)*3, 0, bgWidth*j +(j+1)*3+bgWidth, bgHeight),
                          null);
    		// The save and restore pair leaves the canvas state unchanged; the draw above has
    		// already written its pixels into newbmp.
    		cv.save(Canvas.ALL_SAVE_FLAG);// 保存
    		cv.restore();// 存储
        }
		return newbmp;

	}


	/**
	 * Lays out groups of icons left to right. list.get(i) tells how many copies of bitmap.get(i)
	 * to draw, so both lists must have the same length and order. Every icon sits at the top and
	 * the row is as tall as the tallest scaled bitmap. It returns null when the counts add up to
	 * 0.
	 */
	private Bitmap toConformBitmap(ArrayList<Integer> list, ArrayList<Bitmap> bitmap) {

		// 创建一个Bitmap
		int width = 0, height = 0;
		for (int i = 0; i < bitmap.size(); i++) {
			// Height is the largest scaled height; shorter icons leave empty space below them.
			if ((int) (bitmap.get(i).getHeight()*YHDeviceManager.getInstance().heightScale_IMG) > height) {
				height = (int) (bitmap.get(i).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
			}
		}
		int num=0;
		///计算总数
		for(int i=0;i<list.size();i++)
		{
			num+=list.get(i);
		}
		/////计算位图宽度（根据list）
		for(int i=0;i<list.size();i++)
		{
			int wd=list.get(i);
			// The product is a float, and the compound assignment truncates the running sum back
			// to int on each step.
			width+=bitmap.get(i).getWidth()*wd*YHDeviceManager.getInstance().widthScale_IMG;
		}
	   // One 3-pixel gap for each icon drawn, matching the gap placed before each one below.
	   width+=num*3;
		Bitmap newbmp;
		// No icons means no bitmap, because a zero-width Bitmap.createBitmap call would throw;
		// callers must check for null.
		if(num==0)
		{
			newbmp=null;

		}else
		{
			newbmp = Bitmap.createBitmap(width, height,
                                             Bitmap.Config.ARGB_8888);
             Canvas cv = new Canvas(newbmp);
  		   for(int i=0;i<list.size();i++)
		    {  int widthg=0;

		   	  // Offset of group i: for each earlier group, its count times its scaled width plus
		   	  // 3. With counts [0,1,2,3] and every icon 20 wide after scaling, group 3 starts at 0
		   	  // + 23 + 46 = 69.
		   	  for(int i3=0;i3<i;i3++)
		   		   {
		   		   float Wi=bitmap.get(i3).getWidth()*YHDeviceManager.getInstance().widthScale_IMG+3;
		   		   widthg+=list.get(i3)*Wi;
		   		   }

			   for(int j=0;j<list.get(i);j++)
				{
		// The whole source bitmap is stretched into its scaled size. Copy j of the group starts j
		// scaled widths plus (j+1) gaps past the group offset.
		cv.drawBitmap(bitmap.get(i), new Rect(0, 0,bitmap.get(i).getWidth(),
                                                      bitmap.get(i).getHeight()), new Rect((j+1)*3+((int)(bitmap.get(i).getWidth()*YHDeviceManager.getInstance().widthScale_IMG)*j+widthg), 0,
  	    (j+1)*3+((int)(bitmap.get(i).getWidth()*YHDeviceManager.getInstance().widthScale_IMG)*j+widthg)+(int)(bitmap.get(i).getWidth()*YHDeviceManager.getInstance().widthScale_IMG), (int)(bitmap.get(i).getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), null);
    		cv.save(Canvas.ALL_SAVE_FLAG);// 保存
    		cv.restore();// 存储
				}
		    }
		}

		return newbmp;

	}


	/**
	 * Copies the current PersonalModel values into the views. It also rebuilds both rank icon
	 * rows, so it can be called again to refresh the screen.
	 */
	public void  upData()
			{
       /** 更新个人信息*/
       try{
           // The name is held as raw bytes and decoded as GBK. When it is null, or the charset is
           // unsupported, the nickname keeps the text it already had.
           if(PersonalModel.getInstance().getM_szUserName()!=null)
               nickname.setText(new String(PersonalModel.getInstance().getM_szUserName(),"GBK"));
       }
       catch (UnsupportedEncodingException e)
       {
           e.printStackTrace();

       }
       // Concatenating with the empty string turns the numeric account id into text.
       ID.setText(""+PersonalModel.getInstance().getM_nAccId());

       // The flag sets both the sex label and the default head image: true gives 男 and the boy
       // icon, false gives 女 and the girl icon.
       if(PersonalModel.getInstance().isM_bSex())
       {
           sex.setText("男");
           personImage.setBackgroundResource(MResource.getIdByName("drawable",
                   "pririzo_hall_icon_boy"));

       }
       else
       {
           sex.setText("女");
           personImage.setBackgroundResource(MResource.getIdByName("drawable",
                   "pririzo_hall_icon_girl"));
       }

       /**个人游戏等级信息 */
       /*钱币和宝石*/
		DecimalFormat fnum = new DecimalFormat("##0.00");
      // The coin value is stored in hundredths. For example, 12345 shows as 123.45 and 5 shows as
      // 0.05. The cast to double comes first so the division keeps its decimals.
		  yhGold.setText(fnum.format((double)PersonalModel.getInstance().getM_nYHCoin()/100));

       ArrayList<UserGrowthPoint> userGrow=PersonalModel.getInstance().getM_UserGrowthPointList();
       int nGameExperience=0;
       int nGameIntegral=0;
       // When the list is null or empty, experience and arena points stay 0, so the game level is
       // computed from zero values.
       if(userGrow!=null&&userGrow.size()!=0)
       {
           for(UserGrowthPoint growpoint:userGrow)
           {
               // The loop does not stop at the first match, so if several entries have nGameId 3,
               // the last one wins.
               if(growpoint.nGameId==3)
               {
                   nGameExperience=growpoint.nGameExperience;
                   nGameIntegral=growpoint.nGameIntegral;
               }
           }

       }

       // This level comes from the overall growth points and not from the per-game values gathered
       // above.
       yhLevelSetting();
       /**设置游戏等级*/
       gameLevelSetting( nGameExperience, nGameIntegral);
       empiricalValue.setText(""+nGameExperience);
       arenaAcount.setText(""+nGameIntegral);
       goldBean.setText(""+PersonalModel.getInstance().getM_nGameMoney());
	      upAcount.setText(""+PersonalModel.getInstance().getM_nGrowthPoint());
       StringBuffer str=new StringBuffer();
       // The real level gives the number, and getM_nMemberLevel only picks the suffix; a real
       // level of 2 with a member level of 0 shows vip2(非), and any non-zero member level shows
       // (会).
       str.append("vip"+PersonalModel.getInstance().getM_nMemberRealLevel());
       if(PersonalModel.getInstance().getM_nMemberLevel()==0)
       {
           str.append("(非)");
       }
       else
           str.append("(会)");
       memberLevel.setText(str.toString());



			}

		public void setListener()
	     {
           // Every button here follows one pattern: on ACTION_DOWN it shows the state-2 image, and
           // on ACTION_UP it restores state 1 and performs its action.
           personBack.setOnTouchListener(new View.OnTouchListener() {

               @Override
               public boolean onTouch(View v, MotionEvent event) {
                   if(event.getAction()==MotionEvent.ACTION_DOWN)
                   {
                       personBack.setBackgroundDrawable(YHImageManager
                               .getYHImageManager().getButtonDrawable("pririzo_button_goback", 2));
                   }
                   else if(event.getAction()==MotionEvent.ACTION_UP)
                   {
                       personBack.setBackgroundDrawable(YHImageManager
                               .getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
                       // Closes this screen and returns to whatever activity started it.
                       finish();
                   }
                   // Returning false lets the button's own touch handling run as well; because an
                   // ImageButton is clickable, it still receives the later ACTION_UP.
                   return false;
               }
           });


               personBox.setOnTouchListener(new View.OnTouchListener() {
                   @Override
                   public boolean onTouch(View v, MotionEvent event) {
                       if(event.getAction()==MotionEvent.ACTION_DOWN)
                       {
                           personBox.setBackgroundDrawable(YHImageManager
                                   .getYHImageManager().getButtonDrawable("pririzo_hall_personal_button_details_chest", 2));
                       }
                       else if(event.getAction()==MotionEvent.ACTION_UP)
                       {
                           personBox.setBackgroundDrawable(YHImageManager
                                   .getYHImageManager().getButtonDrawable("pririzo_hall_personal_button_details_chest", 1));

                           // Goes to the chest screen through the shared UI manager, and this
                           // screen stays open beneath it.
                           mUiMgr.GotoJewelBoxActivity();
                       }
                       return false;
                   }

               });


               recharge.setOnTouchListener(new View.OnTouchListener() {
                   @Override
                   public boolean onTouch(View v, MotionEvent event) {
                       if(event.getAction()==MotionEvent.ACTION_DOWN)
                       {
                           recharge.setBackgroundDrawable(YHImageManager
                                   .getYHImageManager().getButtonDrawable("PririZo_personal_recharge", 2));
                       }
                       else if(event.getAction()==MotionEvent.ACTION_UP)
                       {
                           recharge.setBackgroundDrawable(YHImageManager
                                   .getYHImageManager().getButtonDrawable("PririZo_personal_recharge", 1));

                           // Opens recharge through the UI manager. Values shown here are only
                           // reloaded when upData runs again.
                           mUiMgr.GotoRechargeActivity();
                       }
                       return false;
                   }

               });




                 personFit.setOnTouchListener(new View.OnTouchListener() {

                     @Override
                     public boolean onTouch(View v, MotionEvent event) {
                         if(event.getAction()==MotionEvent.ACTION_DOWN)
                    {
                        personFit.setBackgroundDrawable(YHImageManager
                                .getYHImageManager().getButtonDrawable("pririzo_hall_personal_button_details_set", 2));
                    }
                    else if(event.getAction()==MotionEvent.ACTION_UP)
                    {
                        personFit.setBackgroundDrawable(YHImageManager
                                .getYHImageManager().getButtonDrawable("pririzo_hall_personal_button_details_set", 1));

                        // Starts the settings screen directly with an explicit Intent instead of
                        // going through mUiMgr.
                        Intent intent = new Intent();
                        intent.setClass(YHPersonCenterActivity.this,
                                YHSettingActivity.class);
                        startActivity(intent);

                    }
                    return false;
                }

            });


               personHelp.setOnTouchListener(new View.OnTouchListener() {

                       @Override
                       public boolean onTouch(View v, MotionEvent event) {
                           if(event.getAction()==MotionEvent.ACTION_DOWN)
                    {
                        personHelp.setBackgroundDrawable(YHImageManager
                                .getYHImageManager().getButtonDrawable("pririzo_hall_personal_button_details_help", 2));
                    }
                    else if(event.getAction()==MotionEvent.ACTION_UP)
                    {
                        personHelp.setBackgroundDrawable(YHImageManager
                                .getYHImageManager().getButtonDrawable("pririzo_hall_personal_button_details_help", 1));
                           	  // On the first release the popup is built and shown. Each later
                           	  // release dismisses it if it is showing and shows it again if it is
                           	  // not.
                           	  if (helpPop == null) {
                        	 LayoutInflater mInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        	 LinearLayout layout=(LinearLayout)mInflater.inflate(MResource.getIdByName("layout","personhelp_popu"), null);
                        	  final ImageButton gameTips=( ImageButton)layout.findViewById(MResource.getIdByName("id","gameTips"));
                        	    final ImageButton versionInformation=( ImageButton)layout.findViewById(MResource.getIdByName("id","versioninformation"));
                        	    gameTips.setBackgroundDrawable(YHImageManager
                                        .getYHImageManager().getButtonDrawable("pririzo_hall_gametips", 1));
                        	    LinearLayout.LayoutParams param1=(LinearLayout.LayoutParams)gameTips.getLayoutParams();
                        	    // Sized like the main buttons, from the state-1 bitmap times the
                        	    // scale. The params are changed in place before the popup first
                        	    // lays them out.
                        	    param1.width=(int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_hall_gametips", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
                        	    param1.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_hall_gametips", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);

                        	    versionInformation.setBackgroundDrawable(YHImageManager
                                        .getYHImageManager().getButtonDrawable("pririzo_personal_infomation", 1));
                        	    LinearLayout.LayoutParams param2=(LinearLayout.LayoutParams)versionInformation.getLayoutParams();
                        	    param2.width=(int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_personal_infomation", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
                        	    param2.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_personal_infomation", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
                                 /*创建弹弹框*/
                        	  helpPop = new PopupWindow(layout,
                        			  				ViewGroup.LayoutParams.WRAP_CONTENT,
                        			  				(int) (190*YHDeviceManager.getInstance().heightScale_IMG));
                                    // A non-null background, together with setOutsideTouchable,
                                    // lets a touch outside the popup dismiss it.
                                    helpPop.setBackgroundDrawable(new BitmapDrawable());
                              helpPop.setOutsideTouchable(true);
                              helpPop.setFocusable(true);
                              helpPop.update();
                              // Anchored to the bottom-right of personCenter's window, offset by
                              // the help button's width and 5 pixels.
                              helpPop.showAtLocation(personCenter, Gravity.BOTTOM | Gravity.RIGHT,
                                                        personHelp.getWidth(), 5);
                              gameTips.setOnTouchListener(new View.OnTouchListener() {
                                  @Override
                                  public boolean onTouch(View v, MotionEvent event) {
                                      if(event.getAction()==MotionEvent.ACTION_DOWN)
                                      {
                                          gameTips.setBackgroundDrawable(YHImageManager
                                                  .getYHImageManager().getButtonDrawable("pririzo_hall_gametips", 2));
                                      }
                                      else if(event.getAction()==MotionEvent.ACTION_UP)
                                      {
                                          gameTips.setBackgroundDrawable(YHImageManager
                                                  .getYHImageManager().getButtonDrawable("pririzo_hall_gametips", 1));
                                          // The popup is dismissed before navigating, so it does
                                          // not stay on screen above this activity.
                                          helpPop.dismiss();

                                          mUiMgr.GotoGameTipsActivity();
                                      }
                                      return false;
                                  }
                              });

                              versionInformation.setOnTouchListener(new View.OnTouchListener() {
                                  @Override
                                  public boolean onTouch(View v, MotionEvent event) {
                                      if(event.getAction()==MotionEvent.ACTION_DOWN)
                                      {
                                          versionInformation.setBackgroundDrawable(YHImageManager
                                                  .getYHImageManager().getButtonDrawable("pririzo_personal_infomation", 2));
                                      }
                                      else if(event.getAction()==MotionEvent.ACTION_UP)
                                      {
                                          versionInformation.setBackgroundDrawable(YHImageManager
                                                  .getYHImageManager().getButtonDrawable("pririzo_personal_infomation", 1));
                                          // Dismissed first, so only the full-screen version
                                          // dialog remains.
                                          helpPop.dismiss();
                                          showVersionDialog();
                                      }
                                      return false;
                                  }
                              });

                        	  }
                        	  else if (helpPop.isShowing()) {
                        	   helpPop.dismiss();
                        	  } else if (!helpPop.isShowing()) {
                        	   helpPop.showAtLocation(personCenter, Gravity.BOTTOM | Gravity.RIGHT,
                        			                        personHelp.getWidth(), 5);
                        	  }


                    }

                               return false;
                           }
               });

		}



    /**
     * Builds and shows a full-screen dialog with the app's version name and a back button. Each
     * call creates a fresh dialog and stores it in versionDialog.
     */
    public  void showVersionDialog()
    {
        versionDialog=new Dialog(YHPersonCenterActivity.this,MResource.getIdByName("style",
                "Dialog_Fullscreen"));
        LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(MResource.getIdByName("layout", "version_information"),null);
        final TextView version=(TextView)layout.findViewById(MResource.getIdByName("id", "versioninfo"));

        try{
            PackageManager pm=getPackageManager();
            // Reads this app's own package info, so the name comes from the installed package.
            PackageInfo pinfo=pm.getPackageInfo(getPackageName(),PackageManager.GET_CONFIGURATIONS);
            // Shown with a "v" prefix; a versionName of 1.2 appears as v1.2.
            String versionName="v"+pinfo.versionName;
            int versionCode=pinfo.versionCode;
            version.setText(versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {

        }


        final RelativeLayout versionTitle_layout=(RelativeLayout)layout.findViewById(MResource.getIdByName("id", "versiontitle_layout"));
        final ImageView versionTitle=(ImageView)layout.findViewById(MResource.getIdByName("id", "versioniv"));
        final ImageButton back_version=(ImageButton)layout.findViewById(MResource.getIdByName("id", "back_version"));
        TableLayout versionLayout=(TableLayout)layout.findViewById(MResource.getIdByName("id", "versionLayout"));


        // These params are changed in place before the layout is attached, so they apply when the
        // dialog first lays the layout out.
        LinearLayout.LayoutParams param2=(LinearLayout.LayoutParams)versionTitle_layout.getLayoutParams();
        param2.height=(int) (85 * YHDeviceManager.getInstance().heightScale_IMG);
        RelativeLayout.LayoutParams param3=(RelativeLayout.LayoutParams)versionTitle.getLayoutParams();
        param3.width=(int)(184*YHDeviceManager.getInstance().widthScale_IMG);
        param3.height=(int)(42*YHDeviceManager.getInstance().heightScale_IMG);
        back_version.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback",1));
        RelativeLayout.LayoutParams param4=(RelativeLayout.LayoutParams)back_version.getLayoutParams();
        param4.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
        param4.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
        RelativeLayout.LayoutParams param5=(RelativeLayout.LayoutParams)versionLayout.getLayoutParams();
        param5.width=(int)(543* YHDeviceManager.getInstance().widthScale_IMG);
        param5.height=(int)(435* YHDeviceManager.getInstance().heightScale_IMG);

        back_version.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    back_version.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable
                            ("pririzo_button_goback",2));
                }
                else if(event.getAction()==MotionEvent.ACTION_UP)
                {
                    back_version.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable
                            ("pririzo_button_goback",1));

                    // Uses the field, which refers to the dialog built by the latest call.
                    versionDialog.dismiss();
                }
                return false;
            }
        });
        // The content is set only after all sizing and listeners are ready, and the dialog is
        // shown immediately afterwards.
        versionDialog.setContentView(layout);
        versionDialog.show();
    }

		/**等级的初始信息*/
		public  void yhLevelSetting()
		{
			// The four bitmaps must stay in this order, because entry i is drawn as many times as
			// listNumber.get(i), and those counts go from the 64 place down to the 1 place.
			ArrayList<Bitmap> mBitmap = new ArrayList<Bitmap>();
	mBitmap.add(YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_hall_rank_pic", 6, 15));
	 mBitmap.add(YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_hall_rank_pic", 12, 15));
	 mBitmap.add(YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_hall_rank_pic", 9, 15));
	 mBitmap.add(YHImageManager.getYHImageManager().getButtonBitmaps("pririzo_hall_rank_pic", 11, 15));

	 // Level = (sqrt(8p + 100) - 10) / 4, truncated. For example, p = 100 gives (30 - 10) / 4 = 5,
	 // p = 50 gives about 3.09, so 3, and p = 0 gives 0. Reaching level L takes 2L² + 10L points.
	 int level=(int)((Math.sqrt(PersonalModel.getInstance().getM_nGrowthPoint()*8+100)-10)/4);
	 yhLevel.setText(new StringBuilder(String.valueOf(level)).append("级").toString());
	 ArrayList<Integer> listNumber = new ArrayList<>();
	 // 按 64、16、4、1 拆分等级，得到每种图标的个数
	 // Level in base 4 as icon counts for 64, 16, 4 and 1. For example, 27 gives [0,1,2,3]. Only
	 // the first count can exceed 3.
	 listNumber.add(level/64);
	 listNumber.add(((level%64)/16));
	 listNumber.add(((level%16)/4));
	 listNumber.add((level%4));


	 // Level 0 gives all-zero counts and so a null bitmap, and in that case yhGrade keeps whatever
	 // image it showed before.
	 Bitmap levelIcons = toConformBitmap(listNumber,mBitmap);
		    if(levelIcons!=null)
	         yhGrade.setImageBitmap(toConformBitmap(listNumber,mBitmap));

		}
	}
