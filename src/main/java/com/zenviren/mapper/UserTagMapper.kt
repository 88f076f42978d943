package com.zenviren.mapper

import com.zenviren.entity.UserTag
import com.rpframework.module.common.mybatis.mapper.Mapper

//数据映射层
interface UserTagMapper : Mapper<UserTag>
