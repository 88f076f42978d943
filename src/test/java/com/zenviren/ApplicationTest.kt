/*
 * Checks how the started Spring context wires the services together. Each service is injected here
 * or in ShopTest. The test then asserts that the collaborator fields held by
 * courseSectionBuyService, userService, liveService and userTagService are the very same instances
 * the context hands out. It also asserts that courseSectionBuyService is an AOP proxy. Because the
 * class extends ShopTest, the tables are emptied before the test runs.
 */
package com.zenviren

import com.zenviren.service.BonusDiscountService
import com.zenviren.service.CourseDetialService
import com.zenviren.service.GlobalConfigService
import com.zenviren.service.LiveCourseEnrollService
import com.zenviren.service.TagLibraryService
import com.zenviren.service.UserInfoService
import com.zenviren.service.UserTagAddRecordService
import com.zenviren.service.UserTagService
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.springframework.aop.support.AopUtils
import org.springframework.beans.factory.annotation.Autowired

class ApplicationTest : ShopTest() {
    /**
     * These fields are injected only so that the assertions can compare identity with the fields
     * the other services hold.
     */
    @Autowired lateinit var courseDetialService: CourseDetialService
    @Autowired lateinit var userInfoService: UserInfoService
    @Autowired lateinit var bonusDiscountService: BonusDiscountService
    @Autowired lateinit var globalConfigService: GlobalConfigService
    @Autowired lateinit var liveCourseEnrollService: LiveCourseEnrollService
    @Autowired lateinit var userTagService: UserTagService
    @Autowired lateinit var userTagAddRecordService: UserTagAddRecordService
    @Autowired lateinit var tagLibraryService: TagLibraryService

    @Test
    fun `the started context creates each service and joins it to its collaborators`() {
        // isAopProxy is true only if Spring handed out a proxy wrapping the bean rather than the
        // plain object, and the field reads below go through that proxy.
        assertTrue(AopUtils.isAopProxy(courseSectionBuyService))
        assertSame(liveService, courseSectionBuyService.liveService)
        // The field named courseSectionService must hold the CourseDetialService bean.
        // liveService's field of the same name is checked against that bean below, so both
        // services share one instance.
        assertSame(courseDetialService, courseSectionBuyService.courseSectionService)
        assertSame(userService, courseSectionBuyService.userService)
        assertSame(userInfoService, userService.userInfoService)
        assertSame(bonusDiscountService, liveService.bonusDiscountService)
        assertSame(globalConfigService, liveService.globalConfigService)
        assertSame(liveCourseEnrollService, liveService.liveCourseEnrollService)
        assertSame(courseDetialService, liveService.courseSectionService)
        // The same identity rule holds for userTagService, whose two collaborators UserTagTest
        // drives directly.
        assertSame(userTagAddRecordService, userTagService.userTagAddRecordService)
        assertSame(tagLibraryService, userTagService.tagLibraryService)
    }
}
