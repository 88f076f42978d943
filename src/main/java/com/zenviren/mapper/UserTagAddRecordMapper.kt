package com.zenviren.mapper

import com.zenviren.entity.po.UserTagAddRecord
import com.rpframework.module.common.mybatis.mapper.Mapper

//数据映射层
interface UserTagAddRecordMapper : Mapper<UserTagAddRecord>
