// Stand-in for the rpframework base service, which no registry serves: it serves Mapper<T> through
// the mapper it is given.
package com.rpframework.module.common.bottom.service.impl

import com.rpframework.module.common.mybatis.mapper.Mapper
import org.springframework.core.GenericTypeResolver
import tk.mybatis.mapper.entity.Example

abstract class BaseServiceImpl<T>(mapper: Mapper<T>) : Mapper<T> by mapper {

    // A new query condition on T.
    val example get() = Example(GenericTypeResolver.resolveTypeArgument(javaClass, BaseServiceImpl::class.java))

    // The rows matching both the non-null fields of record and the example.
    fun selects(record: T, example: Example): List<T> {
        example.oredCriteria.ifEmpty { listOf(example.createCriteria()) }.forEach { it.andEqualTo(record) }
        return selectByExample(example)
    }
}
