/*
 * Spring-managed implementation that hands the UserTag mapper to BaseServiceImpl and exposes its
 * two injected collaborators, which the interface's default setOperators and setTags methods reach
 * only through these getters.
 */
package com.zenviren.service.impl;

import com.zenviren.entity.UserTag;
import com.zenviren.service.TagLibraryService;
import com.zenviren.service.UserTagAddRecordService;
import com.zenviren.service.UserTagService;
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl;
import com.rpframework.module.common.mybatis.mapper.Mapper;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserTagServiceImpl extends BaseServiceImpl<UserTag> implements UserTagService {

	/**
	 * Filled by Spring after construction, so instances created with new leave these null.
	 */
	@Resource
	private UserTagAddRecordService userTagAddRecordService;
	@Resource
	private TagLibraryService tagLibraryService;

	@Autowired
	public UserTagServiceImpl(Mapper<UserTag> mapper) {
		super(mapper);
	}

	@Override
	public UserTagAddRecordService getUserTagAddRecordService() {
		return userTagAddRecordService;
	}

	@Override
	public TagLibraryService getTagLibraryService() {
		return tagLibraryService;
	}

}
