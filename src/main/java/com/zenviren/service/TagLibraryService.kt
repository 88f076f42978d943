package com.zenviren.service

import com.zenviren.mapper.TagLibraryMapper

//标签库服务层
interface TagLibraryService : TagLibraryMapper
