/*
 * Live course service that exposes the enrollment, reward, config and section services used by the
 * deduction and join extensions. hasBuy is true once any enrollment row matches the user and
 * course.
 */
package com.zenviren.service

import com.zenviren.entity.CourseDetial
import com.zenviren.entity.LiveCourseEnroll
import com.zenviren.mapper.LiveCourseMapper

//直播课程购买报名服务层
interface LiveService : LiveCourseMapper {
    val bonusDiscountService: BonusDiscountService
    val globalConfigService: GlobalConfigService
    val liveCourseEnrollService: LiveCourseEnrollService
    val courseSectionService: CourseDetialService

    //用户是否已报名该直播课程
    fun hasBuy(userId: Long, courseId: Long): Boolean =
            liveCourseEnrollService.selectCount(LiveCourseEnroll(userId = userId, liveCourseId = courseId)) > 0

    //按id取课程小节 (id: Long? keeps this apart from the JVM getter of Long.coursesDe)
    fun getCoursesDe(id: Long?): CourseDetial = courseSectionService.selectPKey(id)

    /**
     * Reads a Long as a section id and fetches that section by primary key.
     */
    val Long.coursesDe get() = getCoursesDe(this)
}
