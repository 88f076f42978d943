/*
 * Tests the pricing rules of UserService and LiveService. It covers the rebate rate for each rank,
 * a user's rebate, how share rewards are taken off a course or section price under each global
 * deduction strategy, and enrolling in a course paid or free. It also checks the eachVal helper.
 * Each test builds its own rows on the database that ShopTest has emptied.
 */
package com.zenviren.service

import com.rpframework.core.json.FailException
import com.rpframework.core.json.ParameterException
import com.zenviren.ShopTest
import com.zenviren.entity.BonusDiscount
import com.zenviren.entity.GlobalConfig
import com.zenviren.entity.LiveCourseEnroll
import com.zenviren.entity.enums.CourseSectionBonusDeduction
import com.zenviren.entity.enums.CourseSectionBonusDeduction.*
import com.zenviren.entity.enums.VideoType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RebateTest : ShopTest() {

    @Test
    fun `getRate gives each rank its rate from the bound where it starts`() {
        // Ranks start at 10, 50, 100 and 500. Counts 0 to 9 pay full price, 10 to 49 get 0.80, 50
        // to 99 get 0.70, 100 to 499 get 0.60, and 500 or more get 0.50.
        assertEquals(listOf(1.00, 1.00, 0.80, 0.80, 0.70, 0.60, 0.60, 0.50),
                listOf(0, 9, 10, 49, 50, 100, 499, 500).map { getRate(it) })
    }

    @Test
    fun `getRebateById gives the user's rate and refuses a user with no info`() {
        user(7, 60)
        assertEquals(0.7f, userService.getRebateById(7))
        // User 8 has no UserInfo row, so the lookup throws ParameterException instead of falling
        // back to a rate.
        assertThrows<ParameterException> { userService.getRebateById(8) }
    }

    // Rewards 1: 30 on course 2, 2: 60 and 3: 50 on course 1, 4: another user's 70 on course 1.
    fun deduct(strategy: CourseSectionBonusDeduction, id: Long, subsection: Boolean): Pair<Pair<Float, Float>, List<Long>> {
        // Rewards are cleared on each call, so every strategy starts from the same four rows with
        // ids 1 to 4.
        jdbc.execute("DELETE FROM bonus_discount")
        listOf(Triple(7L, 2L, 30f), Triple(7L, 1L, 60f), Triple(7L, 1L, 50f), Triple(8L, 1L, 70f)).forEachIndexed { i, (u, c, a) ->
            liveService.bonusDiscountService.insert(BonusDiscount().apply { this.id = i + 1L; userId = u; relaId = c; type = VideoType.CURRICULUM; account = a })
        }
        liveService.globalConfigService.updateByPrimaryKey(GlobalConfig(1, strategy))
        // The first pair is the price and the price left after deduction. The id list that follows
        // shows which reward rows survived.
        val money = liveService.redEnvelopeDeductionMoney(id, 7, true, subsection)
        return money to liveService.bonusDiscountService.selectAll().map { it.id }
    }

    @Test
    fun `redEnvelopeDeductionMoney deducts and uses share rewards under each strategy`() {
        course(1, 100f)
        section(11, 1, 50f)
        // Course 1 costs 100 and user 7's rewards on it total 60 + 50 = 110, which leaves -10.
        // Rewards 2 and 3 are spent, so 1 and 4 remain.
        assertEquals((100f to -10f) to listOf(1L, 4L), deduct(CORRESPONDING_DEDUCT_ALL, 1, false))
        // Section 11 costs 50, and 50 - 60 = -10. Only reward 2 is spent, so reward 3 of the same
        // course stays.
        assertEquals((50f to -10f) to listOf(1L, 3L, 4L), deduct(CORRESPONDING_DEDUCT_ALL, 11, true))
        // The _CLEAN variant gives the same amount but also removes reward 3 of that course.
        assertEquals((50f to -10f) to listOf(1L, 4L), deduct(CORRESPONDING_DEDUCT_ALL_CLEAN, 11, true))
        // DEDUCTIBLE leaves both the price and every reward untouched.
        assertEquals((50f to 50f) to listOf(1L, 2L, 3L, 4L), deduct(DEDUCTIBLE, 11, true))
        // Rewards on any course count here: rewards 1 and 2 (30 + 60) take 50 down to -40, while
        // reward 3 stays.
        assertEquals((50f to -40f) to listOf(3L, 4L), deduct(DEDUCT_ALL, 11, true))
        // The amount is the same, but all of user 7's rewards go. User 8's reward 4 is kept under
        // every strategy.
        assertEquals((50f to -40f) to listOf(4L), deduct(DEDUCT_ALL_CLEAN, 11, true))
    }

    @Test
    fun `join enrolls at the price once, joinFree at 0, and a missing course is refused`() {
        course(1, 100f)
        course(2, 80f)
        liveService.join(1, 7, 60f)
        liveService.joinFree(2, 7)
        // The enrollments are compared in insert order. The paid join records 60, not the course
        // price of 100, and joinFree records 0.
        assertEquals(listOf(60f, 0f), liveService.liveCourseEnrollService.select(LiveCourseEnroll(userId = 7)).map { it.buyPrice })
        assertThrows<FailException> { liveService.join(1, 7, 60f) }
        // Course 3 was never inserted, so this join fails with ParameterException, while the
        // repeated join just before fails with FailException.
        assertThrows<ParameterException> { liveService.join(3, 7) }
    }

    @Test
    fun `eachVal takes each item's value and skips nulls`() {
        // The null item yields nothing, and 1 and 3 double to 2 and 6. Arrays follow the same
        // rule.
        assertEquals(listOf(2, 6), listOf(1, null, 3).eachVal { this?.times(2) })
        assertEquals(listOf("a"), arrayOf("a", null).eachVal { this })
    }
}
