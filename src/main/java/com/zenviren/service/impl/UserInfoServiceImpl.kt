/*
 * Spring bean for user info rows, built on BaseServiceImpl. getRebateById selects by userId
 * through it and reads the first row's gift count.
 */
package com.zenviren.service.impl

import com.zenviren.entity.UserInfo
import com.zenviren.mapper.UserInfoMapper
import com.zenviren.service.UserInfoService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class UserInfoServiceImpl @Autowired constructor(m: UserInfoMapper) : BaseServiceImpl<UserInfo>(m), UserInfoService
