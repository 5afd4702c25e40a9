/*
 * Holds the values the login form keeps: nickname, password and three int flags for visitor login,
 * remembering the password and auto login. Each field sits behind a plain getter and setter that
 * does no checking. The flags are ints, so callers decide which values mean on and off.
 */
package com.pririzo.model.info;

public class LoginUserInfo {
	
	private String userName;  //用户昵称：String类型
	private String passWord;  //用户密码：String类型
	private int isVisitor;    //是否登录时自动勾选游客登录标志位：int类型
	private int isRememberPassword;   //是否登录时自动勾选记住密码标志位：int类型
	private int isAutoLogin;  //是否登录时自动勾选自动登录标志位:int类型
	
	/************************************************************/
	//构造方法定义
	//空方法
	public LoginUserInfo(){
		
	}

	//带有全部属性的构造方法
	public LoginUserInfo(String userName, String passWord, int isVisitor, int isRememberPassword, int isAutoLogin) {
		// The explicit super() only runs Object's constructor, which Java would call anyway.
		super();
		
		this.userName = userName;
		this.passWord = passWord;
		this.isVisitor = isVisitor;
		this.isRememberPassword = isRememberPassword;
		this.isAutoLogin = isAutoLogin;
		
	}


	/**
	 * Sets only the name, password and visitor flag. isRememberPassword and isAutoLogin keep their
	 * default 0, just as every field does after the no-argument constructor, where both Strings
	 * stay null.
	 */
	public LoginUserInfo( String userName, String passWord, int isVisitor) {
		super();
	
		this.userName = userName;
		this.passWord = passWord;
		this.isVisitor = isVisitor;
		
	}
	
	/*************************************************************/
	//get 和 set方法

	public String getUserName() {
		return userName;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}

	

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}


	public int getIsVisitor() {
		return isVisitor;
	}


	public void setIsVisitor(int isVisitor) {
		this.isVisitor = isVisitor;
	}


	public int getIsRememberPassword() {
		return isRememberPassword;
	}


	public void setIsRememberPassword(int isRememberPassword) {
		this.isRememberPassword = isRememberPassword;
	}


	public int getIsAutoLogin() {
		return isAutoLogin;
	}


	public void setIsAutoLogin(int isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}

}
