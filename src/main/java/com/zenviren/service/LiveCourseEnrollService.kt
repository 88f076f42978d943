package com.zenviren.service

import com.zenviren.mapper.LiveCourseEnrollMapper

//直播课程报名服务层
interface LiveCourseEnrollService : LiveCourseEnrollMapper
