package com.zenviren.entity.po

import com.zenviren.entity.CourseDetial

//小节属性及其购买信息
class CourseSectionBuys(val info: CourseSectionBuyInfo) : CourseDetial()
