/*
 * Holds one error entry: an integer code with its message, notice and advice text. The only
 * constructor sets all four fields, so the -1 and empty-string defaults never survive
 * construction.
 */
package com.unicom.errormsg;

public class ErrorMsgBean {
	private int key = -1;
	private String msg = "";
	private String notice = "";
	private String adv = "";
	
	public ErrorMsgBean(int key, String msg, String notice, String adv){
		this.key = key;
		this.msg = msg;
		this.notice = notice;
		this.adv = adv;
	}
	
	public String getAdv() {
		return adv;
	}

	public void setAdv(String adv) {
		this.adv = adv;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public int getKey() {
		return key;
	}
	
	public String getMsg(){
		return msg;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
