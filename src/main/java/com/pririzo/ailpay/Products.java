/*
 * Builds the fixed list of five recharge products from the amounts 1, 2, 5, 10 and 20. Each call
 * returns a new list, and callers index into it by position.
 */
package com.pririzo.ailpay;

import java.util.ArrayList;

/**
 * 支付宝充值的商品列表，顺序与充值界面的图片 pririzo_recharge_goldbean1..5 一致
 */
public class Products {
	/** 合作者身份ID（支付宝商户号），下单和生成订单信息时使用，未配置时为空 */
	public static String PARTNERNO = "";

	public static class ProductDetail {
		/** 商品名称 */
		public String subject;
		/** 显示的价格 */
		public String price;
		/** 商品编号 */
		public int productID;
		/** 购买数量 */
		public int count;
		/** 商品子编号 */
		public int productsubID;
		/** 金额（元） */
		public int value;
		/** 获得的元航币（分） */
		public int yhb;

		ProductDetail(String subject, String price, int productID, int count, int productsubID, int value, int yhb) {
			this.subject = subject;
			this.price = price;
			this.productID = productID;
			this.count = count;
			this.productsubID = productsubID;
			this.value = value;
			this.yhb = yhb;
		}
	}

	public ArrayList<ProductDetail> retrieveProductInfo() {
		ArrayList<ProductDetail> products = new ArrayList<ProductDetail>();
		int[] values = { 1, 2, 5, 10, 20 };
		for (int i = 0; i < values.length; i++) {
			// Example for i = 2, where the amount is 5: subject "5000金豆", price "5元", product 1,
			// count 1, sub-id 3, value 5, yhb 500.
			products.add(new ProductDetail(values[i] * 1000 + "金豆", values[i] + "元", 1, 1, i + 1, values[i], values[i] * 100));
		}
		return products;
	}
}
