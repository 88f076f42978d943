package com.zenviren.util

import org.springframework.beans.BeanUtils

//将同名属性复制到target
fun Any.copyAttr(target: Any) = BeanUtils.copyProperties(this, target)
