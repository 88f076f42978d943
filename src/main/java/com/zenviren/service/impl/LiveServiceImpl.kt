/*
 * Spring bean for live courses, built on BaseServiceImpl over the course mapper. Its constructor
 * injects the reward, config, enrollment and section services that LiveService declares as
 * properties. This lets the interface's default methods and the deduction and join extensions
 * reach them.
 */
package com.zenviren.service.impl

import com.zenviren.entity.LiveCourse
import com.zenviren.mapper.LiveCourseMapper
import com.zenviren.service.BonusDiscountService
import com.zenviren.service.CourseDetialService
import com.zenviren.service.GlobalConfigService
import com.zenviren.service.LiveCourseEnrollService
import com.zenviren.service.LiveService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class LiveServiceImpl @Autowired constructor(m: LiveCourseMapper,
                                             override val bonusDiscountService: BonusDiscountService,
                                             override val globalConfigService: GlobalConfigService,
                                             override val liveCourseEnrollService: LiveCourseEnrollService,
                                             override val courseSectionService: CourseDetialService) : BaseServiceImpl<LiveCourse>(m), LiveService
