/*
 * Tests CourseSectionBuyService, which quotes, charges and records a user's purchase of single
 * sections of a course. The shared setup gives user 7 the 0.80 rebate. The tests follow a section
 * from its quote (buyPrice, paymentInfo, chargingInformation) to a free join. They also check that
 * paying a course's sections up to the course price enrolls the user in the whole course. Rows
 * written by record go straight through the service's insert, so each test can set up any purchase
 * state it needs.
 */
package com.zenviren.service

import com.rpframework.core.json.EmptyException
import com.rpframework.core.json.FailException
import com.zenviren.ShopTest
import com.zenviren.entity.BonusDiscount
import com.zenviren.entity.CourseSectionBuy
import com.zenviren.entity.enums.BuyStatus
import com.zenviren.entity.enums.VideoType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SectionPurchaseTest : ShopTest() {
    // Course 1 at 100 with section 11 at 50 and free section 12; course 2 with section 21; user 7 gets the 0.80 rebate.
    @BeforeEach
    fun shop() {
        course(1, 100f)
        course(2, 80f)
        section(11, 1, 50f)
        section(12, 1, null)
        section(21, 2, 40f)
        user(7, 10)
    }

    /**
     * The row defaults to user 7 and course 1. A null payment or status is stored as null.
     */
    fun record(sectionId: Long, payment: Float?, status: BuyStatus? = null, userId: Long = 7, courseId: Long = 1) =
            CourseSectionBuy(userId, courseId, sectionId, payment, status).also { courseSectionBuyService.insert(it) }

    @Test
    fun `buyPrice gives the section price and a record of the section and its course, on the existing row`() {
        val (price, buy) = courseSectionBuyService.buyPrice(7, 11)
        // With no row saved yet, the record is new: its id is null, and course 1 is filled in from
        // section 11.
        assertEquals(listOf(50f, 7L, 1L, 11L, null), listOf(price, buy.userId, buy.courseId, buy.sectionId, buy.id))
        val existing = record(11, null)
        // Once a row exists, buyPrice returns that row, with the same id, instead of a new one.
        assertEquals(existing.id, courseSectionBuyService.buyPrice(7, 11).second.id)
        section(31, null, 30f)
        // Section 31 has no course, so the record's courseId stays null while the price is still
        // the section's 30.
        assertEquals(listOf(30f, null, 31L), courseSectionBuyService.buyPrice(7, 31).let { (p, b) -> listOf(p, b.courseId, b.sectionId) })
    }

    @Test
    fun `buyPrice refuses a bought section and a section whose course is held`() {
        record(11, 50f, BuyStatus.ALREADY)
        // An ALREADY record for the same user and section refuses the purchase with this exact
        // message.
        assertEquals("课程小节状态[已购买]:无需再次购买", assertThrows<FailException> { courseSectionBuyService.buyPrice(7, 11) }.message)
        liveService.joinFree(2, 7)
        // Holding course 2, joined free, refuses its section 21. Only the start of the message is
        // checked.
        assertTrue(assertThrows<FailException> { courseSectionBuyService.buyPrice(7, 21) }.message!!.startsWith("大课程状态["))
    }

    @Test
    fun `purchaseInformation and infoAndBuy tell each section's course, record, free, bought and held`() {
        val bought = record(11, 50f, BuyStatus.ALREADY)
        record(12, null, BuyStatus.ALREADY, userId = 8)
        liveService.joinFree(2, 7)
        val infos = courseSectionBuyService.purchaseInformation(arrayOf(11L, 12L, 21L), 7)
        // Section 11 is bought by user 7. Section 12 is free (null price), and user 8's record for
        // it does not count for user 7. Section 21 is not bought but counts as purchased because
        // course 2 is held.
        assertEquals(listOf(1L, 1L, 2L), infos.map { it.courseId })
        assertEquals(listOf(bought.id, null, null), infos.map { it.courseSectionBuy?.id })
        assertEquals(listOf(false, true, false), infos.map { it.free })
        assertEquals(listOf(true, false, false), infos.map { it.buy })
        assertEquals(listOf(true, false, true), infos.map { it.purchased })
        val buys = courseSectionBuyService.infoAndBuy(listOf(section(13, 1, 5f)), 7).single()
        // The section id, course, price and title are copied onto the result, and the attached
        // info carries the same section id.
        assertEquals(listOf(13L, 1L, 5f, "小节13", 13L), listOf(buys.id, buys.courseId, buys.price, buys.title, buys.info.courseSectionId))
    }

    @Test
    fun `paymentInfo applies the rebate to the price left, to 2 decimals`() {
        val info = courseSectionBuyService.paymentInfo(11, false, 7)
        // 40 = 50 x 0.80. The price and buyPrice both stay at the section's 50.
        assertEquals(listOf(0.8f, "小节11", 40f, 50f, 50f), listOf(info.rebate, info.title, info.payment, info.price, info.buyPrice))
        user(9, 100)
        // User 9's 100 gifts give 0.60, so 50 x 0.60 = 30.
        assertEquals(30f, courseSectionBuyService.paymentInfo(11, false, 9).payment)
    }

    @Test
    fun `chargingInformation charges the payment and refuses a zero one`() {
        val (payment, buy) = courseSectionBuyService.chargingInformation(11, 7)
        // The charge is 40 = 50 x 0.80, on a record for section 11.
        assertEquals(listOf(40f, 11L), listOf(payment, buy.sectionId))
        // Section 12 has no price, so the payment is 0 and charging is refused.
        assertEquals("无需支付,请走免费通道", assertThrows<FailException> { courseSectionBuyService.chargingInformation(12, 7) }.message)
        // A section of no course has no corresponding share reward to deduct.
        section(31, null, 30f)
        liveService.bonusDiscountService.insert(BonusDiscount().apply { userId = 7; relaId = 2; type = VideoType.CURRICULUM; account = 10f })
        // 24 = 30 x 0.80 with nothing taken off, and the course 2 reward row is still there
        // afterwards.
        assertEquals(24f, courseSectionBuyService.chargingInformation(31, 7).first)
        assertEquals(1, liveService.bonusDiscountService.selectCount(BonusDiscount()))
    }

    @Test
    fun `join saves a free section as bought and refuses one with a payment due`() {
        // A free section is saved as bought. A priced section is refused below and leaves no
        // record behind.
        courseSectionBuyService.join(12, 7)
        assertEquals(listOf(true), courseSectionBuyService.purchaseInformation(arrayOf(12L), 7).map { it.buy })
        assertEquals("需要支付,请走支付通道", assertThrows<FailException> { courseSectionBuyService.join(11, 7) }.message)
        assertNull(courseSectionBuyService.purchaseInformation(arrayOf(11L), 7).single().courseSectionBuy)
    }

    @Test
    fun `courseSectionBuyTotal sums the user's section payments under the course`() {
        record(11, 30f)
        record(12, 50f)
        record(13, null)
        record(11, 20f, userId = 8)
        record(21, 20f, courseId = 2)
        // 80 = 30 + 50 from user 7's course 1 rows. The null payment, user 8's row and the course
        // 2 row are all left out.
        assertEquals(80f, courseSectionBuyService.courseSectionBuyTotal(1, 7))
    }

    @Test
    fun `courseSectionBuyTotalCheck leaves the rest to pay and enrolls in the course once it is paid`() {
        record(11, 80f)
        // With 80 paid toward a course of 100, the rest to pay, 20, comes first. The nested pair
        // holds 100 twice here.
        assertEquals(20f to (100f to 100f), courseSectionBuyService.courseSectionBuyTotalCheck(1, 7))
        // Paying 80 more covers the course (80 + 80 is at least 100). The call throws
        // EmptyException, and the user ends up enrolled in course 1.
        assertThrows<EmptyException> { courseSectionBuyService.courseSectionBuyTotalCheck(1, 7, 80f) }
        assertEquals(true, liveService.hasBuy(7, 1))
        record(21, 80f, courseId = 2)
        // Course 2's 80 is already covered by its section row, so buyPrice throws EmptyException
        // and the user is enrolled in course 2.
        assertThrows<EmptyException> { courseSectionBuyService.buyPrice(7, 21) }
        assertEquals(true, liveService.hasBuy(7, 2))
    }
}
