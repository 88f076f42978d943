package com.zenviren.mapper

import com.zenviren.entity.LiveCourse
import com.rpframework.module.common.mybatis.mapper.Mapper

//数据映射层
interface LiveCourseMapper : Mapper<LiveCourse>
