package com.zenviren.mapper

import com.zenviren.entity.UserInfo
import com.rpframework.module.common.mybatis.mapper.Mapper

//数据映射层
interface UserInfoMapper : Mapper<UserInfo>
