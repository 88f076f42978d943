/*
 * Maps a user's info row keyed by userId. getGiftSum feeds getRate, which picks the rebate ratio
 * from the gift-count band.
 */
package com.zenviren.entity;

import javax.persistence.Id;

//萌友信息 getGiftSum为收到礼物数量
public class UserInfo {

	@Id
	private Long userId;
	private Integer getGiftSum;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getGetGiftSum() {
		return getGiftSum;
	}

	public void setGetGiftSum(Integer getGiftSum) {
		this.getGiftSum = getGiftSum;
	}
}
