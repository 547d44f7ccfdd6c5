/*
 * Holds a named entry with address, phone and image, plus pinyin forms of the name worked out once
 * in the constructor and used for sorting and lookup.
 */
package com.fendaria.lovepettalk.bean;

import com.fendaria.lovepettalk.utils.PinYinStringHelper;

public class SortBean {
	
	private String imgUrl;
	/**
	 * Telephone and imgUrl can only be set after construction. The constructor leaves them null.
	 */
	private String telephone;
	private String address;
	private String name;// 显示的数据
	private String pinyin;// 数据拼音
	private String word;// 数据拼音首字母 , 故用来排序  1-A-Z-#
	private String jianpin;// 数据拼音缩写 ,  拼音中若是多音字,则会取第一个加进来 也就是检索时 , 候选框上可能出现多个数据, 选择后的结果只会出现点击的那一次.
	
	/**
	 * Derives pinyin, the first letter and the abbreviation from name through PinYinStringHelper.
	 * setName does not recompute them, so those three keep the old name's values unless they are
	 * set too.
	 */
	public SortBean(String name, String address) {
		super();
	    this.address = address;
		this.name = name;
		this.pinyin = PinYinStringHelper.getPingYin(name);
		this.word = PinYinStringHelper.getAlpha(name);
		this.jianpin = PinYinStringHelper.getPinYinHeadChar(name);
	}

	public String getAddress() {
		return address;
	}

	public String getImgUrl() {
		return imgUrl;
	}
	
	public String getJianpin() {
		return jianpin;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPinyin() {
		return pinyin;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getWord() {
		return word;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setJianpin(String jianpin) {
		this.jianpin = jianpin;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setWord(String word) {
		this.word = word;
	}
	  
}
