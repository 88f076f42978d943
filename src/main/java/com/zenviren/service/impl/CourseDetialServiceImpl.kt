/*
 * Spring bean for course sections, built on BaseServiceImpl over the injected mapper. Section
 * lookups by primary key or by id list go through it.
 */
package com.zenviren.service.impl

import com.zenviren.entity.CourseDetial
import com.zenviren.mapper.CourseDetialMapper
import com.zenviren.service.CourseDetialService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class CourseDetialServiceImpl @Autowired constructor(m: CourseDetialMapper) : BaseServiceImpl<CourseDetial>(m), CourseDetialService
