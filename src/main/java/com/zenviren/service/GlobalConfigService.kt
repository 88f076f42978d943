package com.zenviren.service

import com.zenviren.entity.enums.CourseSectionBonusDeduction
import com.zenviren.mapper.GlobalConfigMapper

//全局配置服务层
interface GlobalConfigService : GlobalConfigMapper {
    //当前奖学金抵扣策略
    fun courseSectionBonusDeduction(): CourseSectionBonusDeduction = selectAll().first().courseSectionBonusDeduction!!
}
