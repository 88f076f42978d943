/*
 * Declares the live-course service contract; by extending LiveCourseMapper, any implementation
 * offers that mapper's data access alongside these course queries.
 */
package com.zenviren.service

import com.zenviren.entity.LiveCourse
import com.zenviren.entity.User
import com.zenviren.mapper.LiveCourseMapper

//直播课程服务层
interface LiveCourseService : LiveCourseMapper {
    fun liveListMap(): Map<Long, List<User>>

    //填充直播课程信息
    fun fillLiveCourseList(liveCourses: List<LiveCourse>): List<LiveCourse>

    fun allSignUp(id: Long?): List<Long>

    //推送分享完毕视频通知
    fun pushShareVideo(roomId: Long, id: Long, pushUID: Long = userId)

    /**
     * The page is chosen by pageNow and pageSize; countCourse takes the same userId.
     */
    fun getCourseByUserId(userId: Long, pageNow: Int, pageSize: Int): List<LiveCourse>
    fun countCourse(userId: Long): Int
    fun findOneBySort(sort:Int):LiveCourse?
}
