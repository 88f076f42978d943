// Stand-in for the rpframework base mapper, which no registry serves: tk.mybatis's Mapper with the
// few extras this project calls, each handed on to tk.mybatis.
package com.rpframework.module.common.mybatis.mapper;

import org.apache.ibatis.reflection.SystemMetaObject;
import tk.mybatis.mapper.additional.idlist.IdListMapper;

import java.util.Arrays;
import java.util.List;

public interface Mapper<T> extends tk.mybatis.mapper.common.Mapper<T>, IdListMapper<T, Long> {

	// Sign-in is not rebuilt: the caller sets the signed-in user's id here.
	ThreadLocal<Long> SIGNED_IN_USER = new ThreadLocal<>();

	default Long getUserId() {
		return SIGNED_IN_USER.get();
	}

	default T selectPKey(Object id) {
		return selectByPrimaryKey(id);
	}

	default List<T> selectsByIds(Long... ids) {
		return selectsByIds(Arrays.asList(ids));
	}

	default List<T> selectsByIds(List<Long> ids) {
		return selectByIdList(ids);
	}

	default int deleteIds(List<Long> ids) {
		return deleteByIdList(ids);
	}

	// Inserts the record, or updates its non-null fields by id when it carries one.
	default int addOrUpdate(T record) {
		return SystemMetaObject.forObject(record).getValue("id") == null ? insert(record) : updateByPrimaryKeySelective(record);
	}
}
