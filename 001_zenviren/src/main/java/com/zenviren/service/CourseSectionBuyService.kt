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
interface CourseSectionBuyService : CourseSectionBuyMapper {
    val userService: UserService
    val courseSectionService: CourseDetialService
    val liveService: LiveService
    //小课程相关购买信息
    fun buyPrice(userId: Long, courseSectionId: Long): Pair<Float, CourseSectionBuy>
    fun purchaseInformation(courseSectionId: Array<Long>, userId: Long): List<CourseSectionBuyInfo>
    fun purchaseInformation(ds: List<CourseDetial>, userId: Long): List<CourseSectionBuyInfo>

    fun infoAndBuy(cds: List<CourseDetial>, userId: Long): List<CourseSectionBuys>

    //小课程详情 当查询用户id时，将额外设置用户的购买信息
    fun paymentInfo(courseSectionId: Long, buy: Boolean = false, userId: Long): CurriculumPaymentInfo

    /**
     * The price returned by buyPrice is discarded. The amount charged comes from paymentInfo,
     * where a null payment counts as 0, and a zero or negative payment is rejected with
     * FailException.
     */
    fun chargingInformation(courseSectionId: Long, userId: Long): Pair<Float, CourseSectionBuy> {
        val courseSectionBuy = buyPrice(userId, courseSectionId).second
        val payment = paymentInfo(courseSectionId, true, userId).payment?:0f
        if (payment <= 0) throw FailException("无需支付,请走免费通道")
        return payment to courseSectionBuy
    }

    fun join(courseSectionId: Long, userId: Long): Pair<Float, CourseSectionBuy> {
        val (p, courseSectionBuy) = buyPrice(userId, courseSectionId)
        // The record is marked bought and saved before returning, so the caller receives the
        // persisted state.
        courseSectionBuy.buyStatus = BuyStatus.ALREADY
        addOrUpdate(courseSectionBuy)
        return p to courseSectionBuy
    }

    //用户在该课程下小课程购买记录金额的总和
    fun courseSectionBuyTotal(courseId: Long, userId: Long): Float {
        val sectionBuy = CourseSectionBuy(userId, courseId) //当前用户id
        // Null payments count as 0, and no records gives 0. For example, sections bought at 30 and
        // 50 give 80.
        return select(sectionBuy).map { it.payment ?: 0f }
                .fold(0f) { acc, i -> acc + i }
    }

    //计算剩余需支付金额 如果小课程已付满,则标记大课程已购买
    @Transactional(noRollbackFor = arrayOf(EmptyException::class))
    fun courseSectionBuyTotalCheck(courseId: Long, userId: Long, money: Float): Float {
        val total = courseSectionBuyTotal(courseId, userId)
        val last = money - total
        // A total equal to or above the course price enrolls the user at the full price.
        // EmptyException then signals completion, and noRollbackFor keeps that enrollment
        // committed.
        if (last <= 0) {
            liveService.join(courseId,userId,money)
          throw  EmptyException("小课程购买完毕,已标记大已购买")
        } else {
            // For example, a price of 100 with 80 already paid for sections leaves 20.
            return last
        }
    }

    fun courseSectionBuyTotalCheck(courseId: Long, userId: Long): Pair<Float, Pair<Float, Float>> {
        // With use false, the bonus records are only read, never deleted. The first value is the
        // course price.
        val deductionMoney = liveService.redEnvelopeDeductionMoney(courseId,userId,false,false)
        return  courseSectionBuyTotalCheck(courseId,userId,deductionMoney.first) to deductionMoney
    }
}
