/*
 * Holds one share reward: the user, a related id, the video type and an amount. The deduction code
 * matches rows by user, by type and, under the corresponding strategies, by relaId. It adds
 * account toward a price in returned order and may delete matched rows by id.
 */
package com.zenviren.entity;

import com.zenviren.entity.enums.VideoType;

import javax.persistence.Id;

//用户分享获得的现金奖励 relaId为获奖的课程id
public class BonusDiscount {

	@Id
	private Long id;
	private Long userId;
	private Long relaId;
	private VideoType type;
	private Float account;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getRelaId() {
		return relaId;
	}

	public void setRelaId(Long relaId) {
		this.relaId = relaId;
	}

	public VideoType getType() {
		return type;
	}

	public void setType(VideoType type) {
		this.type = type;
	}

	public Float getAccount() {
		return account;
	}

	public void setAccount(Float account) {
		this.account = account;
	}
}
