/*
 * Spring bean for live course enrollment rows, built on BaseServiceImpl. hasBuy and join count
 * matching rows, and join inserts a new one.
 */
package com.zenviren.service.impl

import com.zenviren.entity.LiveCourseEnroll
import com.zenviren.mapper.LiveCourseEnrollMapper
import com.zenviren.service.LiveCourseEnrollService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class LiveCourseEnrollServiceImpl @Autowired constructor(m: LiveCourseEnrollMapper) : BaseServiceImpl<LiveCourseEnroll>(m), LiveCourseEnrollService
