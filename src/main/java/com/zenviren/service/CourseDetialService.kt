package com.zenviren.service

import com.zenviren.mapper.CourseDetialMapper

//课程小节服务层
interface CourseDetialService : CourseDetialMapper
