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

//小课程购买记录服务层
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

    //小课程相关购买信息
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

    //小课程详情 当查询用户id时，将额外设置用户的购买信息
    /**
     * 组合购买所需支付信息
     */
    fun paymentInfo(courseSectionId: Long, buy: Boolean = false, userId: Long): CurriculumPaymentInfo

    /**
     * 组合待充值信息
     */
    /**
     * The price returned by buyPrice is discarded. The amount charged comes from paymentInfo,
     * where a null payment counts as 0, and a zero or negative payment is rejected with
     * FailException.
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
        // The record is marked bought and saved before returning, so the caller receives the
        // persisted state.
        sectionBuy.buyStatus = BuyStatus.ALREADY
        addOrUpdate(sectionBuy)
        return rdMoney to sectionBuy
    }

    //用户在该课程下小课程购买记录金额的总和
    /**
     * 课程小节 已经购买的总额
     */
    fun courseSectionBuyTotal(courseId: Long, userId: Long): Float {
        val sectionBuy = CourseSectionBuy(userId, courseId) //当前用户id
        // Sums the payments of the matching section records; a record with no payment counts as 0.
        // Null payments count as 0, and no records gives 0. For example, sections bought at 30 and
        // 50 give 80.
        return select(sectionBuy).map { it.payment ?: 0f }
                .fold(0f) { acc, i -> acc + i }
    }

    //计算剩余需支付金额 如果小课程已付满,则标记大课程已购买
    /**
     * 课程小节购买完成检查 计算&检测 返回剩余需要支付
     */
    @Transactional(noRollbackFor = arrayOf(EmptyException::class))
    fun courseSectionBuyTotalCheck(courseId: Long, userId: Long, money: Float): Float {
        val total = courseSectionBuyTotal(courseId, userId)
        val last = money - total
        // A total equal to or above the course price enrolls the user at the full price.
        // EmptyException then signals completion, and noRollbackFor keeps that enrollment
        // committed.
        // When the user's section payments cover the course price (price 100, paid 60
        // + 40, remaining 0), the whole course is joined and EmptyException ends the
        // caller's flow; noRollbackFor keeps that join committed despite the
        // exception.
        if (last <= 0) {
            liveService.join(courseId,userId,money)
          throw  EmptyException("小课程购买完毕,已标记大已购买")
        } else {
            // For example, a price of 100 with 80 already paid for sections leaves 20.
            return last
        }
    }

    /**
     * 课程小节购买完成检查 计算&检测 返回剩余需要支付
     */
    fun courseSectionBuyTotalCheck(courseId: Long, userId: Long): Pair<Float, Pair<Float, Float>> {
        // With use false, the bonus records are only read, never deleted. The first value is the
        // course price.
        // The course price for the check is the first value of redEnvelopeDeductionMoney called
        // with both flags false.
        val deductionMoney = liveService.redEnvelopeDeductionMoney(courseId,userId,false,false)
        return  courseSectionBuyTotalCheck(courseId,userId,deductionMoney.first) to deductionMoney
    }
}
