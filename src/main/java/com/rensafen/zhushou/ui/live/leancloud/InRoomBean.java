/*
 * Plain holder of one room member's data, with a getter and a setter for each field and no other
 * logic. No field is checked or derived, so values stay exactly as set.
 */
package com.rensafen.zhushou.ui.live.leancloud;

public class InRoomBean {
	private String memberId;
	private String text;
	private String honor;
	private String color;
	private String vfs;
	/**
	 * This is the only numeric field, so it reads 0 until set, while every String field reads
	 * null.
	 */
	private int lv;

	private String goldTop;
	private String catTop;
	private String vipType;
	
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getHonor() {
		return honor;
	}
	public void setHonor(String honor) {
		this.honor = honor;
	}
	public String getColor() {
		return color;
	}
	public String getVfs() {
		return vfs;
	}
	public void setVfs(String vfs) {
		this.vfs = vfs;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public int getLv() {
		return lv;
	}
	public void setLv(int lv) {
		this.lv = lv;
	}
	public String getGoldTop() {
		return goldTop;
	}
	public void setGoldTop(String goldTop) {
		this.goldTop = goldTop;
	}
	public String getCatTop() {
		return catTop;
	}
	public void setCatTop(String catTop) {
		this.catTop = catTop;
	}
	public String getVipType() {
		return vipType;
	}
	public void setVipType(String vipType) {
		this.vipType = vipType;
	}
}
