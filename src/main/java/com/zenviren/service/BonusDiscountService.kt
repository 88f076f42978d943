package com.zenviren.service

import com.zenviren.mapper.BonusDiscountMapper

//分享奖励服务层
interface BonusDiscountService : BonusDiscountMapper
