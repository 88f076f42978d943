/*
 * Spring bean for tag library rows, built on BaseServiceImpl over the injected mapper, with no
 * members of its own.
 */
package com.zenviren.service.impl

import com.zenviren.entity.TagLibrary
import com.zenviren.mapper.TagLibraryMapper
import com.zenviren.service.TagLibraryService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class TagLibraryServiceImpl @Autowired constructor(m: TagLibraryMapper) : BaseServiceImpl<TagLibrary>(m), TagLibraryService
