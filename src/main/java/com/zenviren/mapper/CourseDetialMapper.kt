package com.zenviren.mapper

import com.zenviren.entity.CourseDetial
import com.rpframework.module.common.mybatis.mapper.Mapper

//数据映射层
interface CourseDetialMapper : Mapper<CourseDetial>
