package com.zenviren.mapper

import com.zenviren.entity.CourseSectionBuy
import com.rpframework.module.common.mybatis.mapper.Mapper

//数据映射层
interface CourseSectionBuyMapper : Mapper<CourseSectionBuy>
