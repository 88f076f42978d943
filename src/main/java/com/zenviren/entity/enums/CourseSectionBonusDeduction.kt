package com.zenviren.entity.enums

//奖学金抵扣策略
enum class CourseSectionBonusDeduction {
    CORRESPONDING_DEDUCT_ALL, //全部抵扣--对应分享课程
    CORRESPONDING_DEDUCT_ALL_CLEAN, //全部抵扣后清空--对应分享课程
    DEDUCTIBLE, //不抵扣
    DEDUCT_ALL, //全部抵扣
    DEDUCT_ALL_CLEAN //全部抵扣后清空
}
