/*
 * Lazily created singleton that builds the strings of a recharge. These are the order-server URL
 * with every order field as a query parameter, the result-query URL, and the order info passed to
 * the payment service. It also signs that info with the configured private key. checkInfo reports
 * whether the partner id and seller account are set, and getOrderInfo takes the product by list
 * position from Products.
 */
package com.pririzo.manager;

import android.util.Base64;

import com.pririzo.ailpay.Products;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付宝充值：生成向订单服务器下单、查询收款结果的请求，以及交给支付宝安全支付服务的订单信息和签名
 */
public class YHPlayForZFB {
	/** 订单服务器的下单地址 */
	public static String OrderURL = "http://www.vendor.example/Pay/AlipayOrder.asp";
	/** 订单服务器的收款结果查询地址 */
	public static String EndURL = "http://www.vendor.example/Pay/AlipayResult.asp";
	/** 支付宝通知订单服务器的地址 */
	public static String NotifyURL = "http://www.vendor.example/Pay/AlipayNotify.asp";
	/** 卖家支付宝账号，未配置时为空 */
	public static String SELLER = "";
	/** 商户私钥（PKCS8，Base64），未配置时为空 */
	public static String RSA_PRIVATE = "";
	/** 支付宝公钥（Base64），用于校验支付结果的签名，未配置时为空 */
	public static String RSA_ALIPAY_PUBLIC = "";

	private static YHPlayForZFB yHPlayForZFB;

	public static YHPlayForZFB getYHPlayForZFB() {
		if (yHPlayForZFB == null) {
			yHPlayForZFB = new YHPlayForZFB();
		}
		return yHPlayForZFB;
	}

	private YHPlayForZFB() {
	}

	/**
	 * 下单请求
	 */
	public String composeURL(String partnerNo, long accId, int productID, int count, int productsubID, int value, int yhb,
			String time, String payType, String version, String reserve1, String reserve2, String reserve3) {
		return OrderURL + "?PartnerNo=" + partnerNo + "&AccId=" + accId + "&ProductID=" + productID + "&Count=" + count
				+ "&ProductSubID=" + productsubID + "&Value=" + value + "&YHB=" + yhb + "&Time=" + time + "&PayType=" + payType
				+ "&Version=" + version + "&Reserve1=" + reserve1 + "&Reserve2=" + reserve2 + "&Reserve3=" + reserve3;
	}

	/**
	 * 收款结果查询请求
	 */
	public String composeEndURL(String outTradeNo) {
		return EndURL + "?Out_trade_no=" + outTradeNo;
	}

	public String getTime() {
		// Formatted in the device's default time zone, as year-month-day then
		// hours:minutes:seconds on a 24-hour clock.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 是否配置了合作者身份和卖家账号
	 */
	public boolean checkInfo() {
		// Both values must be non-null and non-empty; the keys are not checked here.
		return Products.PARTNERNO != null && Products.PARTNERNO.length() > 0 && SELLER != null && SELLER.length() > 0;
	}

	/**
	 * 第 position 个商品的订单信息
	 */
	public String getOrderInfo(int position, String outTradeNo) throws Exception {
		// position indexes the five-product list, so it must be 0 to 4; any other value throws
		// IndexOutOfBoundsException.
		Products.ProductDetail product = new Products().retrieveProductInfo().get(position);
		String strOrderInfo = "partner=\"" + Products.PARTNERNO + "\"";
		strOrderInfo += "&seller=\"" + SELLER + "\"";
		strOrderInfo += "&out_trade_no=\"" + outTradeNo + "\"";
		strOrderInfo += "&subject=\"" + product.subject + "\"";
		strOrderInfo += "&body=\"" + product.subject + "\"";
		// total_fee is the whole-yuan amount without decimals, for example 5 for position 2.
		strOrderInfo += "&total_fee=\"" + product.value + "\"";
		// Only notify_url is URL-encoded inside its quotes; the other values are inserted as they
		// are.
		strOrderInfo += "&notify_url=\"" + URLEncoder.encode(NotifyURL, "UTF-8") + "\"";
		return strOrderInfo;
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * 用商户私钥对订单信息签名（RSA），返回 Base64
	 */
	public String sign(String signType, String content) throws Exception {
		// RSA_PRIVATE must decode to a PKCS8 key; a malformed key makes generatePrivate throw, and
		// the exception reaches the caller.
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT)));
		Signature signature = Signature.getInstance("SHA1WithRSA");
		signature.initSign(key);
		signature.update(content.getBytes("UTF-8"));
		// NO_WRAP returns the signature as Base64 without line breaks.
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}
}
