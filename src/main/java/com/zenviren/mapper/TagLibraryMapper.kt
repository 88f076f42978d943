package com.zenviren.mapper

import com.zenviren.entity.TagLibrary
import com.rpframework.module.common.mybatis.mapper.Mapper

//数据映射层
interface TagLibraryMapper : Mapper<TagLibrary>
