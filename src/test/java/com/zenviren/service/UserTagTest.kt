/*
 * Tests how UserTagService fills in related objects on a list of UserTag in place. It attaches the
 * signed-in user's add record for each tag and the library row for each tagId. Tags are compared
 * by the fields left on them after each call.
 */
package com.zenviren.service

import com.rpframework.module.common.mybatis.mapper.Mapper
import com.zenviren.ShopTest
import com.zenviren.entity.TagLibrary
import com.zenviren.entity.UserTag
import com.zenviren.entity.po.UserTagAddRecord
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired

class UserTagTest : ShopTest() {
    @Autowired lateinit var userTagService: UserTagService

    @Test
    fun `setOperators attaches the signed-in user's record of each tag`() {
        listOf(UserTagAddRecord(1, 7, 1), UserTagAddRecord(2, 8, 1), UserTagAddRecord(3, 8, 2)).forEach { userTagService.userTagAddRecordService.insert(it) }
        // setOperators reads the user from this thread-local, so it must be set before the call.
        // Only record 1, for tag 1, belongs to user 7.
        Mapper.SIGNED_IN_USER.set(7)
        val tags = listOf(UserTag(tagId = 1), UserTag(tagId = 2))
        userTagService.setOperators(tags)
        // Tag 2 has a record only from user 8, so its field stays null.
        assertEquals(listOf(1L, null), tags.map { it.userTagAddRecord?.id })
    }

    @Test
    fun `setTags attaches each tag's library row and keeps what a tag with no row had`() {
        listOf(1L, 2L).forEach { userTagService.tagLibraryService.insert(TagLibrary(it)) }
        val kept = TagLibrary(9)
        val tags = listOf(UserTag(tagId = 1), UserTag(tagId = 1), UserTag(tagId = 3, tagLibrary = kept))
        userTagService.setTags(tags)
        // An empty list must pass without error and change nothing.
        userTagService.setTags(emptyList())
        assertEquals(listOf(1L, 1L, 9L), tags.map { it.tagLibrary?.id })
        // Two tags with the same tagId end up sharing one library object.
        assertSame(tags[0].tagLibrary, tags[1].tagLibrary)
        // Tag 3 has no library row, so the object it already held is kept.
        assertSame(kept, tags[2].tagLibrary)
    }
}
