package com.zenviren.entity

import com.zenviren.entity.enums.CourseSectionBonusDeduction
import javax.persistence.Id

//全局配置 仅一行
class GlobalConfig(@Id var id: Long? = null,
                   var courseSectionBonusDeduction: CourseSectionBonusDeduction? = null)
