/*
 * Spring bean for share reward rows, built on BaseServiceImpl over the injected mapper. The
 * deduction code calls its select and deleteIds.
 */
package com.zenviren.service.impl

import com.zenviren.entity.BonusDiscount
import com.zenviren.mapper.BonusDiscountMapper
import com.zenviren.service.BonusDiscountService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class BonusDiscountServiceImpl @Autowired constructor(m: BonusDiscountMapper) : BaseServiceImpl<BonusDiscount>(m), BonusDiscountService
