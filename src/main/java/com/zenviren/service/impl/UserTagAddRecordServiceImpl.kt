/*
 * A Spring service for UserTagAddRecord rows that adds no code of its own, so its data calls reach
 * the UserTagAddRecordMapper through BaseServiceImpl.
 */
package com.zenviren.service.impl

import com.zenviren.entity.po.UserTagAddRecord
import com.zenviren.mapper.UserTagAddRecordMapper
import com.zenviren.service.UserTagAddRecordService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class UserTagAddRecordServiceImpl @Autowired constructor(m: UserTagAddRecordMapper) : BaseServiceImpl<UserTagAddRecord>(m), UserTagAddRecordService
