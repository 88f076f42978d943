package com.zenviren.entity

import javax.persistence.Id

//标签库
class TagLibrary(@Id var id: Long? = null)
