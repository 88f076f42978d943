package com.zenviren.entity

import tk.mybatis.mapper.annotation.KeySql
import javax.persistence.Id

//直播课程报名
class LiveCourseEnroll(@Id @KeySql(useGeneratedKeys = true) var id: Long? = null,
                       var userId: Long? = null,
                       var liveCourseId: Long? = null,
                       var buyPrice: Float? = null)
