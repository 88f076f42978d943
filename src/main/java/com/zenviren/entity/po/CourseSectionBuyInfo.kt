package com.zenviren.entity.po

import com.zenviren.entity.CourseSectionBuy

//小节购买信息 purchased为小节或所属大课程已购买
class CourseSectionBuyInfo(val courseId: Long?,
                           val courseSectionId: Long,
                           val courseSectionBuy: CourseSectionBuy?,
                           val free: Boolean,
                           val buy: Boolean,
                           val purchased: Boolean)
