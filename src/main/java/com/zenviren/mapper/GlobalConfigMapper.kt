package com.zenviren.mapper

import com.zenviren.entity.GlobalConfig
import com.rpframework.module.common.mybatis.mapper.Mapper

//数据映射层
interface GlobalConfigMapper : Mapper<GlobalConfig>
