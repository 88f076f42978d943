package com.zenviren.mapper

import com.zenviren.entity.BonusDiscount
import com.rpframework.module.common.mybatis.mapper.Mapper

//数据映射层
interface BonusDiscountMapper : Mapper<BonusDiscount>
