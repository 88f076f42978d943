/*
 * Spring bean for the global config table, built on BaseServiceImpl. courseSectionBonusDeduction
 * reads the strategy from the first row that selectAll returns.
 */
package com.zenviren.service.impl

import com.zenviren.entity.GlobalConfig
import com.zenviren.mapper.GlobalConfigMapper
import com.zenviren.service.GlobalConfigService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class GlobalConfigServiceImpl @Autowired constructor(m: GlobalConfigMapper) : BaseServiceImpl<GlobalConfig>(m), GlobalConfigService
