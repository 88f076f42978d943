package com.zenviren.entity

import com.zenviren.entity.po.UserTagAddRecord
import javax.persistence.Id
import javax.persistence.Transient

//用户标签
class UserTag(@Id var id: Long? = null,
              var tagId: Long? = null,
              @Transient var userTagAddRecord: UserTagAddRecord? = null,
              @Transient var tagLibrary: TagLibrary? = null)
