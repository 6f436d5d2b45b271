/*
 * Enumerates three product subtypes, each carrying a fixed title that getTitle returns.
 */
package com.bellara.cascade.model;

/**
 * 
 * 功能:产品子类型的分类
 * 
 */

public enum ProductChildrenType {

	/**先学后付*/
	FRAGMENT_GROUP_BUY_TIME("先学后付"),
	
	/**先付后学*/
	FRAGMENT_GROUP_BUY_PERSONALITY("先付后学"),
	
	/**订制*/
	FRAGMENT_GROUP_BUY_ALL("订制");
	
	
	/**
	 * Set once by the constructor and never changed afterwards.
	 */
	private String title;


	private ProductChildrenType(String title){
		
		this.title = title;
	}
	/**
	 * 
	 * @return the title
	 */
	public String getTitle(){
		
		return title;
	}
	 
}
