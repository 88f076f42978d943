package com.zenviren.service

import com.zenviren.mapper.UserInfoMapper

//萌友信息服务层
interface UserInfoService : UserInfoMapper
