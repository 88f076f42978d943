package com.zenviren.entity.po

import javax.persistence.Id

//标签添加记录 operatorUser为操作用户 userTag为标签id
class UserTagAddRecord(@Id var id: Long? = null,
                       var operatorUser: Long? = null,
                       var userTag: Long? = null)
