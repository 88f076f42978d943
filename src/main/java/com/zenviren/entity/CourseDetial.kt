package com.zenviren.entity

import javax.persistence.Id

//课程小节 courseId为所属直播课程
open class CourseDetial(@Id var id: Long? = null,
                        var courseId: Long? = null,
                        var price: Float? = null,
                        var title: String? = null)
