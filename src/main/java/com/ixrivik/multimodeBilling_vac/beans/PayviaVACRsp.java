package com.ixrivik.multimodeBilling_vac.beans;

/**
 * 支付应答: hRet 为 0 表示请求成功, status 为支付结果码, MENO 为结果说明
 */
public class PayviaVACRsp {

	/**
	 * Each field name must equal its XML element name, case included, because XMLUtil looks fields
	 * up by that name.
	 */
	private String hRet;
	private String status;
	private String MENO;
	private String encrypt;

	public String getHRet() {
		return hRet;
	}

	public String getStatus() {
		return status;
	}

	public String getMENO() {
		return MENO;
	}

	public String getEncrypt() {
		return encrypt;
	}
}
