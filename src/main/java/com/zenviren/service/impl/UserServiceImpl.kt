/*
 * Spring bean whose only job is to expose the injected user info service for getRebateById.
 */
package com.zenviren.service.impl

import com.zenviren.service.UserInfoService
import com.zenviren.service.UserService
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class UserServiceImpl @Autowired constructor(override val userInfoService: UserInfoService) : UserService
