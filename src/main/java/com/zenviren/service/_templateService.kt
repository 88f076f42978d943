/*
 * Helpers for course pricing, scholarship deduction and enrollment, written as extensions on the
 * service interfaces. getRate turns a gift count into a rate using the RebateConstants thresholds,
 * and getRebateById applies it to the user's first UserInfo record. redEnvelopeDeductionMoney
 * finds the course id and price, then, following the global deduction strategy, totals the user's
 * BonusDiscount records against that price and may delete them. join records a LiveCourseEnroll
 * only when none exists yet, and eachVal maps a list while dropping null results.
 */
package com.zenviren.service

import com.zenviren.bestpay.constants.RebateConstants
import com.zenviren.entity.BonusDiscount
import com.zenviren.entity.CourseDetial
import com.zenviren.entity.CourseSectionBuy
import com.zenviren.entity.LiveCourseEnroll
import com.zenviren.entity.UserInfo
import com.zenviren.entity.enums.BuyStatus
import com.zenviren.entity.enums.CourseSectionBonusDeduction
import com.zenviren.entity.enums.VideoType
import com.rpframework.core.json.FailException
import com.rpframework.core.json.ParameterException

//当前课程金额
val CourseDetial.buyPrice get() = price ?: 0f

//课程已买
val CourseSectionBuy?.buy: Boolean get() = this?.buyStatus == BuyStatus.ALREADY

//课程免费
val CourseDetial?.free get() = (this?.price ?: 0f) <= 0

//根据收到礼物数量决定红包抵扣金额比率
fun getRate(gift: Int): Double {
    // Each tier runs from its lower bound up to the next tier's bound; counts below
    // Village_Flower[0] fall through to the last branch and get 0.50.
    return if (gift >= RebateConstants.Village_Flower[0] && gift < RebateConstants.Class_Flower[1]) {
        1.00   //村花
    } else if (gift >= RebateConstants.Class_Flower[1] && gift < RebateConstants.Campus_Belle[1]) {
        0.80  //班花
    } else if (gift >= RebateConstants.Campus_Belle[1] && gift < RebateConstants.Provincial_flower[1]) {
        0.70   //校花
    } else if (gift >= RebateConstants.Provincial_flower[1] && gift < RebateConstants.National_beauty_and_heavenly_fragrance[1]) {
        0.60  //省花
    } else {
        0.50   //国色天香
    }
}
//根据收到礼物数量决定红包抵扣金额比率 通过用户id查找
fun UserService.getRebateById(id: Long): Float {
    val userInfo = UserInfo().apply {
        userId = id
    }
    val list = userInfoService.select(userInfo)
    // A user with no UserInfo record gets a ParameterException; when there are several records,
    // only the first is used.
    return if (list.size == 0) {
        throw ParameterException("未找到该萌友信息")
    } else {
        getRate(list[0].getGiftSum).toFloat()
    }
}

/**
 *
 * @param curriculumId 课程id subsection为true时为小课程id
 * @return 0.课程金额 1.抵扣后需支付金额
 */
fun LiveService.redEnvelopeDeductionMoney(curriculumId: Long, userId: Long, use: Boolean, subsection: Boolean = false): Pair<Float, Float> {
    // For a section, the price comes from buyPrice (null becomes 0) and courseId is the section's
    // parent course, which may be null; otherwise courseId is curriculumId itself.
    val (courseId, price) = if (subsection) {
        curriculumId.coursesDe.run {
            courseId to buyPrice
        }
    } else selectByPrimaryKey(curriculumId).run {
        curriculumId to price
    }
    fun read(onlyCurriculum: Boolean = true, useAll: Boolean = false): Pair<Float, Float> {
        //列出用户分享课程获取的现金奖励在分享课程小课程时抵扣
        val bonusDiscount = BonusDiscount()
        bonusDiscount.userId = userId
        if (onlyCurriculum) bonusDiscount.relaId = courseId //获奖的课程id 与当前课程id要相同
        bonusDiscount.type = VideoType.CURRICULUM  //分享课程文章类型的
        // A section of no course has no corresponding reward.
        val select = if (onlyCurriculum && courseId == null) emptyList() else bonusDiscountService.select(bonusDiscount)

        var useMoney = 0f
        var useId = emptyList<Long?>()
        // Records are taken in query order until the running total reaches price, so the last one
        // can go past it: with price 10 and accounts 4, 4, 4 all three are taken and useMoney is
        // 12.
        for (i in select) {
            if (useMoney >= price) break
            useId += i.id
            useMoney += i.account
        }
        // With use false nothing is deleted and the pair is only a quote; useAll deletes every
        // matched record, not just those counted into useMoney.
        if (use) {//使用
            if (useAll)//全用完清空
            {
                val ids = select.eachVal { id }
                if (ids.isNotEmpty()) {
                    bonusDiscountService.deleteIds(ids)
                }
            } else if (useId.isNotEmpty()) {
                bonusDiscountService.deleteIds(useId)
            }
        }
        return  price to price - useMoney
    }
    //奖学金抵扣策略
    return when (globalConfigService.courseSectionBonusDeduction()) {
        CourseSectionBonusDeduction.CORRESPONDING_DEDUCT_ALL -> read(true, false) //全部抵扣--对应分享课程
        CourseSectionBonusDeduction.CORRESPONDING_DEDUCT_ALL_CLEAN -> read(true, true)//全部抵扣后清空--对应分享课程
        CourseSectionBonusDeduction.DEDUCTIBLE -> price to price//不抵扣
        CourseSectionBonusDeduction.DEDUCT_ALL -> read(false, false)//全部抵扣
        CourseSectionBonusDeduction.DEDUCT_ALL_CLEAN -> read(false, true)//全部抵扣后清空
    }
}

//课程零钱报名 0.直播课id
fun LiveService.join(id: Long, userId: Long, price: Float = 0f) {
    selectByPrimaryKey(id)?.run {
        val liveCourseEnroll = LiveCourseEnroll()  //报名查询条件
        liveCourseEnroll.userId = userId
        liveCourseEnroll.liveCourseId = id
        // The count runs before buyPrice is set, so it matches on user and course alone.
        if (liveCourseEnrollService.selectCount(liveCourseEnroll) > 0) throw FailException("已报名，无需再次报名")
        liveCourseEnroll.buyPrice = price
        liveCourseEnrollService.insert(liveCourseEnroll)
    } ?: throw ParameterException("该课程已不存在")

}

//课程零钱报名,不扣余额直接报名
fun LiveService.joinFree(id: Long, userId: Long) {
    // The enrollment is stored with a buyPrice of 0.
    join(id, userId, 0f)
}

//对列表每项取值 跳过为null的结果
fun <T, V> List<T>.eachVal(body: T.() -> V?): List<V> {
    var ls = emptyList<V>()
    forEach {
        // return@forEach moves to the next element, so a null result is left out; each append
        // builds a new list.
        ls += (body(it) ?: return@forEach)
    }
    return ls
}

//数组版本
fun <T, V> Array<T>.eachVal(body: T.() -> V?) = asList().eachVal(body)
