/*
 * Base class for the service tests. It injects the JDBC template and the three services most tests
 * drive. Its helpers insert a course, a section or a user's info through those services, so every
 * row goes through the same code the application uses.
 */
package com.zenviren

import com.zenviren.entity.CourseDetial
import com.zenviren.entity.LiveCourse
import com.zenviren.entity.UserInfo
import com.zenviren.service.CourseSectionBuyService
import com.zenviren.service.LiveService
import com.zenviren.service.UserService
import org.junit.jupiter.api.BeforeEach
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.jdbc.core.JdbcTemplate

// The started application on its H2 database, emptied before each test but for the default global configuration.
@SpringBootTest
abstract class ShopTest {
    @Autowired lateinit var jdbc: JdbcTemplate
    @Autowired lateinit var courseSectionBuyService: CourseSectionBuyService
    @Autowired lateinit var liveService: LiveService
    @Autowired lateinit var userService: UserService

    @BeforeEach
    fun empty() {
        // Lists every table in the PUBLIC schema except GLOBAL_CONFIG and deletes all rows of
        // each. H2 stores unquoted names in upper case, hence the upper-case name in the filter.
        jdbc.queryForList("SELECT table_name FROM information_schema.tables WHERE table_schema = 'PUBLIC' AND table_name <> 'GLOBAL_CONFIG'", String::class.java)
                .forEach { jdbc.execute("DELETE FROM $it") }
        // Puts the kept configuration row back to CORRESPONDING_DEDUCT_ALL, so a test that
        // switched the strategy leaves no trace.
        jdbc.update("UPDATE global_config SET course_section_bonus_deduction = 'CORRESPONDING_DEDUCT_ALL'")
    }

    fun course(id: Long, price: Float) = liveService.insert(LiveCourse().apply { this.id = id; this.price = price })

    /**
     * The title is 小节 followed by the id, so id 13 gets the title 小节13. A null courseId makes a
     * section that belongs to no course.
     */
    fun section(id: Long, courseId: Long?, price: Float?) = CourseDetial(id, courseId, price, "小节$id").also { courseSectionBuyService.courseSectionService.insert(it) }

    /**
     * The gift count sets the user's rebate rank: 60 gives 0.7 in RebateTest and 10 gives 0.80 in
     * SectionPurchaseTest.
     */
    fun user(id: Long, gifts: Int) = userService.userInfoService.insert(UserInfo().apply { userId = id; getGiftSum = gifts })
}
