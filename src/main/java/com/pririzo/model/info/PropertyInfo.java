/*
 * Describes one prop item as a flat set of package-private fields for names, prices, limits and
 * permission flags. Each field has a plain getter and setter that stores or returns the value with
 * no checks. The class also holds a reference to the dat_ItemInfo record behind the item. getCopy
 * builds a new instance field by field, so the copy's own fields can be edited without touching
 * the source. Only the dat_ItemInfo object stays shared between the two.
 */
package com.pririzo.model.info;

public class PropertyInfo {

	/**
	 * Fields have no access modifier, so any class in com.pririzo.model.info can read and write
	 * them directly, bypassing the accessors below.
	 */
	int Id;                    //道具id
	String itemName;           //道具名称
	String itemType;           //道具类型
	int itemIcon;              //道具图标
	int iyemCount;             //道具可用张数  0：永久
	int itemPrice1;            //道具最低金币
	int itemPrice2;            //道具最低银币
	int maxOwnCount;           //最大拥有数目
	int minBitPrice1;          //道具最低拍卖价格
	int minBitPrice2;          //道具最低拍卖价格
	int sendCoin;              //赠送所需游戏币
	boolean itemBind;          //使用后是否绑定
	int buyMax;                //购买上限
	int useRange;              //使用范围  0：商品中心
	int efficteTime;           //生效时间
	boolean useFlag;           //是否可以使用
	boolean sendFlag;          //是否可赠送
	boolean mixFlag;           //是否可合成
	boolean registerFlag;      //是否可注册
	boolean auctionFlag;       //是否可拍卖
	boolean sellFlag;          //是否可出售
	boolean exchangeFlag;      //是否可交换
	boolean transOldFlag;      //是否可转旧
	boolean honor;             //是否是荣誉道具
	/**
	 * This boolean is kept apart from the lastUseDate text. Nothing in this class ties the two
	 * together, so callers must set both.
	 */
	boolean lastDateLimit;     //截止日期
	String lastUseDate;        //截止日期
	String cateNote;           //道具分类说明
	String itemScript;         //道具简介
	
	int currentermCount;        //道具当前张数，服务器未传  只用于道具拍卖上架
	/**
	 * Held by reference: setDatInfo stores the object it is given and getDatInfo returns that same
	 * object. Changes made through either accessor reach every holder of that object.
	 */
	dat_ItemInfo datInfo;      //服务器数据传递
	
	
	
	public int getItemPrice1() {
		return itemPrice1;
	}
	public void setItemPrice1(int itemPrice1) {
		this.itemPrice1 = itemPrice1;
	}
	
	public int getItemPrice2() {
		return itemPrice2;
	}
	public void setItemPrice2(int itemPrice2) {
		this.itemPrice2 = itemPrice2;
	}
	public int getId() {
		return Id;
	}
	/**
	 * Assigns to Id, which differs from the parameter id only in case, so no this. prefix is
	 * needed.
	 */
	public void setId(int id) {
		Id = id;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getItemType() {
		return itemType;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	public int getItemIcon() {
		return itemIcon;
	}
	public void setItemIcon(int itemIcon) {
		this.itemIcon = itemIcon;
	}
	public int getIyemCount() {
		return iyemCount;
	}
	public void setIyemCount(int iyemCount) {
		this.iyemCount = iyemCount;
	}

	public int getMaxOwnCount() {
		return maxOwnCount;
	}
	public void setMaxOwnCount(int maxOwnCount) {
		this.maxOwnCount = maxOwnCount;
	}
	public int getMinBitPrice1() {
		return minBitPrice1;
	}
	public void setMinBitPrice1(int minBitPrice1) {
		this.minBitPrice1 = minBitPrice1;
	}
	public int getMinBitPrice2() {
		return minBitPrice2;
	}
	public void setMinBitPrice2(int minBitPrice2) {
		this.minBitPrice2 = minBitPrice2;
	}

	public int getSendCoin() {
		return sendCoin;
	}
	public void setSendCoin(int sendCoin) {
		this.sendCoin = sendCoin;
	}
	public boolean isItemBind() {
		return itemBind;
	}
	public void setItemBind(boolean itemBind) {
		this.itemBind = itemBind;
	}
	public int getBuyMax() {
		return buyMax;
	}
	public void setBuyMax(int buyMax) {
		this.buyMax = buyMax;
	}
	public int getUseRange() {
		return useRange;
	}
	public void setUseRange(int useRange) {
		this.useRange = useRange;
	}
	public int getEfficteTime() {
		return efficteTime;
	}
	public void setEfficteTime(int efficteTime) {
		this.efficteTime = efficteTime;
	}
	public boolean isUseFlag() {
		return useFlag;
	}
	public void setUseFlag(boolean useFlag) {
		this.useFlag = useFlag;
	}
	public boolean isSendFlag() {
		return sendFlag;
	}
	public void setSendFlag(boolean sendFlag) {
		this.sendFlag = sendFlag;
	}
	public boolean isMixFlag() {
		return mixFlag;
	}
	public void setMixFlag(boolean mixFlag) {
		this.mixFlag = mixFlag;
	}
	public boolean isRegisterFlag() {
		return registerFlag;
	}
	public void setRegisterFlag(boolean registerFlag) {
		this.registerFlag = registerFlag;
	}
	public boolean isAuctionFlag() {
		return auctionFlag;
	}
	public void setAuctionFlag(boolean auctionFlag) {
		this.auctionFlag = auctionFlag;
	}
	public boolean isSellFlag() {
		return sellFlag;
	}
	public void setSellFlag(boolean sellFlag) {
		this.sellFlag = sellFlag;
	}
	public boolean isExchangeFlag() {
		return exchangeFlag;
	}
	public void setExchangeFlag(boolean exchangeFlag) {
		this.exchangeFlag = exchangeFlag;
	}
	public boolean isTransOldFlag() {
		return transOldFlag;
	}
	public void setTransOldFlag(boolean transOldFlag) {
		this.transOldFlag = transOldFlag;
	}
	public boolean isHonor() {
		return honor;
	}
	public void setHonor(boolean honor) {
		this.honor = honor;
	}
	public boolean isLastDateLimit() {
		return lastDateLimit;
	}
	public void setLastDateLimit(boolean lastDateLimit) {
		this.lastDateLimit = lastDateLimit;
	}
	public String getLastUseDate() {
		return lastUseDate;
	}
	public void setLastUseDate(String lastUseDate) {
		this.lastUseDate = lastUseDate;
	}
	public String getCateNote() {
		return cateNote;
	}
	public void setCateNote(String cateNote) {
		this.cateNote = cateNote;
	}
	public String getItemScript() {
		return itemScript;
	}
	public void setItemScript(String itemScript) {
		this.itemScript = itemScript;
	}
	public int getCurrentermCount() {
		return currentermCount;
	}
	public void setCurrentermCount(int currentermCount) {
		this.currentermCount = currentermCount;
	}
	
	public dat_ItemInfo getDatInfo() {
		return datInfo;
	}
	public void setDatInfo(dat_ItemInfo datInfo) {
		this.datInfo = datInfo;
	}
	
	
	//获取道具信息拷贝（datInfo与原对象共用）
	public PropertyInfo getCopy(){
		// The class has 30 fields, and each one is assigned below. A field added to the class must
		// also be added here, or the copy will hold that field's default of 0, false or null.
		PropertyInfo info = new PropertyInfo();
		info.Id = this.Id;
		info.itemName = this.itemName;
		info.itemType = this.itemType;
		info.itemIcon = this.itemIcon;
		info.iyemCount = this.iyemCount;
		info.itemPrice1 = this.itemPrice1;
		info.itemPrice2 = this.itemPrice2;
		
		info.maxOwnCount = this.maxOwnCount;
		info.minBitPrice1 = this.minBitPrice1;
		info.minBitPrice2 = this.minBitPrice2;
		info.sendCoin = this.sendCoin;
		info.itemBind = this.itemBind;
		info.buyMax = this.buyMax;
		info.useRange = this.useRange;
		info.efficteTime = this.efficteTime;
		info.useFlag = this.useFlag;
		info.sendFlag = this.sendFlag;
		info.mixFlag = this.mixFlag;
		info.registerFlag = this.registerFlag;
		info.auctionFlag = this.auctionFlag;
		info.sellFlag = this.sellFlag;
		info.exchangeFlag = this.exchangeFlag;
		info.transOldFlag = this.transOldFlag;
		info.honor = this.honor;
		info.lastDateLimit = this.lastDateLimit;
		// String fields such as lastUseDate share the same instance with the source. Since String
		// is immutable, neither side can change the other's text.
		info.lastUseDate = this.lastUseDate;
		// Shallow copy: the copy and the source point at one dat_ItemInfo. Changing its
		// mLastUseDate or counts through one is therefore visible through the other.
		info.datInfo = this.datInfo;
		info.cateNote = this.cateNote;
		info.itemScript = this.itemScript;
		// currentermCount is copied as-is, so a copy starts with the source's current count rather
		// than with zero.
		info.currentermCount = this.currentermCount;
		return info;
	}

}
