package com.zenviren.service

import com.zenviren.mapper.UserTagAddRecordMapper

//标签添加记录服务层
interface UserTagAddRecordService : UserTagAddRecordMapper
