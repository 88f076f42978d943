package com.zenviren.service

import com.zenviren.entity.CourseDetial
import com.zenviren.entity.CourseSectionBuy
import com.zenviren.entity.enums.BuyStatus
import com.zenviren.entity.po.CourseSectionBuyInfo
import com.zenviren.entity.po.CourseSectionBuys
import com.zenviren.entity.po.CurriculumPaymentInfo
import com.zenviren.mapper.CourseSectionBuyMapper
import com.rpframework.core.json.EmptyException
import com.rpframework.core.json.FailException
import org.springframework.transaction.annotation.Transactional

/**
 * 课程小节购买相关服务
 */
interface CourseSectionBuyService : CourseSectionBuyMapper {
    /**
     * 购买大课程相关
     */
    val liveService: LiveService
    /**
     * 课程小节相关
     */
    val courseSectionService: CourseDetialService

    val userService: UserService

    /**
     * 获取课程小节价格 和 购买表实体类 并进行业务信息校验>>是否已经报名​/已经付款​
     */
    fun buyPrice(userId: Long, courseSectionId: Long): Pair<Float, CourseSectionBuy>

    /**
     * 课程小节购买信息
     * @param courseSectionId 课程小节id
     * @param userId 用户id
     */
    fun purchaseInformation(courseSectionId: Array<Long>, userId: Long): List<CourseSectionBuyInfo>

    /**
     * 课程小节购买信息
     * @param ds 课程小节列表
     * @param userId 用户id
     */
    fun purchaseInformation(ds: List<CourseDetial>, userId: Long): List<CourseSectionBuyInfo>

    /**
     * 课程小节购买信息　带cd
     * @param cds cds
     * @param userId 用户id
     */
    fun infoAndBuy(cds: List<CourseDetial>, userId: Long): List<CourseSectionBuys>

    /**
     * 组合购买所需支付信息
     */
    fun paymentInfo(courseSectionId: Long, buy: Boolean = false, userId: Long): CurriculumPaymentInfo

    /**
     * 组合待充值信息
     */
    fun chargingInformation(courseSectionId: Long, userId: Long): Pair<Float, CourseSectionBuy> {
        val csBuy = buyPrice(userId, courseSectionId).second
        val rdMoney = paymentInfo(courseSectionId, true, userId).payment ?: 0f
        // buyPrice runs first so already-bought cases fail before pricing; a null payment counts
        // as 0 and is sent to join instead.
        if (rdMoney > 0) {
            return rdMoney to csBuy
        } else {
            throw FailException("无需支付,请走免费通道")
        }
    }

    /**
     * 免费参加,　免费课程可免费购买　购买参与
     */
    fun join(courseSectionId: Long, userId: Long): Pair<Float, CourseSectionBuy> {
        val (rdMoney, sectionBuy) = buyPrice(userId, courseSectionId)
        val payMoney = paymentInfo(courseSectionId, true, userId).payment ?: 0f
        // Mirror of chargingInformation: only a zero payment may join, and the amount returned is
        // the section's buy price, not what was paid.
        if (payMoney > 0) {
            throw FailException("需要支付,请走支付通道")
        }
        sectionBuy.buyStatus = BuyStatus.ALREADY
        addOrUpdate(sectionBuy)
        return rdMoney to sectionBuy
    }

    /**
     * 课程小节 已经购买的总额
     */
    fun courseSectionBuyTotal(courseId: Long, userId: Long): Float {
        // Sums the payments of the matching section records; a record with no payment counts as 0.
        return select(CourseSectionBuy(userId, courseId))!!
                .map { it.payment ?: 0f }
                .sum()
    }

    /**
     * 课程小节购买完成检查 计算&检测 返回剩余需要支付
     */
    @Transactional(noRollbackFor = [EmptyException::class])
    fun courseSectionBuyTotalCheck(courseId: Long, userId: Long, money: Float): Float {
        courseSectionBuyTotal(courseId, userId)
                .let { money - it }
                .let {
                    // When the user's section payments cover the course price (price 100, paid 60
                    // + 40, remaining 0), the whole course is joined and EmptyException ends the
                    // caller's flow; noRollbackFor keeps that join committed despite the
                    // exception.
                    if (it <= 0) {
                        liveService.join(courseId, userId, money)
                        throw EmptyException("小课程购买完毕,已标记大已购买")
                    } else {
                        return it
                    }
                }
    }

    /**
     * 课程小节购买完成检查 计算&检测 返回剩余需要支付
     */
    fun courseSectionBuyTotalCheck(courseId: Long, userId: Long): Float {
        // The course price for the check is the first value of redEnvelopeDeductionMoney called
        // with both flags false.
        return courseSectionBuyTotalCheck(courseId, userId, liveService.redEnvelopeDeductionMoney(courseId, userId, false, false).first)
    }
}
