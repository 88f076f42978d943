package com.zenviren.mapper

import com.zenviren.entity.LiveCourseEnroll
import com.rpframework.module.common.mybatis.mapper.Mapper

//数据映射层
interface LiveCourseEnrollMapper : Mapper<LiveCourseEnroll>
