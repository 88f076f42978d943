/*
 * Enriches a list of UserTag objects: setOperators attaches each tag's add record for the current
 * user, and setTags loads library entries for all tag ids in one batch and links them back.
 * Implementations supply both helper services.
 */
package com.zenviren.service;

import com.zenviren.entity.TagLibrary;
import com.zenviren.entity.UserTag;
import com.zenviren.entity.po.UserTagAddRecord;
import com.zenviren.mapper.UserTagMapper;

import java.util.List;
import java.util.stream.Collectors;

public interface UserTagService extends UserTagMapper {

	UserTagAddRecordService getUserTagAddRecordService();

	TagLibraryService getTagLibraryService() ;
	default void setOperators(List<UserTag> pos) {
		if (!pos.isEmpty()) {
			for (UserTag p : pos) {
				// One lookup per tag, keyed on current user and tag id.
				UserTagAddRecord userTagAddRecord = new UserTagAddRecord();
				userTagAddRecord.setOperatorUser(getUserId());								
				userTagAddRecord.setUserTag(p.getTagId());
				p.setUserTagAddRecord(getUserTagAddRecordService().selectOne(userTagAddRecord));				
			}
		}
	}
	
	default void setTags(List<UserTag> pos ) {
		if(!pos .isEmpty()) {
			List<Long> collect = pos.stream().map(UserTag::getTagId).collect(Collectors.toList());
			if(!collect.isEmpty()) {
				List<TagLibrary> ls = getTagLibraryService().selectsByIds(collect);
				// Tags sharing an id all get the same entry; tags with no match keep their old
				// value.
				ls.forEach(it->pos.stream().filter(p->p.getTagId().equals(it.getId())).forEach(o->o.setTagLibrary(it)));
			}			
		}	
	}
	
}
