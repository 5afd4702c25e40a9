/*
 * Keeps the saved login users as one string under the key userInfos through YHDataManager. It
 * parses that string into LoginUserInfo objects on every read and rewrites the whole string on
 * every save or removal. All lookups and updates start from getAllUser, so each call sees the
 * latest stored value and nothing is cached between calls.
 */
package com.pririzo.manager;

import android.net.Uri;

import com.pririzo.model.info.LoginUserInfo;

import java.util.ArrayList;

/**
 * 登录用户信息的存取
 * Stored as "name/password/visitor/remember/auto" records joined by ","; name and password are
 * %-escaped (Uri.encode), so a "," or "/" in them stays inside its field.
 */
public class YHLoginDataManager {
	
	/**
	 * 定义一个YHLoginDataManager
	 */
	private static YHLoginDataManager yHLoginDataManager =null;
	
	private YHLoginDataManager() {
	}
	
	/**
	 * 创建一个YHLoginDataManager
	 * @return YHLoginDataManager  返回值
	 */
	public static YHLoginDataManager getYHLoginDataManager(){
		if(yHLoginDataManager == null){
			yHLoginDataManager =new YHLoginDataManager();
		}
		return yHLoginDataManager;
	}
	
	/** 获取所有用户信息
	 * @return ArrayList<LoginUserInfo>  返回值
	 */
	public ArrayList<LoginUserInfo> getAllUser() {
		ArrayList<LoginUserInfo> userInfos = new ArrayList<LoginUserInfo>();
		String userInfo ="";
		
			// An empty stored value yields an empty list, never null. Each record must split on /
			// into at least five fields with integers in the last three, otherwise parsing throws.
			userInfo =YHDataManager.getYHDataManager().getStringData("userInfos", "");
			
			if(!userInfo.isEmpty()){
				LoginUserInfo yhLoginModel;
				if(userInfo.contains(",")){
					String[] users=userInfo.split(",");
					for(String userItem:users){
						yhLoginModel =new LoginUserInfo();
						String[] user=userItem.split("/");
						// Uri.decode undoes the Uri.encode applied when records are written.
						yhLoginModel.setUserName(Uri.decode(user[0]));
						System.out.println("11111111111111"+user[0]);
						yhLoginModel.setPassWord(Uri.decode(user[1]));
						yhLoginModel.setIsVisitor(Integer.parseInt(user[2]));
						yhLoginModel.setIsRememberPassword(Integer.parseInt(user[3]));
						yhLoginModel.setIsAutoLogin(Integer.parseInt(user[4]));
						userInfos.add(yhLoginModel);
					}
				}else{
					yhLoginModel =new LoginUserInfo();
					String[] user=userInfo.split("/");
					yhLoginModel.setUserName(Uri.decode(user[0]));
					System.out.println("11111111111111"+user[0]);
					yhLoginModel.setPassWord(Uri.decode(user[1]));
					yhLoginModel.setIsVisitor(Integer.parseInt(user[2]));
					yhLoginModel.setIsRememberPassword(Integer.parseInt(user[3]));
					yhLoginModel.setIsAutoLogin(Integer.parseInt(user[4]));
					userInfos.add(yhLoginModel);
				}
		}
			return userInfos;
	}
	
	/**
	 * 获取所有存储的用户名
	 * @return ArrayList<String>  返回值
	 */
	public ArrayList<String> getAllUsersName(){
		// Returns names in stored order, one per record.
		ArrayList<LoginUserInfo> users=getAllUser();
		ArrayList<String> usersName=new ArrayList<String>();
		if(users!=null){
			for(int i=0;i<users.size();i++){
				usersName.add(users.get(i).getUserName());
			}
			return usersName;
		}
		return null;
	}
	
	
	/** 获取用户的信息
	 * @param userName
	 * @return LoginUserInfo  返回值
	 */
	public LoginUserInfo getUserInfos(String userName){
		ArrayList<LoginUserInfo> users=getAllUser();
		// Returns the first record whose name equals userName exactly, or null if none matches.
		for(int i=0;i<users.size();i++){
			if(users.get(i).getUserName().equals(userName)){
				return users.get(i);
			}
		}
		return null;
	}
	/**
	 * 保存一个用户
	 * @param yhLoginModel  void  返回值
	 */
	public void saveUserInfo(LoginUserInfo yhLoginModel){
		// A record with the same name is dropped and the new one is appended, so a saved user
		// moves to the end: with a then b stored, saving a leaves b,a.
		ArrayList<LoginUserInfo> users=getAllUser();
		if(users!=null){
			for(int i=0;i<users.size();i++){
				if(users.get(i).getUserName().equals(yhLoginModel.getUserName())){
					users.remove(i);
				}
			}
		}else{
			users=new ArrayList<LoginUserInfo>();
		}
		users.add(yhLoginModel);
		String userInfos="";
			for(int i=0;i<users.size();i++){
				LoginUserInfo value=users.get(i);
				String userInfo=Uri.encode(value.getUserName())+"/"+Uri.encode(value.getPassWord())+"/"+value.getIsVisitor()+"/"+value.getIsRememberPassword()+"/"+value.getIsAutoLogin();
				// userInfos refers to the initial literal only until the first record is added, so
				// only that first record is written without a leading comma.
				if(userInfos==""){
					userInfos=userInfo;
				}else{
					userInfos=userInfos +","+userInfo;
				}
			}
			YHDataManager.getYHDataManager().setStringData("userInfos", userInfos);
	}
	
	/**
	 * 删除一个用户信息，根据用户名
	 * @param userName  void  返回值
	 */
	public void RemoveUserInfo(String userName){
		// Drops records whose name equals userName, then rewrites the rest in their stored order.
		ArrayList<LoginUserInfo> users=getAllUser();
		for(int i=0;i<users.size();i++){
			if(users.get(i).getUserName().equals(userName)){
				users.remove(i);
			}
		}
		String userInfos="";
		
			for(int i=0;i<users.size();i++){
				LoginUserInfo value=users.get(i);
				String userInfo=Uri.encode(value.getUserName())+"/"+Uri.encode(value.getPassWord())+"/"+value.getIsVisitor()+"/"+value.getIsRememberPassword()+"/"+value.getIsAutoLogin();
				if(userInfos==""){
					userInfos=userInfo;
				}else{
					userInfos=userInfos +","+userInfo;
				}
			}
			// An empty remaining list stores the empty string, which getAllUser reads back as no
			// users.
			YHDataManager.getYHDataManager().setStringData("userInfos", userInfos);
	}
	
	/**
	 * 删除一个用户信息
	 * @param position  void  返回值
	 */
	public void RemoveUserInfo(int position){
		ArrayList<LoginUserInfo> users=getAllUser();
		if(users!=null){
			// position indexes the list in stored order. Outside 0..size-1, ArrayList.remove
			// throws IndexOutOfBoundsException and nothing is saved.
			users.remove(position);
			String userInfos="";
				for(int i=0;i<users.size();i++){
					LoginUserInfo value=users.get(i);
					String userInfo=Uri.encode(value.getUserName())+"/"+Uri.encode(value.getPassWord())+"/"+value.getIsVisitor()+"/"+value.getIsRememberPassword()+"/"+value.getIsAutoLogin();
					if(userInfos==""){
						userInfos=userInfo;
					}else{
						userInfos=userInfos +","+userInfo;
					}
				}
				YHDataManager.getYHDataManager().setStringData("userInfos", userInfos);
			
		}
	}
	
	/**
	 *释放数据管理实例
	 * @return void  返回值
	 */
	public void destroy() {
		// The next getYHLoginDataManager call creates a new instance. The stored users are
		// unaffected, since they live in YHDataManager.
		yHLoginDataManager = null;
		System.gc();
	}
	
}
