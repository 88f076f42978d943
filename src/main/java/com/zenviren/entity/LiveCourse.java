/*
 * Maps a live course row. The deduction code uses price as the course price, and status supplies
 * the explain text when a repeat purchase is refused.
 */
package com.zenviren.entity;

import com.zenviren.entity.enums.BuyStatus;

import javax.persistence.Id;

//直播课程
public class LiveCourse {

	@Id
	private Long id;
	private Float price;
	private BuyStatus status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public BuyStatus getStatus() {
		return status;
	}

	public void setStatus(BuyStatus status) {
		this.status = status;
	}
}
