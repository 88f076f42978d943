/*
 * Builds the purchase view of course sections for a user and checks a section purchase before it
 * happens. purchaseInformation reads the user's section purchase records for a list of sections
 * and treats a section as bought if it has its own purchase or its parent course is bought.
 * infoAndBuy pairs those results with the section details. paymentInfo prices a section using the
 * user's rebate and the red-envelope deduction. buyPrice validates the purchase, and the
 * interface's join and chargingInformation call it before paymentInfo.
 */
package com.zenviren.service.impl

import com.zenviren.entity.CourseDetial
import com.zenviren.entity.CourseSectionBuy
import com.zenviren.entity.enums.BuyStatus
import com.zenviren.entity.po.CourseSectionBuyInfo
import com.zenviren.entity.po.CourseSectionBuys
import com.zenviren.entity.po.CurriculumPaymentInfo
import com.zenviren.mapper.CourseSectionBuyMapper
import com.zenviren.service.CourseDetialService
import com.zenviren.service.CourseSectionBuyService
import com.zenviren.service.LiveService
import com.zenviren.service.UserService
import com.zenviren.service.eachVal
import com.zenviren.service.buy
import com.zenviren.service.buyPrice
import com.zenviren.service.free
import com.zenviren.service.getRebateById
import com.zenviren.service.redEnvelopeDeductionMoney
import com.zenviren.util.copyAttr
import com.rpframework.core.json.FailException
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import com.rpframework.utils.toFixed
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class CourseSectionBuyServiceImpl @Autowired constructor(m: CourseSectionBuyMapper,
                                                         override val liveService: LiveService,
                                                         override val courseSectionService: CourseDetialService,
                                                         override val userService: UserService) : BaseServiceImpl<CourseSectionBuy>(m), CourseSectionBuyService {

    internal var m: CourseSectionBuyMapper = m

    /**
     * 组合购买所需支付信息
     */
    override fun paymentInfo(courseSectionId: Long, buy: Boolean, userId: Long): CurriculumPaymentInfo {
        val cd = liveService.getCoursesDe(courseSectionId)
        val rebate = userService.getRebateById(userId)
        // The pair from redEnvelopeDeductionMoney is split by position into a deduction and a
        // price, with the caller's buy flag passed through. The payment is the price times the
        // rebate, cut to two decimals by toFixed(2): for example, price 99.9 and rebate 0.5 give
        // 49.95.
        val (disMoney, buyPrice) = liveService.redEnvelopeDeductionMoney(courseSectionId, userId, buy, true)
        return CurriculumPaymentInfo(rebate, cd.title, (buyPrice * rebate).toFixed(2), disMoney, buyPrice)
    }

    /**
     * 课程小节购买信息　带cd
     * @param cds cds
     * @param userId 用户id
     */
    override fun infoAndBuy(cds: List<CourseDetial>, userId: Long): List<CourseSectionBuys> {
        var outLs = emptyList<CourseSectionBuys>()
        val information = purchaseInformation(cds, userId)
        // The output follows the order of cds, and each section takes the first info with the same
        // id. A section with no matching info stops the whole call with NoSuchElementException.
        outLoop@ for (cd in cds) {
            for (info in information) {
                if (info.courseSectionId == cd.id) {
                    var courseSectionBuys = CourseSectionBuys(info)
                    cd.copyAttr(courseSectionBuys)
                    outLs += courseSectionBuys
                    continue@outLoop
                }
            }
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
        return outLs
    }

    /**
     * 课程小节购买信息
     * 课程 >> 课程下所有小节信息
     * 小节信息 >> 是否已经购买
     * @param ds 课程小节列表
     * @param userId 用户id
     */
    override fun purchaseInformation(ds: List<CourseDetial>, userId: Long): List<CourseSectionBuyInfo> {
        // Sections are grouped by parent course and sections with no course are dropped, so hasBuy
        // is asked once for each distinct course.
        val courseBuys = ds.groupBy { it.courseId }
                .filterKeys { it != null }
                .map { it.key!! to liveService.hasBuy(userId, it.key!!) }
        // A section whose id is null fails here because of the !! operator.
        val courseSectionIdForeach = ds.eachVal { id!! }
        // The query keeps only records whose sectionId is in the list; the probe entity limits the
        // records to this user.
        val example = this.example.apply { createCriteria().andIn("sectionId", courseSectionIdForeach) }
        val sectionBuy = CourseSectionBuy(userId)
        val sectionBuyList = selects(sectionBuy, example)

        var outLs = listOf<CourseSectionBuyInfo>()

        // 按小节id取小节
        fun section(l: Long): CourseDetial = ds.first { it.id == l }

        // 所属大课程是否已购买
        fun bigBuy(big: Pair<Long, Boolean>?): Boolean = big?.second ?: false

        // 小节所属大课程及其购买状态
        fun big(cd: CourseDetial): Pair<Long, Boolean>? = courseBuys.find { it.first == cd.courseId }

        // The last flag is true when either the parent course or the section itself is bought. For
        // example, a bought course with no section record gives buyRs false and the last flag
        // true.
        courseSectionIdForeach.forEach { courseSectionId ->
            val csDe = section(courseSectionId)
            //是否大小通道课程
            val bigFind = big(csDe)
            val bigBuyPredicate = bigBuy(bigFind)
            val courseSectionBuy = sectionBuyList.find { it.sectionId == courseSectionId }
            val buyRs = courseSectionBuy.buy
            val free = csDe.free
            outLs += CourseSectionBuyInfo(bigFind?.first, courseSectionId, courseSectionBuy, free, buyRs, bigBuyPredicate || buyRs)
        }
        return outLs
    }

    /**
     * 课程小节购买信息
     * @param courseSectionId 课程小节id
     * @param userId 用户id
     */
    override fun purchaseInformation(courseSectionId: Array<Long>, userId: Long): List<CourseSectionBuyInfo> {
        return purchaseInformation(courseSectionService.selectsByIds(*courseSectionId), userId)
    }

    /**
     * 获取课程小节价格
     * 并进行业务信息校验
     * 是否已经报名​/已经付款​
     */
    override fun buyPrice(userId: Long, courseSectionId: Long): Pair<Float, CourseSectionBuy> {
        // A missing section throws here because of the !! operator, before any other check runs.
        val cd = courseSectionService.selectPKey(courseSectionId)!!
        // For a section of a course, the completion check runs first and may throw EmptyException,
        // ending the purchase before any price is read.
        cd.courseId?.let { this.courseSectionBuyTotalCheck(it, userId) }
        val csDeCo = cd.buyPrice
        // A section whose parent course the user has already bought is rejected, since it needs no
        // separate purchase.
        val course = cd.courseId?.let { liveService.selectByPrimaryKey(it) }
        if (course != null && liveService.hasBuy(userId, course.id)) {
            throw FailException("大课程状态[${course.status?.explain}]:无需再次购买")
        }
        // This record, keyed by user, course and section, serves as the probe for selectOne and is
        // also the object that is returned.
        val curriculumPayment = CourseSectionBuy(userId, cd.courseId, courseSectionId)
        val orBook = selectOne(curriculumPayment)
        if (orBook?.buyStatus == BuyStatus.ALREADY) {
            throw FailException("课程小节状态[${orBook.buyStatus?.explain}]:无需再次购买")
        }
        // If a record already exists and is unpaid, its id is copied in, so a later save of this
        // object refers to that same record.
        orBook?.let { curriculumPayment.id = it.id }
        return csDeCo to curriculumPayment
    }
}
