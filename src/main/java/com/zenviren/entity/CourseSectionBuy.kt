package com.zenviren.entity

import com.zenviren.entity.enums.BuyStatus
import tk.mybatis.mapper.annotation.KeySql
import javax.persistence.Id

//小课程购买记录
class CourseSectionBuy(var userId: Long? = null,
                       var courseId: Long? = null,
                       var sectionId: Long? = null,
                       var payment: Float? = null,
                       var buyStatus: BuyStatus? = null,
                       @Id @KeySql(useGeneratedKeys = true) var id: Long? = null)
